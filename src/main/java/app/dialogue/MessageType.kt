package app.dialogue

/**
 * Row types of the bubble side-chat list, one per kind of [Say]; [viewType] gives the RecyclerView view type.
 */
enum class MessageType {
    UserSay,
    ActorSay,
    Narrator;

    fun viewType(): Int = ordinal + 1
}
