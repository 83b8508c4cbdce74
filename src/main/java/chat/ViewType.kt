package chat

/**
 * Row types of the AI companion chat; [viewType] is the RecyclerView view type, distinct for each row.
 */
enum class ViewType(val viewType: Int) {
    UserSay(1),
    ActorSay(2),
    ActorSayBody(3),
    DateLine(4)
}
