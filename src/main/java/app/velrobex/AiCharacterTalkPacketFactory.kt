/*
 * Builds outgoing "ai_character_talk" request packets as serialized strings, and parses response
 * maps into talk-ticket, actor and summary models. Each builder takes the next send sequence
 * number and the current ack number from PacketSequencer. The parsers expect numbers as Double and
 * narrow them with toInt or toLong. A missing or mistyped key falls back to 0, an empty string,
 * false or an empty list. The exception is a missing talk ticket, which drops the whole actor or
 * summary.
 */
package app.velrobex

import com.jalnelia.picka.model.system.Packet
import protocol.PacketSerializer
import app.packet2.PacketSequencer
import app.priviza.model.PriviZaActor
import actor.PriviZaActorSummary
import model.PriviZaInfo
import app.priviza.model.PromotionActorSchedule
import error.TalkTicket
import error.UserTalkTicket
import app.scenario.parse.ScenarioPacketParser
import app.priviza.PriviZaHistoryMessage
import app.priviza.Sender

object AiCharacterTalkPacketFactory : PacketSerializer {
    /**
     * The payload map is empty, so only the command name tells this request apart from the others.
     */
    fun requestTalkInfo(): String {
        // Each sendSeq++ advances the send counter, so each packet must be built
        // and serialized only once. Building a packet and discarding it would leave a gap in the
        // sequence.
        return serialize(
            Packet(
                "",
                PacketSequencer.sendSeq++,
                PacketSequencer.ackSeq,
                "ai_character_talk",
                "req_character_talk_info",
                mapOf()
            )
        )
    }

    /**
     * For actor 7 bought for free, the payload is {ai_actor_id=7, is_free=true}.
     */
    fun buyTalkTicket(actorId: Int, isFree: Boolean): String {
        return serialize(
            Packet(
                "",
                PacketSequencer.sendSeq++,
                PacketSequencer.ackSeq,
                "ai_character_talk",
                "buy_talk_ticket",
                mapOf(
                    "ai_actor_id" to actorId,
                    "is_free" to isFree
                )
            )
        )
    }

    /**
     * The actor id is sent as an Int under ai_actor_id, the same key that buyTalkTicket and
     * sendUserSay use.
     */
    fun requestActorInfo(actorId: Int): String {
        return serialize(
            Packet(
                "",
                PacketSequencer.sendSeq++,
                PacketSequencer.ackSeq,
                "ai_character_talk",
                "req_actor_info",
                mapOf(
                    "ai_actor_id" to actorId
                )
            )
        )
    }

    /**
     * The full message history is sent on every call. Each message is flattened into a two-key
     * map, and the username goes next to it in the payload.
     */
    internal fun sendUserSay(actorId: Int, msgHistory: List<PriviZaHistoryMessage>, userName: String): String {
        return serialize(
            Packet(
                "",
                PacketSequencer.sendSeq++,
                PacketSequencer.ackSeq,
                "ai_character_talk",
                "user_say",
                mapOf(
                    "ai_actor_id" to actorId,
                    "msg_history" to msgHistory.map {
                        // "who" holds the Sender's string value, the same form that parseMessage
                        // reads back through Sender.fromValue.
                        mapOf(
                            "who" to it.who.value,
                            "message" to it.message
                        )
                    },
                    "username" to userName
                )
            )
        )
    }

    /**
     * Numbers are narrowed from Double, so an actor_id of 12.0 becomes 12. A missing actor id or
     * time becomes 0, and a missing is_free becomes false.
     */
    @Suppress("UNCHECKED_CAST")
    fun parseTalkSession(value: Map<String, Any>) = UserTalkTicket(
        actorId = (value["actor_id"] as? Double)?.toInt() ?: 0,
        startedAt = (value["started_at"] as? Double)?.toLong() ?: 0,
        endAt = (value["end_at"] as Double?)?.toLong() ?: 0,
        isFree = (value["is_free"] as? Boolean) ?: false,
    )

    @Suppress("UNCHECKED_CAST")
    private fun parseTalkTicketList(list: List<Any>?): List<UserTalkTicket> {
        // A null list gives an empty list. Items that are not maps are skipped through the
        // labelled return inside the argument expression.
        return list?.mapNotNull { item ->
            parseTalkSession(
                value = (item as? Map<String, Any>) ?: return@mapNotNull null
            )
        } ?: listOf()
    }

    /**
     * A missing or non-string "who" passes an empty string to Sender.fromValue. A missing message
     * becomes an empty string.
     */
    @Suppress("UNCHECKED_CAST")
    internal fun parseMessage(value: Map<String, Any>) = PriviZaHistoryMessage(
        who = Sender.fromValue(value = (value["who"] as? String) ?: ""),
        message = (value["message"] as? String) ?: "",
    )

    @Suppress("UNCHECKED_CAST")
    private fun parseFreeActorList(list: List<Any>?) =
        list?.mapNotNull { item ->
            val value = item as? Map<String, Any> ?: return@mapNotNull null
            // The schedule id is narrowed to Long, while actorId is narrowed to Int.
            PromotionActorSchedule(
                id = (value["id"] as? Double)?.toLong() ?: 0L,
                actorId = (value["actor_id"] as? Double)?.toInt() ?: 0,
                startedAt = (value["started_at"] as? Double)?.toLong() ?: 0L,
                endAt = (value["end_at"] as Double?)?.toLong() ?: 0L,
            )
        } ?: listOf()

    /**
     * Each of the three lists is parsed on its own, so a missing key empties only that list. A
     * missing banner URL becomes an empty string.
     */
    @Suppress("UNCHECKED_CAST")
    fun parseActorListResponse(value: Map<String, Any>) = PriviZaInfo(
        actorList = parseSummaryList(value["actor_summary_list"] as? List<Any>),
        userTalkTicketList = parseTalkTicketList(value["user_talk_ticket_list"] as? List<Any>),
        freeActorList = parseFreeActorList(value["free_actor_list"] as? List<Any>),
        bannerImageUrl = (value["banner_image_url"] as? String) ?: ""
    )

    /**
     * The actorId argument is passed only to the scenario parser. The actor's own id comes from
     * the map's "id" key.
     */
    @Suppress("UNCHECKED_CAST")
    fun parseActor(value: Map<String, Any>, actorId: Long): PriviZaActor? {
        val id = (value["id"] as? Double)?.toInt() ?: 0
        val name = (value["name"] as? String) ?: ""
        val profileImageUrl = (value["profile_image_url"] as? String) ?: ""
        val situation = (value["situation"] as? String) ?: ""
        val situationDetail = (value["situation_detail"] as? String) ?: ""
        val description = (value["description"] as? String) ?: ""
        // An item that is not a map reaches parseScenarioListItem as null. Any item it returns
        // null for is dropped from the list.
        val scenarioList = (value["scenario_list_that_appears"] as? List<*>)?.mapNotNull {
            ScenarioPacketParser.parseScenarioListItem(
                actorId,
                it as? Map<String, Any>?,
            )
        } ?: listOf()
        // Without a talk_ticket map, the whole actor is discarded and null is returned.
        val talkTicket = parseTalkTicket(
            value = value["talk_ticket"] as? Map<String, Any>?
        ) ?: return null
        val greetingMessage = (value["greeting_message"] as? String) ?: ""
        val lock = (value["lock"] as? Boolean) ?: false
        // These three fields stay null when absent, unlike the other strings, which fall back to
        // an empty string.
        val unlockDescription = value["unlock_description"] as? String
        val badge = value["badge"] as? String
        val badgeColor = value["badge_color"] as? String

        return PriviZaActor(
            id = id,
            name = name,
            profileImageUrl = profileImageUrl,
            situation = situation,
            situationDetail = situationDetail,
            description = description,
            scenarioList = scenarioList,
            talkTicket = talkTicket,
            greetingMessage = greetingMessage,
            lock = lock,
            unlockDescription = unlockDescription,
            badge = badge,
            badgeColor = badgeColor,
        )
    }

    /**
     * Null is returned only when the map itself is missing. A present map with missing keys gives
     * zeros, so {gold=30.0} becomes TalkTicket(30, 0).
     */
    @Suppress("UNCHECKED_CAST")
    private fun parseTalkTicket(value: Map<String, Any>?): TalkTicket? {
        if (value == null) return null
        return TalkTicket(
            gold = (value["gold"] as? Double)?.toInt() ?: 0,
            period = (value["period"] as? Double)?.toInt() ?: 0
        )
    }

    /**
     * Summaries without a talk ticket come back as null and are dropped, so the result can be
     * shorter than the input list.
     */
    @Suppress("UNCHECKED_CAST")
    private fun parseSummaryList(jsonSummaryList: List<Any>?) =
        jsonSummaryList?.mapNotNull { item ->
            (item as? Map<String, Any>)?.let {
                parseActorSummary(
                    summary = it
                )
            }
        } ?: listOf()

    @Suppress("UNCHECKED_CAST")
    fun parseActorSummary(summary: Map<String, Any>): PriviZaActorSummary? {
        val talkTicket = parseTalkTicket(
            value = summary["talk_ticket"] as? Map<String, Any>?
        ) ?: return null
        // Scenario titles that are not strings become an empty string instead of being removed, so
        // the title count matches the input list.
        return PriviZaActorSummary(
            id = (summary["id"] as? Double)?.toInt() ?: 0,
            name = (summary["name"] as? String) ?: "",
            profileImageUrl = (summary["profile_image_url"] as? String) ?: "",
            situation = (summary["situation"] as? String) ?: "",
            scenarioTitleList = (summary["scenario_title_list_that_appears"] as? List<*>)?.map { title ->
                (title as? String) ?: ""
            } ?: listOf(),
            talkTicket = talkTicket,
            lock = (summary["lock"] as? Boolean) ?: false,
            unlockDescription = summary["unlock_description"] as? String,
            badge = summary["badge"] as? String,
            badgeColor = summary["badge_color"] as? String,
        )
    }
}
