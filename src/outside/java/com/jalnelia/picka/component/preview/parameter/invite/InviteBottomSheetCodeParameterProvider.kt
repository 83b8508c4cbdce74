package com.jalnelia.picka.component.preview.parameter.invite

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.jalnelia.picka.component.R
import app.invite.model.InviteButtonUiModel
import app.invite.model.InviteDialogContent

class InviteBottomSheetCodeParameterProvider :
    PreviewParameterProvider<InviteDialogContent.CodeContent> {
    /**
     * The single case pairs a 12-character code with two share buttons, so the code row and the
     * button row can be checked together. The copy and click callbacks are empty lambdas.
     */
    override val values = sequenceOf(
        InviteDialogContent.CodeContent(
            inviteCode = "ABCDEFGHIJKL",
            onCopyInvite = {},
            buttonList = listOf(
                InviteButtonUiModel(
                    buttonText = "링크 공유하기",
                    textColor = R.color.text_primary_alt_white,
                    backgroundColor = R.color.grey450,
                    isEnable = true,
                    onClickButton = {},
                ),
                InviteButtonUiModel(
                    buttonText = "카카오톡 공유하기",
                    textColor = R.color.text_primary_alt_black,
                    backgroundColor = R.color.yellow100,
                    isEnable = true,
                    onClickButton = {},
                )
            )
        )
    )
}
