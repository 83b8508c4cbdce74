package com.jalnelia.picka.component.preview.parameter.invite

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.jalnelia.picka.component.R
import app.invite.model.InviteButtonUiModel

class InviteBottomSheetButtonListParameterProvider :
    PreviewParameterProvider<List<InviteButtonUiModel>> {
    /**
     * Each sequence element is a whole button list, rendered as one preview. The cases are a
     * single enabled button, a single disabled button in grey, and two buttons side by side. Click
     * handlers do nothing because previews take no input.
     */
    override val values = sequenceOf(
        listOf(
            InviteButtonUiModel(
                buttonText = "로그인하고 혜택 받기",
                textColor = R.color.text_primary_alt_white,
                backgroundColor = R.color.coral200,
                isEnable = true,
                onClickButton = {},
            )
        ),
        listOf(
            InviteButtonUiModel(
                buttonText = "신규 유저만 등록이 가능해요",
                textColor = R.color.grey400,
                backgroundColor = R.color.grey200,
                isEnable = false,
                onClickButton = {},
            )
        ),
        listOf(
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
}
