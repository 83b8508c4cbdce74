/*
 * Dialog states: Idle, or DialogShort, which carries a messageCountShortage count.
 */
package dialog.state

sealed class DialogState {
    object Idle : DialogState()
    data class DialogShort(val messageCountShortage: Int) : DialogState()
}
