package model

/**
 * A push notification kept until it is shown: its hash key, where it leads (target, type, value),
 * when it expires and when it was stored.
 */
data class NotificationModel(
    val hashKey: String,
    val target: String,
    val type: String?,
    val value: String,
    val expiredAt: Long?,
    val insertedAt: Long,
)
