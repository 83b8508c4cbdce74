/*
 * Supplies five Normal dialog contents for previews, rendered as five variants in the listed
 * order. Each case has description text, a remainMilliSec value and exactly one button whose
 * onClicked is an empty lambda. Unlike the Input and Code contents, Normal carries no input hint,
 * input flag or code here.
 */
package com.jalnelia.picka.component.preview.parameter.invite

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.jalnelia.picka.component.R
import app.invite.model.InviteButtonUiModel
import app.invite.model.InviteDialogContent

/**
 * Binding the provider to InviteDialogContent.Normal rather than its parent type lets a preview
 * function take that subtype directly, and internal keeps the class visible only within its
 * module. The cases whose remainMilliSec is 0 differ only in description, button label and
 * colours, so those previews compare text and colour combinations.
 */
internal class InviteBottomSheetNormalParameterProvider :
    PreviewParameterProvider<InviteDialogContent.Normal> {
    /**
     * remainMilliSec is 0 in every case except the third, which uses 72 * 60 * 60 * 1000L =
     * 259,200,000 ms, or 72 hours. The second title has an explicit "\n", so it always renders on
     * two lines. The last two buttons use grey text and background while enabled stays true, so
     * colour and enabled state are set independently here.
     */
    override val values = sequenceOf(
        InviteDialogContent.Normal(
            description = "게스트 계정은 초대할 수 없어요",
            remainMilliSec = 0,
            buttonList = listOf(
                InviteButtonUiModel(
                    label = "로그인하고 혜택 받기",
                    labelColor = R.color.text_primary_alt_white,
                    backgroundColor = R.color.coral200,
                    enabled = true,
                    onClicked = {},
                )
            ),
        ),
        InviteDialogContent.Normal(
            description = "가입 72시간이 지났어요.\n코드를 확인해보세요.",
            remainMilliSec = 0,
            buttonList = listOf(
                InviteButtonUiModel(
                    label = "코드 생성하기",
                    labelColor = R.color.text_primary_alt_white,
                    backgroundColor = R.color.coral200,
                    enabled = true,
                    onClicked = {},
                )
            ),
        ),
        InviteDialogContent.Normal(
            description = "가입 72시간 후에 코드 생성이 가능해요",
            remainMilliSec = 72 * 60 * 60 * 1000L,
            buttonList = listOf(
                InviteButtonUiModel(
                    label = "생성하기",
                    labelColor = R.color.text_primary_alt_white,
                    backgroundColor = R.color.coral200,
                    enabled = true,
                    onClicked = {},
                )
            ),
        ),
        InviteDialogContent.Normal(
            description = "신규 유저만 등록이 가능해요",
            remainMilliSec = 0,
            buttonList = listOf(
                InviteButtonUiModel(
                    label = "등록하기",
                    labelColor = R.color.grey400,
                    backgroundColor = R.color.grey200,
                    enabled = true,
                    onClicked = {},
                )
            ),
        ),
        InviteDialogContent.Normal(
            description = "이미 코드를 등록했어요.",
            remainMilliSec = 0,
            buttonList = listOf(
                InviteButtonUiModel(
                    label = "등록 완료",
                    labelColor = R.color.grey400,
                    backgroundColor = R.color.grey200,
                    enabled = true,
                    onClicked = {},
                )
            ),
        )
    )
}
