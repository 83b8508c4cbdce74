package dialog.state

/** Kind of a message typed into a dialog: plain text or an emoji. */
enum class ChatItemType {
    TEXT,
    EMOJI
}
