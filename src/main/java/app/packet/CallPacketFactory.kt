/*
 * Builds outgoing JSON packets for call events and turns an incoming call payload map into a
 * CallInfo. Every builder follows the same path. It reads the shared PacketSequencer counters and
 * stamps the current sendSeq and ackSeq into a Packet with "play" and an event name. It then
 * increments sendSeq and serializes the packet with toJson. Because the counter is shared, each
 * builder call uses up one send sequence number, even if the returned string is never sent.
 * Parsing runs the other way: parseCallInfo unwraps "call_info" and hands its nested lists to
 * three private helpers.
 */
package app.packet

import app.call.model.CallDialogScript
import app.call.model.CallInfo
import app.call.model.CallSelectOption
import app.call.model.UserScript
import app.packet2.PacketSequencer
import app.text.unescapeNewlines
import com.jalnelia.picka.model.system.Packet
import protocol.PacketSerializer

object CallPacketFactory : PacketSerializer {
    /**
     * Sends only the scenario id, and the packet carries the sendSeq value read before the
     * increment below.
     */
    fun cancelCall(scenarioId: Int): String {
        val packetSequencer = PacketSequencer
        val packet = Packet(
            "",
            packetSequencer.sendSeq,
            packetSequencer.ackSeq,
            "play",
            "cancel_call",
            mapOf("scenario_id" to scenarioId),
        )
        // The increment comes after the Packet is built. With sendSeq at 5, this packet carries 5
        // and the next builder gets 6. Moving the increment above the constructor would shift
        // every stamped number by one.
        packetSequencer.sendSeq++
        return packet.toJson()
    }

    /**
     * call_time is passed through unchanged as an Int, and nothing converts its unit here.
     */
    fun okCall(scenarioId: Int, callTime: Int): String {
        val packetSequencer = PacketSequencer
        val packet = Packet(
            "",
            packetSequencer.sendSeq,
            packetSequencer.ackSeq,
            "play",
            "ok_call",
            mapOf(
                "scenario_id" to scenarioId,
                "call_time" to callTime,
            ),
        )
        packetSequencer.sendSeq++
        return packet.toJson()
    }

    fun passCallback(scenarioId: Int): String {
        val packetSequencer = PacketSequencer
        val packet = Packet(
            "",
            packetSequencer.sendSeq,
            packetSequencer.ackSeq,
            "play",
            "pass_callback",
            mapOf("scenario_id" to scenarioId),
        )
        packetSequencer.sendSeq++
        return packet.toJson()
    }

    /**
     * ack_id is sent as a String, the same type parseCallInfo reads into CallInfo.
     */
    fun okUncompletedCall(scenarioId: Int, ackId: String): String {
        val packetSequencer = PacketSequencer
        val packet = Packet(
            "",
            packetSequencer.sendSeq,
            packetSequencer.ackSeq,
            "play",
            "ok_uncompleted_call",
            mapOf(
                "scenario_id" to scenarioId,
                "ack_id" to ackId,
            ),
        )
        packetSequencer.sendSeq++
        return packet.toJson()
    }

    fun okCallback(scenarioId: Int): String {
        val packetSequencer = PacketSequencer
        val packet = Packet(
            "",
            packetSequencer.sendSeq,
            packetSequencer.ackSeq,
            "play",
            "ok_callback",
            mapOf("scenario_id" to scenarioId),
        )
        packetSequencer.sendSeq++
        return packet.toJson()
    }

    /**
     * scenario_id appears twice: at the top level of the payload and again inside the nested
     * selected_info map, next to ack_id and option_id.
     */
    fun selectedCallOption(scenarioId: Int, ackId: String, optionId: Int): String {
        val selectedInfo = mapOf(
            "scenario_id" to scenarioId,
            "ack_id" to ackId,
            "option_id" to optionId
        )
        val parser = Packet.Parser

        val packetSeq = PacketSequencer
        val packet = Packet(
            "",
            packetSeq.sendSeq,
            packetSeq.ackSeq,
            "play",
            "selected_call_option",
            mapOf(
                "scenario_id" to scenarioId,
                "selected_info" to selectedInfo,
            ),
        )
        packetSeq.sendSeq++
        return packet.toJson()
    }

    fun completeCall(scenarioId: Int): String {
        val packetSequencer = PacketSequencer
        val packet = Packet(
            "",
            packetSequencer.sendSeq,
            packetSequencer.ackSeq,
            "play",
            "complete_call",
            mapOf("scenario_id" to scenarioId),
        )
        packetSequencer.sendSeq++
        return packet.toJson()
    }

    fun passCall(scenarioId: Int): String {
        val packetSequencer = PacketSequencer
        val packet = Packet(
            "",
            packetSequencer.sendSeq,
            packetSequencer.ackSeq,
            "play",
            "pass_call",
            mapOf("scenario_id" to scenarioId),
        )
        packetSequencer.sendSeq++
        return packet.toJson()
    }

    /**
     * gold is sent as given, and nothing here checks it against the gold value parsed into
     * CallInfo.
     */
    fun callUseGold(scenarioId: Int, gold: Int): String {
        val packetSequencer = PacketSequencer
        val packet = Packet(
            "",
            packetSequencer.sendSeq,
            packetSequencer.ackSeq,
            "play",
            "call_use_gold",
            mapOf(
                "scenario_id" to scenarioId,
                "gold" to gold,
            ),
        )
        packetSequencer.sendSeq++
        return packet.toJson()
    }

    /**
     * Expects the payload under "call_info". A missing or non-map entry makes the cast throw, as
     * does a missing scenario_id, ack_id, room_id, who, call_type or file. Fields read with as?
     * fall back to null or a default instead of throwing.
     */
    fun parseCallInfo(value: Map<*, *>): CallInfo {
        val scriptMap = value["call_info"] as Map<*, *>
        // Numbers arrive as Double and toInt truncates them, so 12.0 becomes 12 and 12.9 would
        // also become 12.
        val scenarioId = (scriptMap["scenario_id"] as Double).toInt()
        val ackId = scriptMap["ack_id"] as String
        val roomId = (scriptMap["room_id"] as Double).toInt()
        val who = (scriptMap["who"] as String).trim()
        // Only the exact string "voice" selects VOICE. Any other string, including "Voice", yields
        // FACE.
        val callType = if (scriptMap["call_type"] as String == "voice") {
            CallInfo.CallType.VOICE
        } else {
            CallInfo.CallType.FACE
        }

        val userScripts = parseUserScripts(scriptMap)
        val timeout = (scriptMap["timeout"] as? Double)?.toInt()
        // display_mode is read with as?, so a missing value gives PORTRAIT, and only "landscape"
        // selects LANDSCAPE.
        val displayMode =
            if (scriptMap["display_mode"] as? String == "landscape") {
                CallInfo.DisplayMode.LANDSCAPE
            } else {
                CallInfo.DisplayMode.PORTRAIT
            }

        val file = scriptMap["file"] as String
        val gold = (scriptMap["gold"] as? Double)?.toInt()

        // timestamp is the local clock at parse time, not a value taken from the packet.
        val requestedAt = System.currentTimeMillis()
        val selectOptionList = parseSelectOptions(scriptMap)
        val dialogScripts = parseDialogScripts(scriptMap)
        val waitingTime = (scriptMap["waiting_time"] as? Double)?.toInt()
        val waitingSoundFile = scriptMap["waiting_sound_file"] as? String
        val callee = scriptMap["callee"] as? String

        return CallInfo(
            scenarioId,
            ackId,
            roomId,
            who,
            callType,
            userScripts,
            timeout,
            displayMode,
            file,
            gold,
            timestamp = requestedAt,
            selectOptionList = selectOptionList,
            dialogScriptList = dialogScripts,
            waitingTime = waitingTime,
            waitingSoundFile = waitingSoundFile,
            callee = callee,
        )
    }

    /**
     * A missing or non-list user_scripts gives an empty list. Each element must be a map with text
     * and time, or the cast throws and the whole parseCallInfo fails.
     */
    private fun parseUserScripts(map: Map<*, *>): List<UserScript> {
        val userScripts = map["user_scripts"] as? List<*> ?: return emptyList()
        return userScripts.map { script ->
            val scriptMap = script as Map<*, *>
            val text = scriptMap["text"] as String
            val time = (scriptMap["time"] as Double).toInt()
            UserScript(
                text = text.unescapeNewlines(),
                time = time,
            )
        }
    }

    /**
     * Follows the same rules as parseUserScripts: an absent list gives empty and malformed entries
     * throw. Only value is passed through unescapeNewlines, while id is truncated from Double.
     */
    private fun parseSelectOptions(map: Map<*, *>): List<CallSelectOption> {
        val selectOptions = map["select_option_list"] as? List<*> ?: return emptyList()
        return selectOptions.map { option ->
            val optionMap = option as Map<*, *>
            val id = (optionMap["id"] as Double).toInt()
            val value = optionMap["value"] as String
            CallSelectOption(
                id = id,
                value = value.unescapeNewlines(),
            )
        }
    }

    private fun parseDialogScripts(map: Map<*, *>): List<CallDialogScript> {
        val dialogScripts = map["dialog_scripts"] as? List<*> ?: return emptyList()
        return dialogScripts.map { script ->
            val scriptMap = script as Map<*, *>
            val time = (scriptMap["time"] as Double).toInt()
            // Unlike the top-level who in parseCallInfo, this speaker name is not trimmed.
            val who = scriptMap["who"] as String
            val msg = scriptMap["msg"] as String
            CallDialogScript(
                time = time,
                who = who,
                message = msg.unescapeNewlines(),
            )
        }
    }
}
