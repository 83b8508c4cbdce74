/*
 * Turns the server's ad power reply into an AdPowerInfo and builds the packet that requests it.
 * Numbers in the decoded reply arrive as Double and are narrowed to Int or Long.
 */
package app.response.parser

import app.packet2.PacketSequencer
import com.jalnelia.picka.model.system.Packet
import protocol.PacketSerializer
import reward.AdPowerInfo

object AdPowerApi : PacketSerializer {
    fun parseAdPowerInfo(value: Map<String, Any?>): AdPowerInfo {
        // Every field uses a hard cast, so if ad_power_info or any field inside it is missing or
        // null, parsing throws instead of using a default.
        val data = (value["ad_power_info"] as Map<String, Any?>)

        // toInt truncates, so 3.9 becomes 3.
        val power = (data["power"] as Double).toInt()
        val maxPower = (data["max_power"] as Double).toInt()
        val todayBuyCount = (data["today_buy_count"] as Double).toInt()
        val maxBuyCount = (data["max_buy_count"] as Double).toInt()
        val isReadyPower = (data["is_ready_power"] as Boolean)
        val readyPowerTime = (data["ready_power_time"] as Double).toLong()

        return AdPowerInfo(
            power = power,
            maxPower = maxPower,
            todayBuyCount = todayBuyCount,
            maxBuyCount = maxBuyCount,
            isReadyPower = isReadyPower,
            readyPowerTime = readyPowerTime
        )
    }

    fun requestAdPowerInfo(): String {
        val packet = Packet("", PacketSequencer.sendSeq, PacketSequencer.ackSeq, "ad", "req_power_info")
        // The packet has already taken the current sendSeq, so the increment only affects the next
        // request built by any of these APIs.
        PacketSequencer.sendSeq++
        return toRequestString(packet)
    }
}
