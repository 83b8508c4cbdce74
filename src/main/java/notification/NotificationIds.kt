package notification

import util.toUUID
import java.util.UUID

/**
 * Ids under which notifications are scheduled.
 */
object NotificationIds {
    /** The id of the free-actor release alert of a promotion (its scheduled work's id). */
    fun fromPromotionId(promotionId: Long): UUID = promotionId.toUUID()
}
