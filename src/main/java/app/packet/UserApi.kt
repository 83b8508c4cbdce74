/*
 * Turns decoded server maps into user and invitation models and builds encoded user requests. Each
 * request reads sendSeq and ackSeq from the shared PacketSequencer into a Packet, increments
 * sendSeq after building it, and returns the encoded packet, so calls from one sequencer are
 * numbered in the order they are made. Parsers return null when their top-level key is absent or
 * not a map. Inside, required fields are cast directly and throw on mismatch, while optional
 * fields fall back to defaults. parseInviteInfo uses parseInviter both for the inviter and for
 * each invitation entry.
 */
package app.packet

import app.packet2.PacketSequencer
import app.signup.InviteInfo
import app.signup.InviteStatus
import app.signup.UserInviteInfo
import com.jalnelia.picka.model.play.user.UserInfo
import com.jalnelia.picka.model.system.Packet
import protocol.PacketSerializer

object UserApi: PacketSerializer {
    private fun parseInviter(map: Map<String, Any>?): InviteInfo? {
        // Only a null map gives null, so callers that pass a real map always get an InviteInfo.
        if (map == null) return null
        val userId = map["user_id"] as String
        val status = InviteStatus.fromCode(map["status"] as String)
        // toString accepts any value type, and a missing nickname becomes an empty string.
        val nickname = map["nickname"]?.toString() ?: ""
        // A missing or non-Double invite_timestamp throws; the value is truncated toward zero.
        val inviteTimestamp = (map["invite_timestamp"] as Double).toLong()

        return InviteInfo(
            userId = userId,
            status = status,
            nickname = nickname,
            inviteTimestamp = inviteTimestamp
        )
    }

    fun parseUserInfo(value: Map<String, Any>): UserInfo? =
        if (value.containsKey("user_info")) {
            // The return leaves the whole function, so a non-map user_info yields null just like a
            // missing one.
            val info = value["user_info"] as? Map<String, Any> ?: return null
            val userId = info["user_id"] as String
            // Only username, invite_code, signup_timestamp, is_regular_user and
            // regular_user_start_timestamp are optional; every other field throws if it is
            // missing.
            val userName = info["username"] as String? ?: ""
            val token = info["token"] as String
            val level = (info["level"] as Double).toInt()
            val version = (info["version"] as Double).toInt()
            val battery = (info["battery"] as Double).toInt()
            val gold = (info["gold"] as Double).toInt()
            val lastSalaryTime = (info["last_salary_time"] as Double).toLong()
            val salaryInterval = (info["salary_interval"] as Double).toLong()
            val salaryBattery = (info["salary_battery"] as Double).toInt()
            // now_time is passed on as serverTime.
            val nowTime = (info["now_time"] as Double).toLong()
            val activeScenarioId = (info["active_scenario_id"] as Double).toInt()
            val inviteCode = info["invite_code"]?.toString() ?: ""
            // A missing or non-Double signup_timestamp becomes 0; regular_user_start_timestamp
            // stays null instead of taking a default.
            val signupTimestamp = (info["signup_timestamp"] as? Double)?.toLong() ?: 0L
            val isRegularUser = (info["is_regular_user"] as? Boolean) ?: false
            val regularUserStartTimestamp = (info["regular_user_start_timestamp"] as? Double)?.toLong()

            UserInfo(
                userId = userId,
                username = userName,
                token = token,
                level = level,
                version = version,
                battery = battery,
                gold = gold,
                lastSalaryTime = lastSalaryTime,
                salaryInterval = salaryInterval,
                salaryBattery = salaryBattery,
                serverTime = nowTime,
                activeScenarioId = activeScenarioId,
                inviteCode = inviteCode,
                signupTimestamp = signupTimestamp,
                isRegularUser = isRegularUser,
                regularUserStartTimestamp = regularUserStartTimestamp
            )
        } else {
            null
        }

    fun parseInviteInfo(value: Map<String, Any>): UserInviteInfo? =
        if (value.containsKey("user_invite_info")) {
            val inviteInfo = value["user_invite_info"] as? Map<String, Any> ?: return null
            val inviteCode = inviteInfo["invite_code"] as? String // may be null
            // A missing or non-map inviter_info gives a null inviterInfo.
            val inviterInfo = parseInviter(inviteInfo["inviter_info"] as? Map<String, Any>)
            // invitation_list is required; each element is a non-null map, so the !! below cannot
            // fail, though a malformed entry throws inside parseInviter.
            val invitationList = inviteInfo["invitation_list"] as List<Map<String, Any>>

            UserInviteInfo(
                inviteCode = inviteCode,
                inviterInfo = inviterInfo,
                invitationList = invitationList.map { parseInviter(it)!! }
            )
        } else {
            null
        }

    fun requestInviteInfo(): String {
        val sequencer = PacketSequencer
        // This packet is built without a payload map, like the one in createInviteCode.
        val packet = Packet(
            "",
            sequencer.sendSeq,
            sequencer.ackSeq,
            "user",
            "req_user_invite_info"
        )
        sequencer.sendSeq++

        return encode(packet)
    }

    fun createInviteCode(): String {
        val sequencer = PacketSequencer
        val packet = Packet(
            "",
            sequencer.sendSeq,
            sequencer.ackSeq,
            "user",
            "create_invite_code"
        )
        sequencer.sendSeq++

        return encode(packet)
    }

    fun updateUsername(userName: String): String {
        val sequencer = PacketSequencer
        val packet = Packet(
            "",
            sequencer.sendSeq,
            sequencer.ackSeq,
            "user",
            "update_username",
            mapOf("username" to userName)
        )
        // The name is sent as given, with no checks on it here.
        sequencer.sendSeq++

        return encode(packet)
    }

    fun registerInviteCode(inviteCode: String): String {
        val sequencer = PacketSequencer
        val packet = Packet(
            "",
            sequencer.sendSeq,
            sequencer.ackSeq,
            "user",
            "register_invite_code",
            mapOf("invite_code" to inviteCode)
        )
        // The code is sent as given; the server's reply is not handled here.
        sequencer.sendSeq++

        return encode(packet)
    }
}
