/*
 * Supplies a single Code dialog content for previews. It has a 12-character sample code and two
 * share buttons whose labels and colours match the third list in
 * InviteBottomSheetButtonListParameterProvider.
 */
package com.jalnelia.picka.component.preview.parameter.invite

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.jalnelia.picka.component.R
import app.invite.model.InviteButtonUiModel
import app.invite.model.InviteDialogContent

internal class InviteBottomSheetCodeParameterProvider :
    PreviewParameterProvider<InviteDialogContent.Code> {
    /**
     * onCodeCopyClicked and both onClicked handlers are empty lambdas, so copy and share taps have
     * no effect in previews.
     */
    override val values = sequenceOf(
        InviteDialogContent.Code(
            code = "ABCDEFGHIJKL",
            onCodeCopyClicked = {},
            buttonList = listOf(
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
    )
}
