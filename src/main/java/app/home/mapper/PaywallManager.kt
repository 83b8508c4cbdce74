/*
 * Builds the outgoing request that spends gold on a scenario's paywall, and reads paywall details
 * out of an already decoded incoming payload. Sending uses the shared PacketSequencer counters:
 * the current send sequence stamps the packet and is then advanced, and the last acknowledged
 * sequence is attached, so each call consumes one sequence number.
 */
package app.home.mapper

import app.packet2.PacketSequencer
import app.paywall.PaywallInfo
import protocol.PacketSerializer
import com.jalnelia.picka.model.system.Packet

object PaywallManager : PacketSerializer {
    /**
     * Returns the serialized packet text; transmitting it is left to the caller.
     */
    fun sendPaywallUseGold(scenarioId: Int, gold: Int): String {
        val mySeq = PacketSequencer.sendSeq
        val outData = mapOf<String, Any>(
            "scenario_id" to scenarioId,
            "gold" to gold
        )
        val packet = Packet("", mySeq, PacketSequencer.ackSeq, "play", "paywall_use_gold", outData)
        // Advance the send sequence after the packet has taken the current one
        PacketSequencer.sendSeq += 1
        return super.serialize(packet)
    }

    fun parsePaywallInfo(value: Map<String, Any>): PaywallInfo? {
        // Returns null only when paywall_info is absent or null; other required keys are cast
        // directly, so a missing or differently typed value throws instead.
        val data = value["paywall_info"] as Map<String, Any?>? ?: return null
        // Numbers are expected as Double and truncated by toInt, so 120.0 becomes 120.
        val scenarioId = (data["scenario_id"] as Double).toInt()
        val roomId = (data["room_id"] as Double).toInt()
        // A missing images list yields an empty list, and each element is converted to its string
        // form.
        val images = (data["images"] as List<*>?)
            ?.map { it.toString() }
            .orEmpty()
        val gold = (data["gold"] as Double).toInt()
        // description is the only optional text field and may be null.
        val description = data["description"] as String?
        val scenarioTitle = data["scenario_title"] as String
        val freeBattery = data["free_battery"] as Boolean
        return PaywallInfo(
            scenarioId = scenarioId,
            roomId = roomId,
            images = images,
            gold = gold,
            description = description,
            scenarioTitle = scenarioTitle,
            freeBattery = freeBattery
        )
    }
}
