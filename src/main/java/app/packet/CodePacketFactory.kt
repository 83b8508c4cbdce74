/*
 * Builds the outgoing code_use_gold and ok_code packets and parses an incoming "code_info" payload
 * into a CodeInfo. Both builders share the PacketSequencer counters with CallPacketFactory. Each
 * stamps the current sendSeq and ackSeq, then advances sendSeq by one.
 */
package app.packet

import app.packet2.PacketSequencer
import codeinfo.CodeInfo
import com.jalnelia.picka.model.system.Packet
import protocol.PacketSerializer

object CodePacketFactory : PacketSerializer {
    fun codeUseGold(scenarioId: Int, gold: Int): String {
        val packetSequencer = PacketSequencer
        val packet = Packet(
            "",
            packetSequencer.sendSeq,
            packetSequencer.ackSeq,
            "play",
            "code_use_gold",
            mapOf(
                "scenario_id" to scenarioId,
                "gold" to gold,
            ),
        )
        packetSequencer.sendSeq++
        return packet.toJson()
    }

    /**
     * type is sent as a free-form string, and nothing here checks it against a known set.
     */
    fun okCode(scenarioId: Int, type: String): String {
        val packetSequencer = PacketSequencer
        val packet = Packet(
            "",
            packetSequencer.sendSeq,
            packetSequencer.ackSeq,
            "play",
            "ok_code",
            mapOf(
                "scenario_id" to scenarioId,
                "type" to type,
            ),
        )
        packetSequencer.sendSeq++
        return packet.toJson()
    }

    /**
     * Every field except gold is read with a hard cast, so a missing or mistyped id, image or code
     * throws. Numeric ids are truncated from Double, and a missing gold becomes null.
     */
    fun parseCodeInfo(value: Map<*, *>): CodeInfo {
        val codeMap = value["code_info"] as Map<*, *>
        val scenarioId = (codeMap["scenario_id"] as Double).toInt()
        val ackId = codeMap["ack_id"] as String
        val roomId = (codeMap["room_id"] as Double).toInt()
        val beforeImage = codeMap["before_image"] as String
        val popupImage = codeMap["popup_image"] as String
        val afterImage = codeMap["after_image"] as String
        val code = codeMap["code"] as String
        val gold = (codeMap["gold"] as? Double)?.toInt()

        return CodeInfo(
            CodeInfo.CodeData(
                scenarioId = scenarioId,
                ackId = ackId,
                roomId = roomId,
                beforeImage = beforeImage,
                popupImage = popupImage,
                afterImage = afterImage,
                code = code,
                gold = gold
            )
        )
    }
}
