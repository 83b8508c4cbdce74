/*
 * Describes the three shapes the invite sheet body can take: an input field, a copyable code, or a
 * plain description. Every variant carries its own button row through buttonList and hands the
 * same list to the sealed parent, so callers can read the buttons without matching on the variant.
 */
package app.invite.model

/**
 * 초대 콘텐츠 모델
 * - 입력형
 * - 코드형
 * - 일반형
 */
internal sealed class InviteDialogContent(private val items: List<InviteButtonUiModel>) {
    abstract val buttonList: List<InviteButtonUiModel>

    data class Input(
        val inviteCode: String = "",
        val inputHint: String,
        val inputEnabled: Boolean,
        val remainMilliSec: Long = 0L,
        override val buttonList: List<InviteButtonUiModel>,
        val onTimerEnded: () -> Unit = {}
    ) : InviteDialogContent(buttonList)

    data class Code(
        val code: String,
        val onCodeCopyClicked: () -> Unit,
        override val buttonList: List<InviteButtonUiModel>
    ) : InviteDialogContent(buttonList)

    data class Normal(
        val description: String,
        val remainMilliSec: Long = 0L,
        override val buttonList: List<InviteButtonUiModel>,
        val onTimerEnded: () -> Unit = {}
    ) : InviteDialogContent(buttonList)
}
