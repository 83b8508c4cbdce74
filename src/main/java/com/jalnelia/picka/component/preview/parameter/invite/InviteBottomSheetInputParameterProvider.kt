/*
 * Supplies two Input dialog contents for previews. They differ in hint text, inputEnabled and
 * button label, but share the same countdown and a single coral200 button.
 */
package com.jalnelia.picka.component.preview.parameter.invite

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.jalnelia.picka.component.R
import app.invite.model.InviteButtonUiModel
import app.invite.model.InviteDialogContent

internal class InviteBottomSheetInputParameterProvider :
    PreviewParameterProvider<InviteDialogContent.Input> {
    /**
     * remainMilliSec is 72 * 60 * 60 * 1000L = 259,200,000 ms, which is 72 hours; the L suffix
     * makes the result a Long. The second case sets inputEnabled = false but keeps its button
     * enabled, so the field state and the button state are set independently.
     */
    override val values = sequenceOf(
        InviteDialogContent.Input(
            inputHint = "초대 코드를 입력해주세요",
            inputEnabled = true,
            remainMilliSec = 72 * 60 * 60 * 1000L,
            buttonList = listOf(
                InviteButtonUiModel(
                    label = "등록하기",
                    labelColor = R.color.text_primary_alt_white,
                    backgroundColor = R.color.coral200,
                    enabled = true,
                    onClicked = {},
                )
            )
        ),
        InviteDialogContent.Input(
            inputHint = "게스트 계정은 등록할 수 없어요",
            inputEnabled = false,
            remainMilliSec = 72 * 60 * 60 * 1000L,
            buttonList = listOf(
                InviteButtonUiModel(
                    label = "로그인하고 혜택 받기",
                    labelColor = R.color.text_primary_alt_white,
                    backgroundColor = R.color.coral200,
                    enabled = true,
                    onClicked = {},
                )
            )
        )
    )
}
