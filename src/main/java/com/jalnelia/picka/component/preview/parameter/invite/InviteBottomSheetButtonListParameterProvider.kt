/*
 * Provides three button lists for invite bottom sheet previews: one enabled button, one disabled
 * button and a two-button pair. Each onClicked is an empty lambda, so a tap in a preview does
 * nothing.
 */
package com.jalnelia.picka.component.preview.parameter.invite

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.jalnelia.picka.component.R
import app.invite.model.InviteButtonUiModel

internal class InviteBottomSheetButtonListParameterProvider :
    PreviewParameterProvider<List<InviteButtonUiModel>> {
    /**
     * labelColor and backgroundColor take R.color resource ids, not colour values. The second list
     * pairs enabled = false with grey400 text on grey200. The third list differs from the first
     * two in button count, so previews also render a layout with more than one button.
     */
    override val values = sequenceOf(
        listOf(
            InviteButtonUiModel(
                label = "로그인하고 혜택 받기",
                labelColor = R.color.text_primary_alt_white,
                backgroundColor = R.color.coral200,
                enabled = true,
                onClicked = {},
            )
        ),
        listOf(
            InviteButtonUiModel(
                label = "신규 유저만 등록이 가능해요",
                labelColor = R.color.grey400,
                backgroundColor = R.color.grey200,
                enabled = false,
                onClicked = {},
            )
        ),
        listOf(
            InviteButtonUiModel(
                label = "링크 공유하기",
                labelColor = R.color.text_primary_alt_white,
                backgroundColor = R.color.grey450,
                enabled = true,
                onClicked = {},
            ),
            InviteButtonUiModel(
                label = "카카오톡 공유하기",
                labelColor = R.color.text_primary_alt_black,
                backgroundColor = R.color.yellow100,
                enabled = true,
                onClicked = {},
            )
        )
    )
}
