package error

/** A talk ticket the user holds for an AI actor, with its start and end time and whether it was free. */
data class UserTalkTicket(
    val actorId: Int,
    val startedAt: Long,
    val endAt: Long,
    val isFree: Boolean
) {
    /** Whether [timeMillis] falls in this ticket's period; the server's times are in microseconds. */
    fun isActiveAt(timeMillis: Long): Boolean = startedAt / 1000 <= timeMillis && timeMillis <= endAt / 1000
}
