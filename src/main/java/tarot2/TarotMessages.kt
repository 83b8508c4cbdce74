/*
 * Decodes the tarot catalogue and per-user progress from incoming maps into TarotInfo, TarotScript
 * and UserTarotInfo objects, and builds the list and start requests. Numbers arrive as Double and
 * are narrowed to Int or Long. Keys read with a hard cast throw when missing or of another type,
 * while safe-cast keys become null. Parsing goes down from tarot info to scripts, then to each
 * script body and its conditions. Outgoing builders stamp PacketSequencer's numbers and then
 * increment the send counter.
 */
package tarot2

import app.packet2.PacketSequencer
import app.play2.EventCategory
import app.play2.ProcessMode
import app.play2.PlayMode
import app.play2.SpeakerType
import app.play2.StepType
import com.jalnelia.picka.model.system.Packet
import protocol.PacketSerializer
import tarot3.TarotInfo
import tarot3.TarotScript
import tarot3.TarotScriptValue
import tarot3.TarotScriptValueCondition
import tarot3.UserTarotInfo

object TarotMessages : PacketSerializer {
    private fun parseTarotInfo(value: Any?): TarotInfo? {
        // Each element of tarot_list is a map that holds its data under the "tarot_info" key.
        val map = value as Map<*, *>
        val tarotInfoMap = map["tarot_info"] as Map<*, *>
        
        val type = EventCategory.parse(tarotInfoMap["type"] as String)
        // An entry whose category does not parse is skipped instead of failing. parseTarotList
        // drops the null through mapNotNull, so one unknown category does not lose the rest of the
        // list.
        if (type == null) {
            return null
        }

        val id = (tarotInfoMap["id"] as Double).toInt()
        // Optional: a missing or non-numeric index becomes null.
        val index = (tarotInfoMap["index"] as? Double)?.toInt()
        val active = tarotInfoMap["active"] as Boolean
        val name = tarotInfoMap["name"] as String
        val description = tarotInfoMap["description"] as String

        val scriptList = tarotInfoMap["scripts"] as List<*>
        // Any malformed script throws here, which aborts the whole tarot list rather than skipping
        // only this entry.
        val scripts = scriptList.map { parseScript(it) }

        val master = tarotInfoMap["master"] as String
        val masterKeywordList = (tarotInfoMap["master_keyword_list"] as List<*>).map { it as String }
        val masterMessage = tarotInfoMap["master_message"] as String
        val masterMainImage = tarotInfoMap["master_main_image"] as String
        val masterPopupImage = tarotInfoMap["master_popup_image"] as String
        val masterProfileImage = tarotInfoMap["master_profile_image"] as String

        return TarotInfo(id, index, type, active, name, description, scripts,
            master, masterKeywordList, masterMessage,
            masterMainImage, masterPopupImage, masterProfileImage)
    }

    private fun parseScript(value: Any?): TarotScript {
        val map = value as Map<*, *>
        return TarotScript(
            id = (map["id"] as Double).toInt(),
            who = SpeakerType.parse(map["who"] as String),
            command = StepType.parse(map["cmd"] as String),
            subCommand = ProcessMode.parse(map["sub_cmd"] as? String)!!,
            type = PlayMode.parse(map["type"] as String)!!,
            value = parseScriptBody(map["value"] as Map<*, *>)
        )
    }

    /**
     * Every body field is safe-cast, so a key that is missing or of another type becomes null
     * rather than throwing.
     */
    private fun parseScriptBody(value: Map<*, *>): TarotScriptValue {
        return TarotScriptValue(
            text = value["text"] as? String,
            prompt = value["prompt"] as? String,
            maxTurns = (value["max_turns"] as? Double)?.toInt(),
            context = value["context"] as? String,
            variableList = (value["variable"] as? List<*>)?.map { it as String },
            goTo = (value["goto"] as? Double)?.toInt(),
            conditionList = (value["condition"] as? List<*>)?.map { parseCondition(it) }
        )
    }

    /**
     * Only goto is required. A condition without case or gold keeps null for those fields.
     */
    private fun parseCondition(value: Any?): TarotScriptValueCondition {
        val map = value as Map<*, *>
        return TarotScriptValueCondition(
            case = map["case"] as? String,
            gold = (map["gold"] as? Double)?.toInt(),
            goTo = (map["goto"] as Double).toInt()
        )
    }

    fun getServerTimestamp(value: Map<*, *>): Long {
        // Integer division by 1000 truncates: 12345.0 becomes 12345, which becomes 12.
        return (value["server_timestamp"] as Double).toLong() / 1000
    }

    fun parseTarotList(value: Map<*, *>): List<TarotInfo> {
        val tarotList = (value["tarot_list"] as List<*>)
        return tarotList.mapNotNull { parseTarotInfo(it) }
    }

    fun parseUserTarotInfo(value: Map<*, *>): UserTarotInfo {
        val map = value["user_tarot_info"] as Map<*, *>
        return UserTarotInfo(
            tarotId = (map["tarot_id"] as Double).toInt(),
            status = map["status"] as String,
            checkpoint = map["checkpoint"] as? String,
            lastUpdatedAt = (map["last_updated_at"] as Double).toLong() / 1000
        )
    }

    fun parseUserTarotList(value: Map<*, *>): List<UserTarotInfo> {
        val userTarotList = (value["user_tarot_list"] as List<*>)
        // Unlike the tarot list, no entries are dropped here, so a single malformed entry throws
        // for the whole list.
        return userTarotList.map { parseUserTarotInfo(it as Map<*, *>) }
    }

    // outgoing
    fun requestTarotList(): String {
        // Built without a payload, since the request needs no arguments.
        val packet = Packet(
            "",
            PacketSequencer.sendSeq,
            PacketSequencer.ackSeq,
            "tarot",
            "req_tarot_list"
        )
        PacketSequencer.sendSeq++
        return serialize(packet)
    }

    fun startTarot(tarotId: Int, checkPoint: String): String {
        val payload = mapOf(
            "tarot_id" to tarotId,
            "checkpoint" to checkPoint
        )
        val packet = Packet(
            "",
            PacketSequencer.sendSeq,
            PacketSequencer.ackSeq,
            "tarot",
            "start_tarot",
            payload
        )
        // Incremented after stamping, so this packet carries the pre-increment sequence number.
        PacketSequencer.sendSeq++
        return serialize(packet)
    }
}
