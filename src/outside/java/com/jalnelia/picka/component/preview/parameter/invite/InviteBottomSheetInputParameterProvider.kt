package com.jalnelia.picka.component.preview.parameter.invite

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.jalnelia.picka.component.R
import app.invite.model.InviteButtonUiModel
import app.invite.model.InviteDialogContent

class InviteBottomSheetInputParameterProvider :
    PreviewParameterProvider<InviteDialogContent.InputContent> {
    /**
     * 72 * 60 * 60 * 1000L = 259,200,000 ms, which is 72 hours. The L suffix makes the product a
     * Long. In the second case the input is disabled while its button stays enabled, so both
     * states show in one preview.
     */
    override val values = sequenceOf(
        InviteDialogContent.InputContent(
            inputHint = "초대 코드를 입력해주세요",
            enabled = true,
            remainMilliSec = 72 * 60 * 60 * 1000L,
            buttonList = listOf(
                InviteButtonUiModel(
                    buttonText = "등록하기",
                    textColor = R.color.text_primary_alt_white,
                    backgroundColor = R.color.coral200,
                    isEnable = true,
                    onClickButton = {},
                )
            )
        ),
        InviteDialogContent.InputContent(
            inputHint = "게스트 계정은 등록할 수 없어요",
            enabled = false,
            remainMilliSec = 72 * 60 * 60 * 1000L,
            buttonList = listOf(
                InviteButtonUiModel(
                    buttonText = "로그인하고 혜택 받기",
                    textColor = R.color.text_primary_alt_white,
                    backgroundColor = R.color.coral200,
                    isEnable = true,
                    onClickButton = {},
                )
            )
        )
    )
}
