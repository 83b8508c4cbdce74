/*
 * Holds one gifticon record and derives display labels and a usage state from it. The raw type
 * code picks a localized label from the long and short label enums, and any unknown code falls
 * back to the etc label.
 */
package com.jalnelia.picka_english.data.protocol.model

data class Gifticon(
    val id: Int,
    val from: String,
    val valueType: String,
    val valueInt: Int,
    val valueString: String,
    val used: Boolean,
    var usedAt: Long,
    val expiredAt: Long?,
    val valueExpirationDay: Int?,
    val type: String,
    val insertedAt: Long
) {
    /**
     * Set once when the object is built, unlike useType, which is worked out again on every read
     * against the current clock.
     */
    val gifticonType = when (type) {
        "cs" -> GifticonType.CS.value
        "event" -> GifticonType.EVENT.value
        "gacha" -> GifticonType.GACHA.value
        "conn_reward" -> GifticonType.CONN_REWARD.value
        "offerwall" -> GifticonType.OFFER_WALL.value
        else -> GifticonType.ETC.value
    }

    val gifticonTypeShort = when (type) {
        "cs" -> GifticonTypeShort.CS.value
        "event" -> GifticonTypeShort.EVENT.value
        "gacha" -> GifticonTypeShort.GACHA.value
        "conn_reward" -> GifticonTypeShort.CONN_REWARD.value
        "offerwall" -> GifticonTypeShort.OFFER_WALL.value
        else -> GifticonTypeShort.ETC.value
    }

    /**
     * True for both a null expiredAt and a stored 0.
     */
    val isUnlimitedExpiredAt = this.expiredAt == null || (this.expiredAt != null && this.expiredAt == 0L)

    val useType: Int
        get() = when {
            // Checked first, so a used record stays USE_COMPLETE even after its expiry time
            // passes.
            used -> USE_COMPLETE
            expiredAt != null && expiredAt < System.currentTimeMillis() -> EXPIRED
            (expiredAt == null || !used) -> USABLE
            else -> USE_COMPLETE
        }

    companion object {
        const val USABLE = 1
        const val USE_COMPLETE = 2
        const val EXPIRED = 3
    }
}
