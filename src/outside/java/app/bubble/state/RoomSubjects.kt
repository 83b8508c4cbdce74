package app.bubble.state

import dt.a_2
import dt.b_2

/**
 * Room 相关 Subject
 */
object RoomSubjects {
    val roomOpened = b_2.B<Unit>()
    val roomClosed = b_2.B<Unit>()
    /**
     * Starts as an empty id paired with an empty list; currentStageId shares this shape.
     */
    val currentAckId = a_2.C("" to emptyList<String>())
    val refreshRequests = b_2.B<Unit>()
    val currentStageId = a_2.C("" to emptyList<String>())
    val dismissRequests = b_2.B<Unit>()
}
