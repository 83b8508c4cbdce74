/*
 * Turns decoded server packet maps into Message, WaitInfo, SelectInfo and ForumMessageValue
 * objects, and builds outgoing "play" packets as serialized strings. The parsers read every
 * numeric field as Double and then convert it to Int or Long, so they expect numbers decoded as
 * doubles; a missing required key or a wrong type ends in a cast exception. Each build*Packet
 * method stamps the current PacketSequencer sendSeq and ackSeq into a Packet and increments
 * sendSeq before serializing. That makes the sequencer shared state that advances once per
 * outgoing packet. Most parsers divide millisecond timestamps by 1000 to store seconds.
 */
package app.packet

import call.CallType
import message.MessageDirection
import messagetype.MessageType
import com.jalnelia.picka.model.play.forum.ForumMessageValue
import com.jalnelia.picka.model.play.message.Message
import com.jalnelia.picka.model.play.message.select.Option
import com.jalnelia.picka.model.play.message.select.SelectInfo
import com.jalnelia.picka.model.system.Packet
import org.json.JSONObject
import playstate.BubbleMode
import protocol.PacketSerializer
import app.packet2.PacketSequencer
import app.text.unescapeNewlines
import com.jalnelia.picka.data.protocol.model.WaitInfo

/**
 * Implementing PacketSerializer supplies the serialize call that every builder below ends with.
 */
object PlayPacketFactory : PacketSerializer {

    /**
     * The direction comes from "who": "user" maps to Sent, "narrator" to Narr and any other value
     * to Recv. The body is the "value" map re-encoded as JSON text. The timestamp is converted
     * from milliseconds to seconds, for example 1500.0 becomes 1.
     */
    fun buildMessageOfType(value: Map<String, Any?>, bodyType: MessageType): Message =
        Message(
            value["ack_id"] as String,
            (value["scenario_id"] as Double).toInt(),
            value["stage_id"] as? String ?: "",
            when (value["who"] as String?) {
                "user" -> MessageDirection.Sent.value
                "narrator" -> MessageDirection.Narr.value
                else -> MessageDirection.Recv.value
            },
            (value["room_id"] as Double).toInt(),
            (value["who"] as String).trim(),
            bodyType.value,
            JSONObject(value["value"] as Map<*, *>).toString(),
            (value["timestamp"] as Double).toLong() / 1000,
            isFailed = false,
        )

    /**
     * Reads an option whose "value" is a plain string, unlike forum options, where it is a map. A
     * missing is_free counts as false, and image is always null here.
     */
    private fun Map<*, *>.parseOption(): Option {
        return Option(
            id = (this["id"] as Double).toInt(),
            value = (this["value"] as String).unescapeNewlines(),
            gold = (this["gold"] as Double).toInt(),
            isFree = this["is_free"] as Boolean? ?: false,
            image = null,
        )
    }

    /**
     * A bubble is always stored as a narrator message with the RennoVan body type, and the whole
     * bubble_info map becomes its JSON body. Unlike the other parsers, this one keeps the
     * timestamp as received, without dividing by 1000. A missing or non-string "who" becomes an
     * empty string.
     */
    fun parseBubbleMessage(value: Map<String, Any?>): Message {
        val bubbleInfo = value["bubble_info"] as Map<*, *>
        return Message(
            scenarioId = (bubbleInfo["scenario_id"] as Double).toInt(),
            stageId = bubbleInfo["stage_id"] as String,
            who = (bubbleInfo["who"] as? String)?.trim() ?: "",
            type = MessageDirection.Narr.value,
            roomId = (bubbleInfo["room_id"] as Double).toInt(),

            bodyType = MessageType.RennoVan.value,
            timestamp = (bubbleInfo["timestamp"] as Double).toLong(),
            ackId = bubbleInfo["ack_id"] as String,
            body = JSONObject(bubbleInfo).toString(),

            isFailed = false,
        )
    }

    /**
     * Reads the nested "message" map. The body_type decides whether the body arrives as a map
     * (Promotion, CallFake) or as a string (all other types). A missing "failed" flag means the
     * message is not failed.
     */
    fun parseMessage(value: Map<String, Any?>): Message {
        val messageInfo = value["message"] as Map<*, *>
        val bodyType = (messageInfo["body_type"] as Double).toInt()

        // Regular spaces in text bodies become non-breaking spaces
        var body = if (bodyType == MessageType.Promotion.value ||
            bodyType == MessageType.CallFake.value
        ) JSONObject(messageInfo["body"] as Map<*, *>).toString()
        else
            (messageInfo["body"] as String).replace(" ", "\u00A0")

        // Runs after either branch, so JSON-encoded bodies are unescaped too.
        body = body.unescapeNewlines()

        return Message(
            scenarioId = (messageInfo["scenario_id"] as Double).toInt(),
            stageId = messageInfo["stage_id"] as? String ?: "",
            who = (messageInfo["who"] as String).trim(),
            type = (messageInfo["type"] as Double).toInt(),
            roomId = (messageInfo["room_id"] as Double).toInt(),

            bodyType = bodyType,
            body = body,
            timestamp = (messageInfo["timestamp"] as Double).toLong() / 1000,
            ackId = messageInfo["ack_id"] as String,

            isFailed = messageInfo["failed"] as? Boolean ?: false,
        )
    }

    /**
     * Falls back to "dynamic" only when the packet has no wait_type key at all.
     */
    fun getWaitType(value: Map<String, Any?>): String =
        if (value.containsKey("wait_type")) value["wait_type"] as String
        else "dynamic"

    /**
     * The deadline is based on the local clock, not a server timestamp. For example, remain_sec
     * 30.0 read at local time T gives endDate T + 30000. The timestamp here stays in milliseconds,
     * unlike the message parsers.
     */
    fun parseWaitInfo(value: Map<String, Any?>): WaitInfo {
        val waitInfo = value["wait_info"] as Map<*, *>
        val remainSec = (waitInfo["remain_sec"] as Double).toInt()
        val currentTimeMillis = System.currentTimeMillis()
        return WaitInfo(
            scenarioId = (waitInfo["scenario_id"] as Double).toInt(),
            type = waitInfo["wait_type"] as String? ?: "dynamic",
            roomId = (waitInfo["room_id"] as Double).toInt(),
            remainSec = remainSec,
            gold = (waitInfo["gold"] as Double).toInt(),
            isFree = waitInfo["is_free"] as Boolean? ?: false,
            timestamp = currentTimeMillis,
            endDate = currentTimeMillis + (remainSec * 1000),
        )
    }

    /**
     * Each entry of option_list must be a map and goes through parseOption. The timestamp becomes
     * seconds, and the payment string is required.
     */
    fun parseSelectInfo(value: Map<String, Any?>): SelectInfo {
        val selectInfo = value["select_info"] as Map<*, *>
        return SelectInfo(
            scenarioId = (selectInfo["scenario_id"] as Double).toInt(),
            ackId = selectInfo["ack_id"] as String,
            roomId = (selectInfo["room_id"] as Double).toInt(),
            maxTime = (selectInfo["max_time"] as Double).toInt(),
            optionList = (selectInfo["option_list"] as List<*>).map { (it as Map<*, *>).parseOption() },
            timestamp = (selectInfo["timestamp"] as Double).toLong() / 1000,

            paymentType = selectInfo["payment"] as String,
        )
    }

    /**
     * The select data is nested under packet.value["value"], but scenario_id, ack_id, room_id and
     * timestamp are read from the outer packet.value. sayInfo is always null in the result.
     */
    fun parseForumMessage(packet: Packet): ForumMessageValue {
        val realValue = packet.value["value"] as Map<*, *>
        val selectInfo = realValue["select_info"] as Map<*, *> // select 정보
        val options = (selectInfo["option_list"] as List<*>).map {
            val option = it as Map<*, *>
            val id = (option["id"] as Double).toInt()
            // A forum option's value is a map holding both text and image; missing text becomes an
            // empty string, and a missing image stays null.
            val valueString =
                ((option["value"] as Map<*, *>)["text"] as? String)?.unescapeNewlines()
                    ?: ""

            val gold = (option["gold"] as Double).toInt()
            val isFree = option["is_free"] as Boolean? ?: false

            val image = (option["value"] as Map<*, *>)["image"] as? String
            Option(
                id = id,
                value = valueString,
                image = image,
                gold = gold,
                isFree = isFree,
            )
        }
        val nickname = realValue["nickname"] as String

        return ForumMessageValue(
            nickname = nickname,
            sayInfo = null,
            selectInfo = SelectInfo(
                scenarioId = (packet.value["scenario_id"] as Double).toInt(),
                ackId = packet.value["ack_id"] as String,
                roomId = (packet.value["room_id"] as Double).toInt(),
                maxTime = (selectInfo["max_time"] as Double).toInt(),
                optionList = options,
                timestamp = (packet.value["timestamp"] as Double).toLong() / 1000,
                paymentType = selectInfo["payment"] as String,
            )
        )
    }

    /**
     * Returns null when the key is absent, so callers can tell "not sent" apart from an explicit
     * false.
     */
    fun getWakeUp(value: Map<String, Any?>): Boolean? =
        if (value.containsKey("wake_up")) value["wake_up"] as Boolean
        else null

    /**
     * The stage id comes from the caller rather than from the packet. A callback_type of "miss"
     * picks messageOnMiss, and any other value picks messageOnCancel. The result is always a
     * received Callback message.
     */
    fun buildCallbackMessage(
        value: Map<String, Any?>,
        stageId: String,
        messageOnMiss: String, messageOnCancel: String,
    ): Message {
        val callbackInfo = value["callback_info"] as Map<*, *>
        return Message(
            scenarioId = (callbackInfo["scenario_id"] as Double).toInt(),
            stageId = stageId,
            who = (callbackInfo["who"] as String).trim(),
            type = MessageDirection.Recv.value,
            roomId = (callbackInfo["room_id"] as Double).toInt(),

            bodyType = MessageType.Callback.value,
            body = when (callbackInfo["callback_type"] as String) {
                "miss" -> messageOnMiss
                else -> messageOnCancel
            },
            timestamp = (callbackInfo["timestamp"] as Double).toLong() / 1000,
            ackId = callbackInfo["ack_id"] as String,
        )
    }

    fun buildUncompletedCallMessage(
        value: Map<String, Any?>,
        stageId: String,
        messageOnPass: String, messageOnCancel: String,
    ): Message {
        val uncompletedCallInfo = value["uncompleted_call_info"] as Map<*, *>
        // Matches CallType.MISS.value ignoring case: a match gives CallPass with messageOnPass,
        // and any other type gives CallCancel with messageOnCancel. These messages are recorded as
        // sent.
        val bodyType =
            if ((uncompletedCallInfo["uncompleted_call_type"] as String).equals(CallType.MISS.value, ignoreCase = true))
                MessageType.CallPass.value
            else
                MessageType.CallCancel.value
        return Message(
            scenarioId = (uncompletedCallInfo["scenario_id"] as Double).toInt(),
            stageId = stageId,
            who = (uncompletedCallInfo["who"] as String).trim(),
            type = MessageDirection.Sent.value,
            roomId = (uncompletedCallInfo["room_id"] as Double).toInt(),

            bodyType = bodyType,
            body = if (bodyType == MessageType.CallPass.value) messageOnPass else messageOnCancel,
            timestamp = (uncompletedCallInfo["timestamp"] as Double).toLong() / 1000,
            ackId = uncompletedCallInfo["ack_id"] as String,
        )
    }

    /**
     * Post and Comment message types send the "post" and "comment" commands. Every other type,
     * including null, acknowledges with "msg_ack".
     */
    fun buildAckPacket(
        scenarioId: Int, ackId: String, messageType: MessageType?, type: String, who: String,
    ): String {
        val cmd = when (messageType) {
            MessageType.Post -> "post"
            MessageType.Comment -> "comment"
            else -> "msg_ack"
        }
        return Packet(
            "",
            PacketSequencer.sendSeq,
            PacketSequencer.ackSeq,
            "play", cmd,
            mapOf(
                "scenario_id" to scenarioId,
                "ack_id" to ackId,
                "type" to type,
                "who" to who,
            )
        ).also {
            // The increment runs after the Packet is built, so the packet carries the value from
            // before the increment. For example, sendSeq 5 is sent and the counter becomes 6.
            PacketSequencer.sendSeq += 1
        }.let { serialize(it) }
    }

    /**
     * Post and comment modes pick the "post" and "comment" commands, and any other mode, including
     * null, sends "msg". The Message object goes into the payload as is, so its encoding is left
     * to serialize.
     */
    fun buildInputPacket(
        message: Message,
        contentMode: BubbleMode.ContentMode?,
    ): String =
        Packet(
            "",
            PacketSequencer.sendSeq,
            PacketSequencer.ackSeq,
            "play",
            when (contentMode) {
                BubbleMode.ContentMode.ContentPostMode -> "post"
                BubbleMode.ContentMode.ContentCommentMode -> "comment"
                else -> "msg"
            },
            mapOf(
                "scenario_id" to message.scenarioId,
                "ack_id" to message.ackId,
                "type" to "input",
                "message" to message,
            )
        ).also {
            PacketSequencer.sendSeq += 1
        }.let { serialize(it) }

    /**
     * Reply modes pick "post" or "comment"; otherwise the command is "ok_msg". The payload type is
     * always "say".
     */
    fun buildSayPacket(
        scenarioId: Int, ackId: String,
        replyContentMode: BubbleMode.ReplyContentMode?,
    ): String =
        Packet(
            "",
            PacketSequencer.sendSeq,
            PacketSequencer.ackSeq,
            "play",
            when (replyContentMode) {
                BubbleMode.ReplyContentMode.ReplyPostMode -> "post"
                BubbleMode.ReplyContentMode.ReplyCommentMode -> "comment"
                else -> "ok_msg"
            },
            mapOf(
                "scenario_id" to scenarioId,
                "ack_id" to ackId,
                "type" to "say",
            )
        ).also {
            PacketSequencer.sendSeq += 1
        }.let { serialize(it) }

    /**
     * scenario_id and ack_id appear both at the top of the payload and inside selected_info next
     * to the chosen option id. Non-thread modes, including null, send "selected".
     */
    fun buildSelectPacket(
        scenarioId: Int, ackId: String,
        optionId: Int, threadContentMode: BubbleMode.ThreadContentMode?,
    ): String =
        Packet(
            "",
            PacketSequencer.sendSeq,
            PacketSequencer.ackSeq,
            "play",
            when (threadContentMode) {
                BubbleMode.ThreadContentMode.ThreadPostMode -> "post"
                BubbleMode.ThreadContentMode.ThreadCommentMode -> "comment"
                else -> "selected"
            },
            mapOf(
                "scenario_id" to scenarioId,
                "ack_id" to ackId,
                "type" to "select",
                "selected_info" to mapOf(
                    "scenario_id" to scenarioId,
                    "ack_id" to ackId,
                    "option_id" to optionId,
                ),
            )
        ).also {
            PacketSequencer.sendSeq += 1
        }.let { serialize(it) }

    /**
     * Always sends the "wake_up" command with the scenario and the gold amount given by the
     * caller.
     */
    fun buildWakeUpPacket(
        scenarioId: Int,
        gold: Int,
    ): String =
        Packet(
            "",
            PacketSequencer.sendSeq,
            PacketSequencer.ackSeq,
            "play",
            "wake_up",
            mapOf(
                "scenario_id" to scenarioId,
                "gold" to gold,
            )
        ).also {
            PacketSequencer.sendSeq += 1
        }.let { serialize(it) }
}
