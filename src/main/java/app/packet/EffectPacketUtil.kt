/*
 * Reads effect data out of packet maps and builds the reply packet for the effect channel.
 * parseEffectInfo unpacks the nested effect_info map. buildOkEffectPacket answers with the
 * scenario and ack ids, stamps it with the shared counters in PacketSequencer and then advances
 * the send counter. The getters read fields whose key spelling depends on the client OS:
 * snake_case for iOS, camelCase otherwise.
 */
package app.packet

import app.packet2.PacketSequencer
import app.text.unescapeNewlines
import com.jalnelia.picka.model.system.Packet
import effect.EffectInfo
import protocol.PacketSerializer

internal object EffectPacketUtil : PacketSerializer {

    override fun serialize(packet: Packet): String = super.serialize(packet)

    fun parseEffectInfo(value: Map<String, Any>): EffectInfo {
        // Every field is cast without a fallback, so a missing key or a wrongly typed value throws
        // rather than producing a partial EffectInfo.
        val effectInfoValue = value["effect_info"] as Map<*, *>
        val scenarioId = (effectInfoValue["scenario_id"] as Double).toInt()
        val ackId = effectInfoValue["ack_id"] as String
        val roomId = (effectInfoValue["room_id"] as Double).toInt()
        val who = (effectInfoValue["who"] as String).trim()
        val type = effectInfoValue["type"] as String
        val effectValue = effectInfoValue["value"] as String
        val option = (effectInfoValue["option"] as String).unescapeNewlines()
        // The value is truncated and then integer-divided, so 1700000000999.0 becomes 1700000000.
        val timestamp = (effectInfoValue["timestamp"] as Double).toLong() / 1000L
        return EffectInfo(
            scenarioId,
            ackId,
            roomId,
            who,
            type,
            effectValue,
            option,
            timestamp,
        )
    }

    fun buildOkEffectPacket(scenarioId: Int, ackId: String): String {
        // The packet takes sendSeq before the increment below, so with sendSeq at 5 it carries 5
        // and the next packet gets 6; ackSeq is read but not changed.
        val packet = Packet(
            "",
            PacketSequencer.sendSeq,
            PacketSequencer.ackSeq,
            "effect",
            "ok_effect",
            mapOf(
                "scenario_id" to scenarioId,
                "ack_id" to ackId,
            ),
        )
        PacketSequencer.sendSeq = PacketSequencer.sendSeq + 1
        return serialize(packet)
    }

    /**
     * Only an exact "ios" or "android" reads a key; a missing value there gives "" and not
     * default, which is returned for any other os, including null.
     */
    fun getEffectBackground1(map: Map<*, *>, os: String?, default: String): String =
        when (os) {
            "ios" -> map["effect_background1"] as? String ?: ""
            "android" -> map["effectBackground1"] as? String ?: ""
            else -> default
        }

    fun getEffectBackground2(map: Map<*, *>, os: String?, default: String): String =
        when (os) {
            "ios" -> map["effect_background2"] as? String ?: ""
            "android" -> map["effectBackground2"] as? String ?: ""
            else -> default
        }

    /**
     * This getter has no default: the branch comes from isIos, so every os it rejects reads the
     * camelCase key.
     */
    fun getEffectBackground(map: Map<*, *>, os: String?): String =
        if (PacketSequencer.isIos(os)) {
            map["effect_background"] as? String ?: ""
        } else {
            map["effectBackground"] as? String ?: ""
        }

    fun getEffectImageWithDefault(map: Map<*, *>, os: String?, default: String): String =
        when (os) {
            "ios" -> map["effect_image"] as? String ?: ""
            "android" -> map["effectImage"] as? String ?: ""
            else -> default
        }

    fun getEffectImage(map: Map<*, *>, os: String?): String =
        if (PacketSequencer.isIos(os)) {
            map["effect_image"] as? String ?: ""
        } else {
            map["effectImage"] as? String ?: ""
        }

    /**
     * Newline escapes are undone after the branch is chosen, so the default text is unescaped as
     * well.
     */
    fun getEffectMessage(map: Map<*, *>, os: String?, default: String): String =
        (when (os) {
                "ios" -> map["effect_message"] as? String ?: ""
                "android" -> map["effectMessage"] as? String ?: ""
                else -> default
            }).unescapeNewlines()

    fun getEffectName(map: Map<*, *>, os: String?, default: String): String =
        when (os) {
            "ios" -> map["effect_name"] as? String ?: ""
            "android" -> map["effectName"] as? String ?: ""
            else -> default
        }

    fun getEffectTitle(map: Map<*, *>, os: String?): String =
        if (PacketSequencer.isIos(os)) {
            map["effect_title"] as? String ?: ""
        } else {
            map["effectTitle"] as? String ?: ""
        }
}
