/*
 * One chat message tied to a master and a script; who may be null.
 */
package tarot3

import app.play2.BubbleType
import app.play2.UserRole

data class TarotMessage(
    val id: Int,
    val masterId: Int,
    val scriptId: Int,
    val who: UserRole?,
    val type: BubbleType,
    val value: String,
    val timestamp: Long
)
