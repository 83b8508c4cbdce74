/*
 * Builds the JSON request strings the client sends and checks the packets it receives, all through
 * one singleton that owns the protocol counters. Every builder puts the current sendSeq and
 * versionCode into a Packet with a category, a request name and an optional body map. It then
 * raises sendSeq by one and returns the toJson text, so successive requests carry rising numbers
 * until a counter is reset. parse is the inbound side: it decodes text and accepts a packet only
 * when its seq exceeds recvSeq, which it then raises. init, setSendSeq and setRecvSeq restart or
 * resume the counters, and packets built before setVersionCode carry version 0.
 */
package com.jalnelia.picka.data.protocol

import com.jalnelia.picka.data.db.room.entity.PlayFriend
import com.jalnelia.picka.data.db.room.entity.PlayRoom
import com.jalnelia.picka.data.protocol.model.LoginInfo
import com.jalnelia.picka.data.protocol.model.Message
import com.jalnelia.picka.data.protocol.model.Packet
import com.jalnelia.picka.data.protocol.model.RoleInfo
import com.jalnelia.picka.data.protocol.model.WaitInfo
import wd.c_2 as ProtocolException

// Builds outgoing request strings and reads wait info and sequence-checked packets.
object Protocol {
    /**
     * Sequence number stamped into the next outgoing packet; each builder uses it and then raises
     * it by one, so the first build after init carries 1 and leaves 2.
     */
    private var sendSeq = 1
    /**
     * Highest seq accepted by parse so far; at 0 any packet with seq 1 or more passes.
     */
    private var recvSeq = 0

    /**
     * Version stamped into every outgoing packet; stays 0 until setVersionCode is called.
     */
    private var versionCode = 0

    /**
     * Reads the nested wait_info map; scenario_id, room_id, remain_sec and gold must be numbers
     * held as Double, since a missing key or another type makes the cast throw, while wait_type
     * and is_free fall back to dynamic and false when absent or null.
     */
    fun getWaitInfo(value: Map<*, *>): WaitInfo {
        val map = value["wait_info"] as Map<*, *>
        // toInt truncates toward zero, so both 12.0 and 12.7 become 12.
        val scenarioId = (map["scenario_id"] as Double).toInt()
        val waitType = map["wait_type"] as String? ?: "dynamic"
        val roomId = (map["room_id"] as Double).toInt()
        val remainSec = (map["remain_sec"] as Double).toInt()
        val gold = (map["gold"] as Double).toInt()
        val isFree = map["is_free"] as Boolean? ?: false
        // One clock reading serves as both the start time and the base of the end time, so the two
        // differ by exactly remainSec seconds.
        val currentTimeMillis = System.currentTimeMillis()
        // The last argument is the end time in milliseconds: with remainSec = 90 and a clock of
        // 1,000,000 ms it is 1,090,000.
        return WaitInfo(
            scenarioId,
            waitType,
            roomId,
            remainSec,
            gold,
            isFree,
            currentTimeMillis,
            currentTimeMillis + remainSec * 1000
        )
    }

    /**
     * Only a missing key yields dynamic; a present key whose value is null or not a String makes
     * the cast throw, unlike getWaitInfo, which treats a null wait_type as dynamic.
     */
    fun getWaitType(value: Map<*, *>): String {
        if (value.containsKey("wait_type")) {
            return value["wait_type"] as String
        }
        return "dynamic"
    }

    /**
     * Builds scenario/im_ready with only scenario_id in the body.
     */
    fun imReady(scenarioId: Int): String {
        val req = "im_ready"
        val p = Packet(
            "",
            sendSeq,
            versionCode,
            "scenario",
            req,
            mapOf("scenario_id" to scenarioId)
        )
        // Raised after the Packet is built so this packet carries the old value; raising it before
        // the constructor would make the first packet after init carry 2 instead of 1.
        sendSeq++
        return toJson(p)
    }

    /**
     * Restarts both counters, so the next outgoing packet carries seq 1 and parse again accepts
     * any seq from 1 up; versionCode is left unchanged.
     */
    fun init() {
        sendSeq = 1
        recvSeq = 0
    }

    /**
     * Builds user/delete_account with no body argument, so the Packet gets its constructor default
     * for the body.
     */
    fun leaveMember(): String {
        val packet = Packet(
            "",
            sendSeq,
            versionCode,
            "user",
            "delete_account"
        )
        sendSeq++
        return toJson(packet)
    }

    fun load(scenarioId: Int, saveKey: String): String {
        val request = "load"
        val body = mapOf("scenario_id" to scenarioId, "save_key" to saveKey)
        val p = Packet(
            "",
            sendSeq,
            versionCode,
            "scenario",
            request,
            body
        )
        sendSeq++
        return toJson(p)
    }

    /**
     * The category slot holds login and the request name is empty; the LoginInfo object itself,
     * not a map of its fields, goes under login_info.
     */
    fun login(loginInfo: LoginInfo): String {
        val p = Packet(
            "",
            sendSeq,
            versionCode,
            "login",
            "",
            mapOf("login_info" to loginInfo)
        )
        sendSeq++

        return toJson(p)
    }

    /**
     * The Message object is placed under the message key of a play/msg packet.
     */
    fun msg(message: Message): String {
        val m = mapOf("message" to message)
        val p = Packet(
            "",
            sendSeq,
            versionCode,
            "play",
            "msg",
            m
        )
        sendSeq++
        return toJson(p)
    }

    /**
     * Same body shape as okMsg and okEffect; only the request name msg_ack tells it apart from
     * okMsg.
     */
    fun msgAck(scenarioId: Int, ackId: String): String {
        val m = mapOf("scenario_id" to scenarioId, "ack_id" to ackId)
        val p = Packet(
            "",
            sendSeq,
            versionCode,
            "play",
            "msg_ack",
            m
        )
        sendSeq++
        return toJson(p)
    }

    /**
     * call_time is sent as the Int given, with no conversion.
     */
    fun okCall(scenarioId: Int, callTime: Int): String {
        val m = mapOf("scenario_id" to scenarioId, "call_time" to callTime)
        val p = Packet(
            "",
            sendSeq,
            versionCode,
            "play",
            "ok_call",
            m
        )
        sendSeq++

        return toJson(p)
    }

    fun okCallback(scenarioId: Int): String {
        val m = mapOf("scenario_id" to scenarioId)
        val p = Packet(
            "",
            sendSeq,
            versionCode,
            "play",
            "ok_callback",
            m
        )
        sendSeq++

        return toJson(p)
    }

    fun okCode(scenarioId: Int, type: String): String {
        val m = mapOf("scenario_id" to scenarioId, "type" to type)
        val p = Packet(
            "",
            sendSeq,
            versionCode,
            "play",
            "ok_code",
            m
        )
        sendSeq++

        return toJson(p)
    }

    /**
     * Unlike the other acknowledgements, this one uses the effect category rather than play.
     */
    fun okEffect(scenarioId: Int, ackId: String): String {
        val m = mapOf("scenario_id" to scenarioId, "ack_id" to ackId)
        val p = Packet(
            "",
            sendSeq,
            versionCode,
            "effect",
            "ok_effect",
            m
        )
        sendSeq++

        return toJson(p)
    }

    fun okMsg(scenarioId: Int, ackId: String): String {
        val m = mapOf("scenario_id" to scenarioId, "ack_id" to ackId)
        val p = Packet(
            "",
            sendSeq,
            versionCode,
            "play",
            "ok_msg",
            m
        )
        sendSeq++

        return toJson(p)
    }

    /**
     * gacha_id is a String here, whereas vote and gifticon ids are sent as Int.
     */
    fun openGacha(gachaId: String): String {
        val m = mapOf("gacha_id" to gachaId)
        val p = Packet(
            "",
            sendSeq,
            versionCode,
            "shop",
            "open_gacha",
            m
        )
        sendSeq++
        return toJson(p)
    }

    // Rejects packets whose sequence number is not newer than the last one received.
    @Throws(ProtocolException::class)
    fun parse(text: String): Packet {
        val p: Packet
        // The check and the update of recvSeq share one lock on the object, so two concurrent
        // calls cannot both accept the same seq.
        synchronized(this) {
            // The !! turns a null decode result into a NullPointerException, which is not the
            // ProtocolException declared for this method.
            p = fromJson(text)!!
            // Equal counts as stale: with recvSeq = 5, a seq of 5 or 3 is rejected and recvSeq
            // stays 5.
            if (p.seq <= recvSeq) {
                throw ProtocolException("wrong seq=" + p.seq + " recvSeq=" + recvSeq)
            }
            // Gaps are allowed: from recvSeq = 5, a packet with seq 8 is accepted and the next one
            // must exceed 8.
            recvSeq = p.seq
        }
        return p
    }

    /**
     * Throws when the key is missing or its value is not a String; no default is applied.
     */
    fun parseString(value: Map<*, *>, name: String): String {
        return value[name] as String
    }

    fun passCall(scenarioId: Int): String {
        val m = mapOf("scenario_id" to scenarioId)
        val p = Packet(
            "",
            sendSeq,
            versionCode,
            "play",
            "pass_call",
            m
        )
        sendSeq++

        return toJson(p)
    }

    fun passCallback(scenarioId: Int): String {
        val m = mapOf("scenario_id" to scenarioId)
        val p = Packet(
            "",
            sendSeq,
            versionCode,
            "play",
            "pass_callback",
            m
        )
        sendSeq++

        return toJson(p)
    }

    /**
     * pong is built like any other request, so it also uses up one sendSeq value.
     */
    fun pong(scenarioId: Int): String {
        val m = mapOf("scenario_id" to scenarioId)
        val p = Packet(
            "",
            sendSeq,
            versionCode,
            "play",
            "pong",
            m
        )
        sendSeq++

        return toJson(p)
    }

    /**
     * The code string is sent exactly as given, with no trimming or checking here.
     */
    fun reqCodeCheck(scenarioId: Int, code: String): String {
        val m = mapOf("scenario_id" to scenarioId, "code" to code)
        val p = Packet(
            "",
            sendSeq,
            versionCode,
            "play",
            "code_check",
            m
        )
        sendSeq++

        return toJson(p)
    }

    fun reqCodeUseGold(scenarioId: Int, gold: Int): String {
        val m = mapOf("scenario_id" to scenarioId, "gold" to gold)
        val p = Packet(
            "",
            sendSeq,
            versionCode,
            "play",
            "code_use_gold",
            m
        )
        sendSeq++

        return toJson(p)
    }

    /**
     * Requests without a body, such as this one, leave out the last Packet argument.
     */
    fun reqGachaList(): String {
        val packet = Packet(
            "",
            sendSeq,
            versionCode,
            "shop",
            "req_gacha_list"
        )
        sendSeq++
        return toJson(packet)
    }

    fun reqGifticonList(): String {
        val packet = Packet(
            "",
            sendSeq,
            versionCode,
            "gifticon",
            "req_list"
        )
        sendSeq++
        return toJson(packet)
    }

    fun reqGifticonListCount(): String {
        val packet = Packet(
            "",
            sendSeq,
            versionCode,
            "gifticon",
            "req_list_count"
        )
        sendSeq++

        return toJson(packet)
    }

    /**
     * Sends only scenario_id; updatePlaySpeed is the builder that sends a play_speed value.
     */
    fun reqPlaySpeed(scenarioId: Int): String {
        val m = mapOf("scenario_id" to scenarioId)
        val p = Packet(
            "",
            sendSeq,
            versionCode,
            "play",
            "req_play_speed",
            m
        )
        sendSeq++

        return toJson(p)
    }

    fun reqPowerInfo(): String {
        val packet = Packet(
            "",
            sendSeq,
            versionCode,
            "ad",
            "req_power_info"
        )
        sendSeq++

        return toJson(packet)
    }

    fun reqPurchaseList(): String {
        val packet = Packet(
            "",
            sendSeq,
            versionCode,
            "user",
            "req_purchase_list"
        )
        sendSeq++

        return toJson(packet)
    }

    /**
     * The action req_salary sits in the category slot with an empty request name, and the Long
     * time goes under last_salary_time.
     */
    fun reqSalary(eventSalaryTime: Long): String {
        val m = mapOf("last_salary_time" to eventSalaryTime)
        val p = Packet(
            "",
            sendSeq,
            versionCode,
            "req_salary",
            "",
            m
        )
        sendSeq++

        return toJson(p)
    }

    fun reqSaveList(scenarioId: Int): String {
        val saveListRequest = "req_save_list"
        val body = mapOf("scenario_id" to scenarioId)
        // sendSeq++ inside the call passes the current value and then raises it, the same effect
        // as the separate increment in the other builders.
        val p = Packet("", sendSeq++, versionCode, "scenario", saveListRequest, body)

        return toJson(p)
    }

    /**
     * The request name sent is req_story, not a name built from the method name.
     */
    fun reqScenario(scenarioId: Int): String {
        val m = mapOf("scenario_id" to scenarioId)
        val p = Packet(
            "",
            sendSeq,
            versionCode,
            "scenario",
            "req_story",
            m
        )
        sendSeq++

        return toJson(p)
    }

    /**
     * Like login and reqSalary, the action name goes in the category slot and the request name is
     * empty.
     */
    fun reqStageList(scenarioId: Int): String {
        val req = "req_stage_list"
        val p = Packet(
            "",
            sendSeq,
            versionCode,
            req,
            "",
            mapOf("scenario_id" to scenarioId)
        )
        sendSeq++
        return toJson(p)
    }

    fun reqUpdateUserName(userName: String): String {
        val packet = Packet(
            "",
            sendSeq,
            versionCode,
            "user",
            "update_username",
            mapOf("username" to userName)
        )
        sendSeq++

        return toJson(packet)
    }

    /**
     * Though it takes a scenario_id, this request is filed under the user category.
     */
    fun reqUserAutopass(scenarioId: Int): String {
        val m = mapOf("scenario_id" to scenarioId)
        val p = Packet(
            "",
            sendSeq,
            versionCode,
            "user",
            "req_user_autopass",
            m
        )
        sendSeq++

        return toJson(p)
    }

    fun reqUserTortetroSlot(): String {
        val packet = Packet(
            "",
            sendSeq,
            versionCode,
            "user",
            "req_user_tortetro_slot"
        )
        sendSeq++

        return toJson(packet)
    }

    fun reqUserTicketList(): String {
        // Passes an explicit emptyMap body instead of leaving the argument out, and increments
        // inline as reqSaveList does.
        val packet = Packet(
            "",
            sendSeq++,
            versionCode,
            "user",
            "req_user_ticket_list",
            emptyMap()
        )
        return toJson(packet)
    }

    fun reqVerifyCouponCode(code: String): String {
        val packet = Packet(
            "",
            sendSeq,
            versionCode,
            "user",
            "req_verify_coupon_code",
            mapOf("code" to code)
        )
        sendSeq++

        return toJson(packet)
    }

    fun reqVoteInfo(voteId: Int): String {
        val packet = Packet(
            "",
            sendSeq,
            versionCode,
            "vote",
            "req_vote_info",
            mapOf("vote_id" to voteId)
        )
        sendSeq++

        return toJson(packet)
    }

    fun reqVoteItems(voteId: Int): String {
        val packet = Packet(
            "",
            sendSeq,
            versionCode,
            "vote",
            "req_vote_items",
            mapOf("vote_id" to voteId)
        )
        sendSeq++

        return toJson(packet)
    }

    fun reset(scenarioId: Int): String {
        val resetRequest = "reset"
        val p = Packet(
            "",
            sendSeq,
            versionCode,
            "scenario",
            resetRequest,
            mapOf("scenario_id" to scenarioId)
        )
        sendSeq++
        return toJson(p)
    }

    fun restoreMembership(userId: String): String {
        val packet = Packet(
            "",
            sendSeq,
            versionCode,
            "user",
            "cancel_delete",
            mapOf("user_id" to userId)
        )
        sendSeq++

        return toJson(packet)
    }

    /**
     * Nullable role, friend and room values go into the nested map as they are; how nulls appear
     * in the text depends on toJson.
     */
    fun save(
        scenarioId: Int,
        roleInfo: RoleInfo?,
        friendList: List<PlayFriend>?,
        roomList: List<PlayRoom>?
    ): String {
        val inNestedBody = mapOf(
            "role_info" to roleInfo, "friend_list" to friendList, "room_list" to roomList
        )
        // Resulting shape: scenario_id at the top level and the three backup values under
        // backup_info.
        val body = mapOf("scenario_id" to scenarioId, "backup_info" to inNestedBody)

        val p = Packet("", sendSeq++, versionCode, "scenario", "save", body)
        return toJson(p)
    }

    /**
     * Category push_token with request name android; user id and token are sent as given.
     */
    fun savePushToken(userId: String, token: String): String {
        val packet = Packet(
            "",
            sendSeq,
            versionCode,
            "push_token",
            "android",
            mapOf("user_id" to userId, "token" to token)
        )
        sendSeq++

        return toJson(packet)
    }

    /**
     * Unlike the other play requests, the fields sit one level down under selected_info.
     */
    fun selected(scenarioId: Int, ackId: String, optionId: Int): String {
        val m = mapOf(
            "selected_info" to mapOf("scenario_id" to scenarioId, "ack_id" to ackId, "option_id" to optionId)
        )
        val p = Packet(
            "",
            sendSeq,
            versionCode,
            "play",
            "selected",
            m
        )
        sendSeq++
        return toJson(p)
    }


    /**
     * Sets the floor for parse: after setRecvSeq(10) the next accepted packet needs seq 11 or
     * more.
     */
    fun setRecvSeq(recvSeq: Int) {
        this.recvSeq = recvSeq
    }

    /**
     * The next built packet carries exactly this value, so setSendSeq(40) makes the next request
     * carry 40 and leaves 41.
     */
    fun setSendSeq(sendSeq: Int) {
        this.sendSeq = sendSeq
    }

    /**
     * Affects only packets built afterwards; strings already returned keep the old version.
     */
    fun setVersionCode(versionCode: Int) {
        this.versionCode = versionCode
    }

    /**
     * The only scenario builder here that also sends scenario_type alongside scenario_id.
     */
    fun start(scenarioType: Int, scenarioId: Int): String {
        val packet = Packet(
            "",
            sendSeq,
            versionCode,
            "scenario",
            "start",
            mapOf("scenario_type" to scenarioType, "scenario_id" to scenarioId)
        )
        sendSeq++
        return toJson(packet)
    }

    fun started(scenarioId: Int): String {
        val req = "started"
        val p = Packet(
            "",
            sendSeq,
            versionCode,
            "scenario",
            req,
            mapOf("scenario_id" to scenarioId)
        )
        sendSeq++
        return toJson(p)
    }

    fun stop(scenarioId: Int): String {
        val req = "stop"
        val p = Packet(
            "",
            sendSeq,
            versionCode,
            "scenario",
            req,
            mapOf("scenario_id" to scenarioId)
        )
        sendSeq++
        return toJson(p)
    }

    /**
     * subscribeTopic and unsubscribeTopic differ only in the request name; the topic is sent as
     * given.
     */
    fun subscribeTopic(topic: String): String {
        val packet = Packet(
            "",
            sendSeq,
            versionCode,
            "push_notification",
            "subscribe_topic",
            mapOf("topic" to topic)
        )
        sendSeq++
        return toJson(packet)
    }

    fun unsubscribeTopic(topic: String): String {
        val packet = Packet(
            "",
            sendSeq,
            versionCode,
            "push_notification",
            "unsubscribe_topic",
            mapOf("topic" to topic)
        )
        sendSeq++
        return toJson(packet)
    }

    fun updatePlaySpeed(scenarioId: Int, playSpeed: Int): String {
        val m = mapOf("scenario_id" to scenarioId, "play_speed" to playSpeed)
        val p = Packet(
            "",
            sendSeq,
            versionCode,
            "play",
            "update_play_speed",
            m
        )
        sendSeq++
        return toJson(p)
    }

    fun useGifticon(gifticonId: Int): String {
        val packet = Packet(
            "",
            sendSeq,
            versionCode,
            "gifticon",
            "use",
            mapOf("gifticon_id" to gifticonId)
        )
        sendSeq++
        return toJson(packet)
    }

    /**
     * gold is sent as the Int given; no check against any balance is made here.
     */
    fun wakeUp(scenarioId: Int, gold: Int): String {
        val m = mapOf("scenario_id" to scenarioId, "gold" to gold)
        val p = Packet(
            "",
            sendSeq,
            versionCode,
            "play",
            "wake_up",
            m
        )
        sendSeq++

        return toJson(p)
    }
}
