// Stand-in for the app's server: the AI companion (`ai_character_talk`): the actors (some opened by a story's ending),
// talk tickets paid with gold, and the actor's answer to the user's line. The answer stands in for an AI service: it is
// composed from the actor's own data and what the request names (the user's words and the talk so far).
package standin.server

import java.util.logging.Logger

/** A talk ticket a user bought for an actor: its period in server microseconds and whether it was free. */
class TalkTicketHeld(val actorId: Int, val startedAt: Long, val endAt: Long, val isFree: Boolean)

/** Answers the `ai_character_talk` requests of one connection. */
class CompanionTalk(private val state: ServerState, private val send: (String, String, Map<String, Any?>) -> Unit) {

    private val catalog = Catalog(state) { _, _, _ -> }

    fun handle(u: User, sub: String, v: Map<String, Any?>) {
        when (sub) {
            "req_character_talk_info" -> talkInfo(u)
            "req_actor_info" -> CompanionData.actor(actorId(v))?.let { send("ai_character_talk", "actor_info", actorInfo(u, it)) }
            "buy_talk_ticket" -> buyTicket(u, v)
            "user_say" -> userSay(u, v)
            else -> LOG.fine("ai_character_talk/$sub accepted")
        }
    }

    private fun actorId(v: Map<String, Any?>): Int = (v["ai_actor_id"] as? Number)?.toInt() ?: -1

    private fun activeTicket(u: User, actorId: Int, now: Long): TalkTicketHeld? =
        u.talkTickets.lastOrNull { it.actorId == actorId && it.startedAt <= now && now <= it.endAt }

    private fun talkInfo(u: User) {
        val today = state.nowMicros() / ShopData.MICROS_PER_DAY
        send(
            "ai_character_talk", "character_talk_info", linkedMapOf(
                "actor_summary_list" to CompanionData.actors.map { summary(u, it) },
                "user_talk_ticket_list" to u.talkTickets.map(::ticket),
                "free_actor_list" to CompanionData.freeActors.map { freeActor(it, today) },
                "banner_image_url" to state.fileBase + CompanionData.BANNER_IMAGE,
            )
        )
    }

    /**
     * Sells a talk ticket for the actor's price in gold, or gives a free one while the actor is on a free-talk promotion
     * and the user had none for it today; refused when the actor is locked, a free one is asked while one is held, no
     * free one is due, or gold is short. While one is held, the one sold runs on from the held ticket's end: it lasts
     * from now (the chat joins the tickets valid now into one span) until a period after that end.
     */
    private fun buyTicket(u: User, v: Map<String, Any?>) {
        val actor = CompanionData.actor(actorId(v))
        val now = state.nowMicros()
        val free = v["is_free"] == true
        val active = actor?.let { activeTicket(u, it.id, now) }
        val reason = when {
            actor == null || locked(u, actor) -> "locked_ai_actor"
            free && active != null -> "already_buy_talk_ticket"
            free && !isFreeDue(u, actor.id, now) -> "no_free_time"
            !free && u.gold < actor.ticketGold -> "no_gold"
            else -> null
        }
        if (reason != null) {
            send("ai_character_talk", "fail_buy_talk_ticket", mapOf("reason" to reason))
            return
        }
        if (!free) u.gold -= actor!!.ticketGold
        val held = TalkTicketHeld(actor!!.id, now, (active?.endAt ?: now) + actor.ticketMinutes * 60L * 1_000_000, free)
        u.talkTickets.add(held)
        send(
            "ai_character_talk", "ok_buy_talk_ticket", linkedMapOf(
                "user_talk_ticket" to ticket(held),
                "gold_info" to linkedMapOf("gold" to u.gold, "total_gold" to u.gold),
            )
        )
    }

    /** At the first ending the user reaches in story [scenarioId], tells the user of each actor that the ending opens. */
    fun storyEnded(u: User, scenarioId: Int) {
        if (u.progress[scenarioId]?.endings?.size != 1) return
        for (a in CompanionData.actors.filter { it.unlockScenarioId == scenarioId }) {
            send("ai_character_talk", "actor_unlocked", linkedMapOf("actor_summary" to summary(u, a), "actor_info" to actorInfo(u, a)))
        }
    }

    /** Whether the actor is locked to the user: it has a story to unlock it, of which the user has reached no ending. */
    private fun locked(u: User, a: CompanionActorDef): Boolean =
        a.unlockScenarioId != null && u.progress[a.unlockScenarioId]?.endings.isNullOrEmpty()

    /** The actor's answer to the user's last line, while the user holds a talk ticket for the actor. */
    @Suppress("UNCHECKED_CAST")
    private fun userSay(u: User, v: Map<String, Any?>) {
        val actor = CompanionData.actor(actorId(v)) ?: return
        if (activeTicket(u, actor.id, state.nowMicros()) == null) {
            send("ai_character_talk", "fail_response", mapOf("ai_actor_id" to actor.id, "reason" to "no_available_talk_ticket"))
            return
        }
        send("ai_character_talk", "user_say_ack", mapOf("ai_actor_id" to actor.id))
        val history = v["msg_history"] as? List<Map<String, Any?>> ?: emptyList()
        val said = history.lastOrNull { it["who"] == "user" }?.get("message")?.toString().orEmpty().trim()
        val turns = history.count { it["who"] == "user" }
        send(
            "ai_character_talk", "response", linkedMapOf(
                "ai_actor_id" to actor.id,
                "msg" to linkedMapOf("who" to "ai_actor", "message" to answer(actor, u, said, turns)),
            )
        )
    }

    private fun answer(actor: CompanionActorDef, u: User, said: String, turns: Int): String {
        val words = said.lowercase().split(Regex("[^\\p{L}\\p{N}]+")).filter { it.isNotEmpty() }
        val topic = actor.topics.entries.firstOrNull { (word, _) -> words.any { it.startsWith(word) } }
        // a reader who has no name yet is not called by one
        val name = u.username.takeIf { it.isNotEmpty() }?.let { ", $it" }.orEmpty()
        val reply = when {
            said.isEmpty() -> "${actor.musings[turns % actor.musings.size].replaceFirstChar(Char::uppercase)}$name."
            topic != null -> "${topic.value.replaceFirstChar(Char::uppercase)}$name. You said \"$said\"."
            said.endsWith("?") -> "\"$said\" Hmm, good question$name. ${actor.musings[turns % actor.musings.size].replaceFirstChar(Char::uppercase)}."
            else -> "\"$said\"... ${actor.musings[turns % actor.musings.size].replaceFirstChar(Char::uppercase)}$name."
        }
        return reply
    }

    /** Whether the actor is on a free-talk promotion today and the user had no free ticket for it today. */
    private fun isFreeDue(u: User, actorId: Int, now: Long): Boolean {
        val today = now / ShopData.MICROS_PER_DAY
        return CompanionData.freeActors.any { it.actorId == actorId && it.fromDay <= 0 && 0 < it.toDay } &&
            u.talkTickets.none { it.isFree && it.actorId == actorId && it.startedAt / ShopData.MICROS_PER_DAY == today }
    }

    /** A promotion of the schedule as its days fall from [today] on, with an id of its own for each first day. */
    private fun freeActor(f: FreeActorDef, today: Long): Map<String, Any?> = linkedMapOf(
        "id" to (today + f.fromDay) * 100 + f.id,
        "actor_id" to f.actorId,
        "started_at" to (today + f.fromDay) * ShopData.MICROS_PER_DAY,
        "end_at" to (today + f.toDay) * ShopData.MICROS_PER_DAY - 1,
    )

    private fun summary(u: User, a: CompanionActorDef): Map<String, Any?> = linkedMapOf(
        "id" to a.id,
        "name" to a.name,
        "profile_image_url" to state.fileBase + CompanionData.profileImage(a),
        "situation" to a.situation,
        "scenario_title_list_that_appears" to a.scenarioIds.mapNotNull { state.story.scenario(it)?.title },
        "talk_ticket" to linkedMapOf("gold" to a.ticketGold, "period" to a.ticketMinutes),
        "lock" to locked(u, a),
        "unlock_description" to a.unlockDescription.takeIf { locked(u, a) },
        "badge" to a.badge,
        "badge_color" to a.badgeColor,
    )

    private fun actorInfo(u: User, a: CompanionActorDef): Map<String, Any?> = linkedMapOf(
        "id" to a.id,
        "name" to a.name,
        "profile_image_url" to state.fileBase + CompanionData.profileImage(a),
        "situation" to a.situation,
        "situation_detail" to a.situationDetail,
        "description" to a.description,
        "scenario_list_that_appears" to a.scenarioIds.mapNotNull { state.story.scenario(it) }.map { catalog.summary(u, it) },
        "talk_ticket" to linkedMapOf("gold" to a.ticketGold, "period" to a.ticketMinutes),
        "greeting_message" to a.greeting,
        "lock" to locked(u, a),
        "unlock_description" to a.unlockDescription.takeIf { locked(u, a) },
        "badge" to a.badge,
        "badge_color" to a.badgeColor,
    )

    private fun ticket(t: TalkTicketHeld): Map<String, Any?> = linkedMapOf(
        "actor_id" to t.actorId,
        "started_at" to t.startedAt,
        "end_at" to t.endAt,
        "is_free" to t.isFree,
    )

    private companion object {
        val LOG: Logger = Logger.getLogger("standin.server")
    }
}
