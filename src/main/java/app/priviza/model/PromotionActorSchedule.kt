package app.priviza.model

/** A period in which an AI actor can be talked to for free (free_actor_list). */
data class PromotionActorSchedule(
    val id: Long,
    val actorId: Int,
    val startedAt: Long,
    val endAt: Long
) {
    /** Whether [timeMillis] falls in this period; the server's times are in microseconds. */
    fun isActiveAt(timeMillis: Long): Boolean = startedAt / 1000 <= timeMillis && timeMillis <= endAt / 1000

    /** Whether the free period has started at [now] (epoch milliseconds). */
    fun isReleased(now: Long): Boolean = startedAt / 1000 <= now
}
