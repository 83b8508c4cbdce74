package com.jalnelia.picka.component.preview.parameter.invite

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.jalnelia.picka.component.R
import app.invite.model.InviteButtonUiModel
import app.invite.model.InviteDialogContent
import kotlin.sequences.Sequence

/**
 * One preview per value, covering all three InviteDialogContent variants: five Normal, two
 * Input (field enabled and disabled) and one Code with two share buttons. Every
 * onClicked and onInviteCodeCopied is an empty lambda, so taps in a preview do nothing. Button
 * colors are color resource IDs, not ARGB values.
 */
internal class InviteBottomSheetParameterProvider : PreviewParameterProvider<InviteDialogContent> {
    /**
     * The non-zero remainMilliSec is 3 * 24 * 60 * 60 * 1000L = 259,200,000 ms, which is 72 hours.
     * The Int product 259,200 only becomes Long at the final * 1000L, and it stays far below
     * Int.MAX_VALUE, so nothing overflows. Only the "72 hours until code creation" Normal
     * and both Input entries carry a countdown; the rest pass 0L. The disabled-field
     * Input keeps its button enabled, and only the "already registered" entry has a
     * disabled button.
     */
    override val values: Sequence<InviteDialogContent> = sequenceOf(
        InviteDialogContent.Normal(
            description = "게스트 계정은 초대할 수 없어요",
            remainMilliSec = 0L,
            buttonList = listOf(
                InviteButtonUiModel(
                    label = "로그인하고 혜택 받기",
                    labelColor = R.color.text_primary_alt_white,
                    backgroundColor = R.color.coral200,
                    enabled = true,
                    onClicked = {}
                )
            )
        ),
        InviteDialogContent.Normal(
            description = "가입 72시간이 지났어요.\n코드를 확인해보세요.",
            remainMilliSec = 0L,
            buttonList = listOf(
                InviteButtonUiModel(
                    label = "코드 생성하기",
                    labelColor = R.color.text_primary_alt_white,
                    backgroundColor = R.color.coral200,
                    enabled = true,
                    onClicked = {}
                )
            )
        ),
        InviteDialogContent.Normal(
            description = "가입 72시간 후에 코드 생성이 가능해요",
            remainMilliSec = 3 * 24 * 60 * 60 * 1000L,
            buttonList = listOf(
                InviteButtonUiModel(
                    label = "생성하기",
                    labelColor = R.color.text_primary_alt_white,
                    backgroundColor = R.color.coral200,
                    enabled = true,
                    onClicked = {}
                )
            )
        ),
        InviteDialogContent.Normal(
            description = "신규 유저만 등록이 가능해요",
            remainMilliSec = 0L,
            buttonList = listOf(
                InviteButtonUiModel(
                    label = "등록하기",
                    labelColor = R.color.grey400,
                    backgroundColor = R.color.grey200,
                    enabled = true,
                    onClicked = {}
                )
            )
        ),
        InviteDialogContent.Normal(
            description = "이미 코드를 등록했어요.",
            remainMilliSec = 0L,
            buttonList = listOf(
                InviteButtonUiModel(
                    label = "등록 완료",
                    labelColor = R.color.grey400,
                    backgroundColor = R.color.grey200,
                    enabled = false,
                    onClicked = {}
                )
            )
        ),
        InviteDialogContent.Input(
            inputHint = "초대 코드를 입력해주세요",
            inputEnabled = true,
            remainMilliSec = 3 * 24 * 60 * 60 * 1000L,
            buttonList = listOf(
                InviteButtonUiModel(
                    label = "등록하기",
                    labelColor = R.color.text_primary_alt_white,
                    backgroundColor = R.color.coral200,
                    enabled = true,
                    onClicked = {}
                )
            )
        ),
        InviteDialogContent.Input(
            inputHint = "게스트 계정은 등록할 수 없어요",
            inputEnabled = false,
            remainMilliSec = 3 * 24 * 60 * 60 * 1000L,
            buttonList = listOf(
                InviteButtonUiModel(
                    label = "로그인하고 혜택 받기",
                    labelColor = R.color.text_primary_alt_white,
                    backgroundColor = R.color.coral200,
                    enabled = true,
                    onClicked = {}
                )
            )
        ),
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
