package tarot.wordcheck

/** The moderation reason the server names (upper-cased) when it refuses words in a story. */
enum class ModerationReason {
    NOT_ALLOWED_WORD
}
