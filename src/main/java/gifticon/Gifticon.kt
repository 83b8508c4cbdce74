/*
 * Holds one gifticon record as a serializable value. It derives a no-expiration flag from
 * expiredAt, and computes a status code from the used flag and the current clock.
 */
package gifticon

import java.io.Serializable

data class Gifticon @JvmOverloads constructor(
    val id: Int,
    val from: String,
    val valueType: String,
    val valueInt: Int,
    val valueString: String,
    val gifticonTicketInfo: GifticonTicketInfo?,
    val used: Boolean,
    var usedAt: Long,
    val expiredAt: Long?,
    val valueExpirationDay: Int?,
    val type: String,
    val insertedAt: Long
) : Serializable {
    /**
     * True when expiredAt is null or 0; getStatus still compares a 0 expiry with the clock, so it
     * yields 3.
     */
    val noExpiration: Boolean = expiredAt == null || (expiredAt != null && expiredAt == 0L)

    /**
     * 2 when used, 3 when the expiry time has passed, otherwise 1.
     */
    fun getStatus(): Int {
        if (used) {
            return 2
        }
        // The local copy lets the compiler smart-cast the nullable property.
        val expiredAt = expiredAt
        if (expiredAt != null && expiredAt < System.currentTimeMillis()) {
            return 3
        }
        if (this.expiredAt != null && used) {
            return 2
        }
        return 1
    }

    companion object {
        private const val serialVersionUID = -3360949968149225111L
    }
}
