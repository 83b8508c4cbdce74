package error

/** What a talk with an AI actor costs: gold for a period (talk_ticket in the server's replies). */
data class TalkTicket(
    val gold: Int,
    val period: Int
)
