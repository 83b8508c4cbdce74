/*
 * Converts JSON strings to Packet, Notice and Promotion objects and Packet back to JSON, and also
 * supplies a fixed coupon verification URL.
 */
package app.currency

import com.jalnelia.picka_english.data.protocol.model.Notice
import com.jalnelia.picka_english.data.protocol.model.Packet
import com.jalnelia.picka_english.ui.model.Promotion
import com.squareup.moshi.o_2

object JsonAdapters {

    private val moshi : o_2 = o_2.a_2().a()

    /**
     * Each adapter is created once, when the object initialises, and every parse or toJson call
     * reuses it.
     */
    private val packetAdapter = moshi.c(Packet::class.java)
    private val noticeAdapter = moshi.c(Notice::class.java)
    private val promotionAdapter = moshi.c(
        Promotion::class.java
    )

    fun getCouponVerifyUrl(): String = "https://notice.example/coupon_code_verify.html"

    fun parsePacket(jsonString: String): Packet? = packetAdapter.fromJson(jsonString)

    fun parseNotice(jsonString: String): Notice? = noticeAdapter.fromJson(jsonString)

    fun parsePromotion(jsonString: String): Promotion? =
        promotionAdapter.fromJson(jsonString)

    fun packetToJson(packet: Packet): String = packetAdapter.toJson(packet)
}
