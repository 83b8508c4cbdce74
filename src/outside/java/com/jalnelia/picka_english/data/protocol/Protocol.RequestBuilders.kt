/*
 * Builds the client's outgoing request messages as JSON strings and checks the sequence numbers of
 * incoming ones. Each builder puts a category, a command and an optional parameter map into a
 * Packet, along with the current send sequence and version code. It then advances the send
 * sequence and serializes the packet through toJson. Incoming text goes through parse, which
 * deserializes it and keeps the receive sequence strictly rising. The get helpers then read typed
 * values out of the decoded parameter maps. All three counters live on this shared object, so
 * setVersionCode and init or the sequence setters must run before the builders whose packets
 * should carry those values.
 */
package com.jalnelia.picka_english.data.protocol

import com.jalnelia.picka_english.data.db.room.entity.PlayFriend
import com.jalnelia.picka_english.data.db.room.entity.PlayRoom
import com.jalnelia.picka_english.data.protocol.model.LoginInfo
import com.jalnelia.picka_english.data.protocol.model.Message
import com.jalnelia.picka_english.data.protocol.model.Packet
import com.jalnelia.picka_english.data.protocol.model.RoleInfo
import com.jalnelia.picka_english.data.protocol.model.UserTicket
import com.jalnelia.picka_english.data.protocol.model.WaitInfo
import exception.ProtocolException

object Protocol {

    /**
     * Copied into every outgoing packet; it stays 0 until setVersionCode is called.
     */
    private var versionCode = 0

    /**
     * Sequence for the next outgoing packet: each builder stamps the current value and then
     * increments it, so after init the first request carries 1 and the second carries 2.
     */
    private var sendSeq = 1
    /**
     * Highest sequence accepted by parse so far; starting at 0 means the first incoming packet
     * needs seq of at least 1.
     */
    private var recvSeq = 0

    private fun toJson(packet: Packet): String {
        var json = ""
        // Serialization is delegated entirely to objToJson.
        json = objToJson(packet)
        return json
    }

    private fun fromJson(text: String): Packet {
        // The cast fails with a ClassCastException if jsonToObj yields anything other than a
        // Packet.
        return jsonToObj(text) as Packet
    }

    /**
     * Resets only the two sequence counters; versionCode keeps whatever setVersionCode last
     * stored.
     */
    fun init() {
        sendSeq = 1
        recvSeq = 0
    }

    /**
     * Falls back to "dynamic" only when the key is absent; a key that is present with a null value
     * fails the String cast and throws.
     */
    fun getWaitType(value: Map<*, *>): String {
        var ret = "dynamic"
        if (value.containsKey("wait_type")) {
            ret = value["wait_type"] as String
        }
        return ret
    }

    /**
     * An absent "user_ticket_list" gives an empty list, but every element that is present must be
     * a map, or the cast throws.
     */
    fun getUserTicketList(value: Map<*, *>): List<UserTicket> {
        val ret = if (value.containsKey("user_ticket_list")) {
            val list = value["user_ticket_list"] as List<*>
            list.map { getUserTicket(it as Map<*, *>) }
        } else {
            listOf()
        }
        return ret
    }

    /**
     * Has three outcomes: null when "wake_up" is missing, otherwise the stored Boolean; a present
     * non-Boolean value throws on the cast.
     */
    fun getWaitComplete(value: Map<*, *>): Boolean? {
        return if (value.containsKey("wake_up")) {
            value["wake_up"] as Boolean
        } else {
            null
        }
    }

    /**
     * Throws if "wait_info" or any numeric field is missing, because the casts are non-null; only
     * wait_type and is_free have defaults.
     */
    fun getWaitInfo(value: Map<*, *>): WaitInfo {
        val map = value["wait_info"] as Map<*, *>
        // Numeric fields must be stored as Double in the map; toInt truncates, so 12.9 becomes 12.
        val scenarioId = (map["scenario_id"] as Double).toInt()
        val waitType = map["wait_type"] as String? ?: "dynamic"
        val roomId = (map["room_id"] as Double).toInt()
        val remainSec = (map["remain_sec"] as Double).toInt()
        val gold = (map["gold"] as Double).toInt()
        val isFree = map["is_free"] as Boolean? ?: false
        // Both timestamps are derived from the local clock at decode time. For example, remainSec
        // 90 gives endTime = startTime + 90000 ms.
        val now = System.currentTimeMillis()

        return WaitInfo(
            scenarioId = scenarioId,
            waitType = waitType,
            roomId = roomId,
            remainSec = remainSec,
            gold = gold,
            isFree = isFree,
            startTime = now,
            endTime = now + (remainSec * 1000)
        )
    }

    fun leaveMember(): String {
        // Carries no parameter map: the category is "user" and the command is "delete_account".
        val packet = Packet("", sendSeq, versionCode, "user", "delete_account")
        sendSeq++
        return toJson(packet)
    }

    fun load(scenarioId: Int, saveKey: String): String {
        val packet = Packet(
            "", sendSeq, versionCode, "scenario", "load",
            mapOf(Pair("scenario_id", scenarioId),
                    Pair("save_key", saveKey))
        )
        sendSeq++
        return toJson(packet)
    }

    fun imReady(scenarioId: Int): String {
        val packet = Packet(
            "", sendSeq, versionCode, "scenario", "im_ready",
            mapOf(Pair("scenario_id", scenarioId))
        )
        sendSeq++
        return toJson(packet)
    }

    /**
     * The category slot holds "login" and the command is empty, unlike most builders, which put a
     * subject in the category and an action in the command.
     */
    fun login(loginInfo: LoginInfo): String {
        val packet = Packet(
            "", sendSeq, versionCode, "login", "",
            mapOf(Pair("login_info", loginInfo))
        )
        sendSeq++
        return toJson(packet)
    }

    /**
     * The Message object goes into the map unconverted, so its JSON shape depends entirely on
     * objToJson.
     */
    fun msg(message: Message): String {
        val packet = Packet(
            "", sendSeq, versionCode, "play", "msg",
            mapOf(Pair("message", message))
        )
        sendSeq++
        return toJson(packet)
    }

    /**
     * msgAck, okEffect and okMsg send the same scenario_id and ack_id payload, and differ only in
     * category and command.
     */
    fun msgAck(scenarioId: Int, ackId: String): String {
        val packet = Packet(
            "", sendSeq, versionCode, "play", "msg_ack",
            mapOf(Pair("scenario_id", scenarioId),
                    Pair("ack_id", ackId))
        )
        sendSeq++
        return toJson(packet)
    }

    fun okCall(scenarioId: Int, callTime: Int): String {
        val packet = Packet(
            "", sendSeq, versionCode, "play", "ok_call",
            mapOf(Pair("scenario_id", scenarioId),
                    Pair("call_time", callTime))
        )
        sendSeq++
        return toJson(packet)
    }

    fun okCallback(scenarioId: Int): String {
        val packet = Packet(
            "", sendSeq, versionCode, "play", "ok_callback",
            mapOf(Pair("scenario_id", scenarioId))
        )
        sendSeq++
        return toJson(packet)
    }

    fun okCode(scenarioId: Int, type: String): String {
        val packet = Packet(
            "", sendSeq, versionCode, "play", "ok_code",
            mapOf(Pair("scenario_id", scenarioId),
                    Pair("type", type))
        )
        sendSeq++
        return toJson(packet)
    }

    fun okEffect(scenarioId: Int, ackId: String): String {
        val packet = Packet(
            "", sendSeq, versionCode, "effect", "ok_effect",
            mapOf(Pair("scenario_id", scenarioId),
                    Pair("ack_id", ackId))
        )
        sendSeq++
        return toJson(packet)
    }

    fun okMsg(scenarioId: Int, ackId: String): String {
        val packet = Packet(
            "", sendSeq, versionCode, "play", "ok_msg",
            mapOf(Pair("scenario_id", scenarioId),
                    Pair("ack_id", ackId))
        )
        sendSeq++
        return toJson(packet)
    }

    fun openGacha(gachaId: String): String {
        val packet = Packet(
            "", sendSeq, versionCode, "shop", "open_gacha",
            mapOf(Pair("gacha_id", gachaId))
        )
        sendSeq++
        return toJson(packet)
    }

    /**
     * Thread-safe only with respect to other parse calls: the lock covers reading and updating
     * recvSeq, while the builders change sendSeq without it.
     */
    @Throws(ProtocolException::class)
    fun parse(text: String): Packet {
        synchronized(this) {
            val p = fromJson(text)!!
            // Packets must arrive with strictly increasing sequence numbers
            if (p.seq <= recvSeq) {
                // Equal or older sequences are rejected without changing recvSeq. For example,
                // with recvSeq 5, a seq of 5 throws, while a seq of 7 is accepted even though 6
                // was skipped.
                throw ProtocolException("wrong seq=" + p.seq + " recvSeq=" + recvSeq)
            } else {
                recvSeq = p.seq
            }
            return p
        }
    }

    /**
     * Throws if the key is missing or holds a non-String, because of the non-null cast.
     */
    fun parseString(value: Map<*, *>, name: String): String {
        return value[name] as String
    }

    fun passCall(scenarioId: Int): String {
        val packet = Packet(
            "", sendSeq, versionCode, "play", "pass_call",
            mapOf(Pair("scenario_id", scenarioId))
        )
        sendSeq++
        return toJson(packet)
    }

    fun passCallback(scenarioId: Int): String {
        val packet = Packet(
            "", sendSeq, versionCode, "play", "pass_callback",
            mapOf(Pair("scenario_id", scenarioId))
        )
        sendSeq++
        return toJson(packet)
    }

    fun pong(scenarioId: Int): String {
        val packet = Packet(
            "", sendSeq, versionCode, "play", "pong",
            mapOf(Pair("scenario_id", scenarioId))
        )
        sendSeq++
        return toJson(packet)
    }

    fun reqCodeCheck(scenarioId: Int, code: String): String {
        val packet = Packet(
            "", sendSeq, versionCode, "play", "code_check",
            mapOf(Pair("scenario_id", scenarioId),
                    Pair("code", code))
        )
        sendSeq++
        return toJson(packet)
    }

    /**
     * Sends the gold amount as given; no range is checked here.
     */
    fun reqCodeUseGold(scenarioId: Int, gold: Int): String {
        val packet = Packet(
            "", sendSeq, versionCode, "play", "code_use_gold",
            mapOf(Pair("scenario_id", scenarioId),
                    Pair("gold", gold))
        )
        sendSeq++
        return toJson(packet)
    }

    /**
     * The builders that take no arguments pass no parameter map to Packet.
     */
    fun reqGachaList(): String {
        val packet = Packet("", sendSeq, versionCode, "shop", "req_gacha_list")
        sendSeq++
        return toJson(packet)
    }

    fun reqGifticonList(): String {
        val packet = Packet("", sendSeq, versionCode, "gifticon", "req_list")
        sendSeq++
        return toJson(packet)
    }

    fun reqGifticonListCount(): String {
        val packet = Packet("", sendSeq, versionCode, "gifticon", "req_list_count")
        sendSeq++
        return toJson(packet)
    }

    fun reqPlaySpeed(scenarioId: Int): String {
        val packet = Packet(
            "",
            sendSeq,
            versionCode,
            "play",
            "req_play_speed",
            mapOf(Pair("scenario_id", scenarioId))
        )
        sendSeq++
        return toJson(packet)
    }

    fun reqPurchaseList(): String {
        val packet = Packet("", sendSeq, versionCode, "user", "req_purchase_list")
        sendSeq++
        return toJson(packet)
    }

    fun reqScenario(scenarioId: Int): String {
        val packet = Packet(
            "",
            sendSeq,
            versionCode,
            "scenario",
            "req_story",
            mapOf(Pair("scenario_id", scenarioId))
        )
        sendSeq++
        return toJson(packet)
    }

    /**
     * Like reqSalary, this puts its request name in the category slot and leaves the command
     * empty.
     */
    fun reqStageList(scenarioId: Int): String {
        val packet = Packet(
            "", sendSeq, versionCode, "req_stage_list", "",
            mapOf(Pair("scenario_id", scenarioId))
        )
        sendSeq++
        return toJson(packet)
    }

    fun reqUpdateUserName(userName: String): String {
        val packet = Packet(
            "", sendSeq, versionCode, "user", "update_username",
            mapOf(Pair("username", userName))
        )
        sendSeq++
        return toJson(packet)
    }

    fun reqUserAutopass(scenarioId: Int): String {
        val packet = Packet(
            "", sendSeq, versionCode, "user", "req_user_autopass",
            mapOf(Pair("scenario_id", scenarioId))
        )
        sendSeq++
        return toJson(packet)
    }

    fun reqUserTortetroSlot(): String {
        val packet = Packet("", sendSeq, versionCode, "user", "req_user_tortetro_slot")
        sendSeq++
        return toJson(packet)
    }

    /**
     * Passes an explicit empty map rather than omitting the parameters.
     */
    fun reqUserTicketList(): String {
        val packet =
            Packet(
                "",
                sendSeq,
                versionCode,
                "user",
                "req_user_ticket_list",
                mapOf()
            )
        sendSeq++
        return toJson(packet)
    }

    fun reqVerifyCouponCode(code: String): String {
        val packet = Packet(
            "", sendSeq, versionCode, "user", "req_verify_coupon_code",
            mapOf(Pair("code", code))
        )
        sendSeq++
        return toJson(packet)
    }

    fun reqPowerInfo(): String {
        val packet = Packet("", sendSeq, versionCode, "ad", "req_power_info")
        sendSeq++
        return toJson(packet)
    }

    /**
     * last_salary_time is sent as a Long, unlike the Int ids used elsewhere.
     */
    fun reqSalary(eventSalaryTime: Long): String {
        val packet =
            Packet(
                "", sendSeq, versionCode, "req_salary", "",
                mapOf(Pair("last_salary_time", eventSalaryTime))
            )
        sendSeq++
        return toJson(packet)
    }

    fun reqSaveList(scenarioId: Int): String {
        val packet = Packet(
            "", sendSeq, versionCode, "scenario", "req_save_list",
            mapOf(Pair("scenario_id", scenarioId))
        )
        sendSeq++
        return toJson(packet)
    }

    fun reset(scenarioId: Int): String {
        val packet = Packet(
            "", sendSeq, versionCode, "scenario", "reset",
            mapOf(Pair("scenario_id", scenarioId))
        )
        sendSeq++
        return toJson(packet)
    }

    /**
     * Sends user_id under the "user" category with the command "cancel_delete".
     */
    fun restoreMembership(userId: String): String {
        val packet = Packet(
            "", sendSeq, versionCode, "user", "cancel_delete",
            mapOf(Pair("user_id", userId))
        )
        sendSeq++
        return toJson(packet)
    }

    /**
     * The role, friend and room lists are nested under "backup_info" next to scenario_id, so the
     * whole play state travels in one packet.
     */
    fun save(
        scenarioId: Int,
        roleInfo: RoleInfo,
        friendList: List<PlayFriend>,
        roomList: List<PlayRoom>
    ): String {
        val backupInfo = mapOf(
            Pair("role_info", roleInfo),
            Pair("friend_list", friendList),
            Pair("room_list", roomList)
        )
        val packet = Packet(
            "", sendSeq, versionCode, "scenario", "save",
            mapOf(Pair("scenario_id", scenarioId),
                    Pair("backup_info", backupInfo))
        )
        sendSeq++
        return toJson(packet)
    }

    /**
     * The category is "push_token" and the command is the fixed platform string "android".
     */
    fun savePushToken(userId: String, token: String): String {
        val packet = Packet(
            "", sendSeq, versionCode, "push_token", "android",
            mapOf(Pair("user_id", userId),
                    Pair("token", token))
        )
        sendSeq++
        return toJson(packet)
    }

    /**
     * Nests scenario_id, ack_id and option_id inside "selected_info" instead of placing them at
     * the top level of the parameter map.
     */
    fun selected(scenarioId: Int, ackId: String, optionId: Int): String {
        val selectedInfo = mapOf(
            Pair("scenario_id", scenarioId),
            Pair("ack_id", ackId),
            Pair("option_id", optionId)
        )
        val packet = Packet(
            "", sendSeq, versionCode, "play", "selected",
            mapOf(Pair("selected_info", selectedInfo))
        )
        sendSeq++
        return toJson(packet)
    }

    /**
     * Overrides the receive counter directly. After setRecvSeq(10), parse rejects any packet with
     * seq 10 or lower.
     */
    fun setRecvSeq(seq: Int) {
        recvSeq = seq
    }

    /**
     * The next builder call stamps exactly this value and then increments it.
     */
    fun setSendSeq(seq: Int) {
        sendSeq = seq
    }

    /**
     * Affects only packets built after this call; earlier strings keep the old code.
     */
    fun setVersionCode(code: Int) {
        versionCode = code
    }

    /**
     * The only builder that sends scenario_type, alongside scenario_id.
     */
    fun start(scenarioType: Int, scenarioId: Int): String {
        val packet = Packet(
            "", sendSeq, versionCode, "scenario", "start",
            mapOf(Pair("scenario_type", scenarioType),
                    Pair("scenario_id", scenarioId))
        )
        sendSeq++
        return toJson(packet)
    }

    fun started(scenarioId: Int): String {
        val packet = Packet(
            "", sendSeq, versionCode, "scenario", "started",
            mapOf(Pair("scenario_id", scenarioId))
        )
        sendSeq++
        return toJson(packet)
    }

    fun stop(scenarioId: Int): String {
        val packet = Packet(
            "", sendSeq, versionCode, "scenario", "stop",
            mapOf(Pair("scenario_id", scenarioId))
        )
        sendSeq++
        return toJson(packet)
    }

    /**
     * Sends the speed value unchecked, so any valid range is left to the receiver.
     */
    fun updatePlaySpeed(scenarioId: Int, playSpeed: Int): String {
        val packet = Packet(
            "", sendSeq, versionCode, "play", "update_play_speed",
            mapOf(Pair("scenario_id", scenarioId),
                    Pair("play_speed", playSpeed))
        )
        sendSeq++
        return toJson(packet)
    }

    fun useGifticon(gifticonId: Int): String {
        val packet = Packet(
            "", sendSeq, versionCode, "gifticon", "use",
            mapOf(Pair("gifticon_id", gifticonId))
        )
        sendSeq++
        return toJson(packet)
    }

    /**
     * The same "wake_up" name is the key that getWaitComplete reads from decoded maps.
     */
    fun wakeUp(scenarioId: Int, gold: Int): String {
        val packet = Packet(
            "", sendSeq, versionCode, "play", "wake_up",
            mapOf(Pair("scenario_id", scenarioId),
                    Pair("gold", gold))
        )
        sendSeq++
        return toJson(packet)
    }
}
