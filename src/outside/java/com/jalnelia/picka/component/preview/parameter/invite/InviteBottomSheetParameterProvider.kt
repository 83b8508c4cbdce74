package com.jalnelia.picka.component.preview.parameter.invite

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.jalnelia.picka.component.R
import app.invite.model.InviteButtonUiModel
import app.invite.model.InviteDialogContent
import kotlin.sequences.Sequence

/**
 * One preview per value, covering all three InviteDialogContent variants: five NormalContent, two
 * InputContent (field enabled and disabled) and one CodeContent with two share buttons. Every
 * onClicked and onInviteCodeCopied is an empty lambda, so taps in a preview do nothing. Button
 * colors are color resource IDs, not ARGB values.
 */
internal class InviteBottomSheetParameterProvider : PreviewParameterProvider<InviteDialogContent> {
    /**
     * The non-zero remainMilliSec is 3 * 24 * 60 * 60 * 1000L = 259,200,000 ms, which is 72 hours.
     * The Int product 259,200 only becomes Long at the final * 1000L, and it stays far below
     * Int.MAX_VALUE, so nothing overflows. Only the "72 hours until code creation" NormalContent
     * and both InputContent entries carry a countdown; the rest pass 0L. The disabled-field
     * InputContent keeps its button enabled, and only the "already registered" entry has a
     * disabled button.
     */
    override val values: Sequence<InviteDialogContent> = sequenceOf(
        InviteDialogContent.NormalContent(
            title = "게스트 계정은 초대할 수 없어요",
            remainMilliSec = 0L,
            buttonList = listOf(
                InviteButtonUiModel(
                    buttonName = "로그인하고 혜택 받기",
                    buttonTextColor = R.color.text_primary_alt_white,
                    buttonBackgroundColor = R.color.coral200,
                    isEnabled = true,
                    onClicked = {}
                )
            )
        ),
        InviteDialogContent.NormalContent(
            title = "가입 72시간이 지났어요.\n코드를 확인해보세요.",
            remainMilliSec = 0L,
            buttonList = listOf(
                InviteButtonUiModel(
                    buttonName = "코드 생성하기",
                    buttonTextColor = R.color.text_primary_alt_white,
                    buttonBackgroundColor = R.color.coral200,
                    isEnabled = true,
                    onClicked = {}
                )
            )
        ),
        InviteDialogContent.NormalContent(
            title = "가입 72시간 후에 코드 생성이 가능해요",
            remainMilliSec = 3 * 24 * 60 * 60 * 1000L,
            buttonList = listOf(
                InviteButtonUiModel(
                    buttonName = "생성하기",
                    buttonTextColor = R.color.text_primary_alt_white,
                    buttonBackgroundColor = R.color.coral200,
                    isEnabled = true,
                    onClicked = {}
                )
            )
        ),
        InviteDialogContent.NormalContent(
            title = "신규 유저만 등록이 가능해요",
            remainMilliSec = 0L,
            buttonList = listOf(
                InviteButtonUiModel(
                    buttonName = "등록하기",
                    buttonTextColor = R.color.grey400,
                    buttonBackgroundColor = R.color.grey200,
                    isEnabled = true,
                    onClicked = {}
                )
            )
        ),
        InviteDialogContent.NormalContent(
            title = "이미 코드를 등록했어요.",
            remainMilliSec = 0L,
            buttonList = listOf(
                InviteButtonUiModel(
                    buttonName = "등록 완료",
                    buttonTextColor = R.color.grey400,
                    buttonBackgroundColor = R.color.grey200,
                    isEnabled = false,
                    onClicked = {}
                )
            )
        ),
        InviteDialogContent.InputContent(
            inputHint = "초대 코드를 입력해주세요",
            isEnabled = true,
            remainMilliSec = 3 * 24 * 60 * 60 * 1000L,
            buttonList = listOf(
                InviteButtonUiModel(
                    buttonName = "등록하기",
                    buttonTextColor = R.color.text_primary_alt_white,
                    buttonBackgroundColor = R.color.coral200,
                    isEnabled = true,
                    onClicked = {}
                )
            )
        ),
        InviteDialogContent.InputContent(
            inputHint = "게스트 계정은 등록할 수 없어요",
            isEnabled = false,
            remainMilliSec = 3 * 24 * 60 * 60 * 1000L,
            buttonList = listOf(
                InviteButtonUiModel(
                    buttonName = "로그인하고 혜택 받기",
                    buttonTextColor = R.color.text_primary_alt_white,
                    buttonBackgroundColor = R.color.coral200,
                    isEnabled = true,
                    onClicked = {}
                )
            )
        ),
        InviteDialogContent.CodeContent(
            shareCode = "ABCDEFGHIJKL",
            onInviteCodeCopied = {},
            buttonList = listOf(
                InviteButtonUiModel(
                    buttonName = "링크 공유하기",
                    buttonTextColor = R.color.text_primary_alt_white,
                    buttonBackgroundColor = R.color.grey450,
                    isEnabled = true,
                    onClicked = {},
                ),
                InviteButtonUiModel(
                    buttonName = "카카오톡 공유하기",
                    buttonTextColor = R.color.text_primary_alt_black,
                    buttonBackgroundColor = R.color.yellow100,
                    isEnabled = true,
                    onClicked = {},
                )
            )
        )
    )
}
