package viewtype

/**
 * Row types of the tarot reading chat; [viewType] is the RecyclerView view type, distinct for each row.
 */
enum class MessageViewType(val viewType: Int) {
    USER_SAY(1),
    MASTER_SAY(2),
    MASTER_SAY_BODY(3),
    DATE_LINE(4),
    DIVIDER(5),
    TAROT_CARDS(6)
}
