// Stand-in for the app's server: the shorts replies (feed, likes, reports, creators, dialog making, publishing).
package standin.server

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.logging.Logger

/** One short as the server keeps it. */
class ShortsStory(
    val id: Int,
    val creatorId: String,
    val scenarioId: Int,
    val actors: List<String>,
    val mainActor: String,
    var lines: List<ShortsLineDef>,
    val title: String,
    var description: String,
    val keyword: String,
    var backgroundColor: String,
    var publish: Boolean,
    /** Likes and views from outside the server's users (the shipped shorts' own counts). */
    val baseLikes: Int,
    var views: Int,
) {
    val likedBy = linkedSetOf<String>()
    val reportedBy = linkedMapOf<String, String>()
    val likes: Int get() = baseLikes + likedBy.size
}

/** The shorts' part of the server's memory: every short, each creator's nickname, each user's blocked creators. */
class ShortsStore(private val story: Story) {
    val stories = mutableListOf<ShortsStory>()
    /** Creator id → nickname; a user becomes a creator when a nickname is set. */
    val nicknames = linkedMapOf<String, String>()
    /** User id → creator ids that user blocked. */
    val blocked = linkedMapOf<String, MutableSet<String>>()
    private var nextId = 1

    init {
        ShortsData.creators.forEach { nicknames[it.creatorId] = it.nickname }
        ShortsData.shorts.forEach { d ->
            val s = story.scenario(d.scenarioId) ?: return@forEach
            add(d.creatorId, d.scenarioId, actorsOf(s).map { it.first }, d.mainActor, d.lines, d.title, d.description,
                d.keyword, d.backgroundColor, true, d.likes, d.views)
        }
    }

    fun add(
        creatorId: String, scenarioId: Int, actors: List<String>, mainActor: String, lines: List<ShortsLineDef>,
        title: String, description: String, keyword: String, backgroundColor: String, publish: Boolean,
        likes: Int = 0, views: Int = 0,
    ): ShortsStory = ShortsStory(
        nextId++, creatorId, scenarioId, actors, mainActor, lines, title, description, keyword, backgroundColor,
        publish, likes, views,
    ).also { stories += it }

    fun find(id: Int): ShortsStory? = stories.find { it.id == id }

    fun blockedBy(userId: String): MutableSet<String> = blocked.getOrPut(userId) { linkedSetOf() }

    /** The shorts [userId] sees in the feed, newest first: published, not reported by them, creator not blocked. */
    fun feed(userId: String): List<ShortsStory> = stories.asReversed().filter {
        it.publish && userId !in it.reportedBy && it.creatorId !in blockedBy(userId)
    }

    /** creator_info of the login reply and of the creator replies. */
    fun creatorInfo(creatorId: String): Map<String, Any?> {
        val own = stories.filter { it.creatorId == creatorId }
        return linkedMapOf(
            "creator_id" to creatorId,
            "nickname" to nicknames[creatorId].orEmpty(),
            "like_total" to own.sumOf { it.likes },
            "view_total" to own.sumOf { it.views },
            "banned" to false,
        )
    }

    companion object {
        /** A scenario's cast for shorts: its role and its actors, as (who, name). */
        fun actorsOf(s: ScenarioDef): List<Pair<String, String>> =
            listOf(s.role.actor to s.role.name) + s.actors.map { it.who to it.name }
    }
}

/** Answers `shorts/…` requests of one connection from [state] and the request. */
class Shorts(private val state: ServerState, private val send: (String, String, Map<String, Any?>) -> Unit) {
    private val store get() = state.shorts
    /** The dialog the writer is making for this connection; its timed parts are sent while it is this one. */
    private var writing: Any? = null

    @Suppress("UNCHECKED_CAST")
    fun handle(u: User, sub: String, v: Map<String, Any?>) {
        val storyId = (v["shorts_story_id"] as? Number)?.toInt() ?: -1
        val creatorId = v["creator_id"]?.toString().orEmpty()
        when (sub) {
            "req_shorts_scenarios" -> send("shorts", "shorts_scenarios", mapOf("scenarios" to state.story.scenarios.map {
                mapOf("shorts_scenario_info" to scenarioInfo(it))
            }))
            "req_shorts_story_list" -> send("shorts", "shorts_story_list", mapOf(
                "shorts_story_list" to page(store.feed(u.userId), v).map { wrapped(u, it) }
            ))
            "req_shorts_story" -> withStory(u, storyId, "fail_shorts_story", "not_found") {
                send("shorts", "ok_shorts_story", wrapped(u, it))
            }
            "like" -> withStory(u, storyId, "fail_like_shorts_story", "unknown") {
                if (!it.likedBy.add(u.userId)) fail("fail_like_shorts_story", storyId, "already_liked")
                else send("shorts", "ok_like_shorts_story", wrapped(u, it))
            }
            "undo_like" -> withStory(u, storyId, "fail_undo_like_shorts_story", "unknown") {
                if (!it.likedBy.remove(u.userId)) fail("fail_undo_like_shorts_story", storyId, "not_liked")
                else send("shorts", "ok_undo_like_shorts_story", wrapped(u, it))
            }
            "report" -> withStory(u, storyId, "fail_report_shorts_story", "unknown") {
                if (u.userId in it.reportedBy) fail("fail_report_shorts_story", storyId, "already_reported")
                else {
                    it.reportedBy[u.userId] = v["reason"]?.toString().orEmpty()
                    send("shorts", "ok_report_shorts_story", wrapped(u, it))
                }
            }
            "undo_report" -> withStory(u, storyId, "fail_undo_report_shorts_story", "unknown") {
                if (it.reportedBy.remove(u.userId) == null) fail("fail_undo_report_shorts_story", storyId, "not_reported")
                else send("shorts", "ok_undo_report_shorts_story", wrapped(u, it))
            }
            "view" -> withStory(u, storyId, "fail_view_shorts_story", "unknown") {
                it.views += 1
                send("shorts", "ok_view_shorts_story", mapOf("shorts_story_id" to it.id))
            }
            "block_creator" -> {
                if (creatorId !in store.nicknames || creatorId == u.userId || !store.blockedBy(u.userId).add(creatorId)) {
                    send("shorts", "fail_block_creator", mapOf("creator_id" to creatorId, "reason" to "unknown"))
                } else send("shorts", "ok_block_creator", mapOf("creator_id" to creatorId))
            }
            "undo_block_creator" -> {
                if (!store.blockedBy(u.userId).remove(creatorId)) {
                    send("shorts", "fail_undo_block_creator", mapOf("creator_id" to creatorId, "reason" to "not_blocked"))
                } else send("shorts", "ok_undo_block_creator", mapOf("creator_id" to creatorId))
            }
            "req_shorts_creator_info" -> if (creatorId in store.nicknames || creatorId == u.userId) {
                send("shorts", "ok_shorts_creator_info", mapOf("creator_info" to store.creatorInfo(creatorId)))
            } else {
                send("shorts", "fail_shorts_creator_info", mapOf("creator_id" to creatorId, "reason" to "not_found"))
            }
            "req_creator_shorts_story_list" -> {
                // the creator sees their own unpublished shorts too
                val own = store.stories.asReversed().filter { it.creatorId == creatorId && (it.publish || creatorId == u.userId) }
                send("shorts", "ok_creator_shorts_story_list", mapOf(
                    "creator_id" to creatorId, "shorts_story_list" to page(own, v).map { wrapped(u, it) }
                ))
            }
            "req_like_shorts_story_list" -> {
                val liked = store.stories.asReversed().filter { creatorId in it.likedBy && it.publish }
                send("shorts", "ok_like_shorts_story_list", mapOf(
                    "creator_id" to creatorId, "shorts_story_list" to page(liked, v).map { wrapped(u, it) }
                ))
            }
            "update_creator_info" -> updateNickname(u, v["nickname"]?.toString().orEmpty())
            "make_dialog" -> makeDialog(u, v)
            "cancel_dialog" -> {
                writing = null
                send("shorts", "ok_cancel_shorts_dialog", emptyMap())
            }
            "create_shorts_story" -> create(u, v)
            "update_shorts_story" -> {
                val s = store.find(storyId)
                if (s == null || s.creatorId != u.userId) {
                    send("shorts", "fail_update_shorts_story", mapOf("reason" to if (s == null) "not_found" else "not_creator"))
                    return
                }
                (v["background_color"] as? String)?.let { s.backgroundColor = it }
                (v["description"] as? String)?.let { s.description = it }
                (v["publish"] as? Boolean)?.let { s.publish = it }
                send("shorts", "ok_update_shorts_story", wrapped(u, s))
            }
            else -> LOG.fine("shorts/$sub accepted")
        }
    }

    private fun fail(sub: String, storyId: Int, reason: String) =
        send("shorts", sub, mapOf("shorts_story_id" to storyId, "reason" to reason))

    private inline fun withStory(u: User, id: Int, failSub: String, reason: String, then: (ShortsStory) -> Unit) {
        val s = store.find(id)?.takeIf { it.publish || it.creatorId == u.userId }
        if (s == null) fail(failSub, id, reason) else then(s)
    }

    private fun page(list: List<ShortsStory>, v: Map<String, Any?>): List<ShortsStory> {
        val offset = (v["offset"] as? Number)?.toInt()?.coerceAtLeast(0) ?: 0
        val size = (v["page_size"] as? Number)?.toInt()?.takeIf { it > 0 } ?: list.size
        return list.drop(offset).take(size)
    }

    private fun actorList(s: ScenarioDef?, whos: List<String>): List<Map<String, Any?>> {
        val cast = s?.let { ShortsStore.actorsOf(it) }.orEmpty()
        return whos.map { who ->
            // an actor's own picture; the role's, named after it as the story's role_info names it
            val image = s?.actor(who)?.image ?: "{files}$who-160x160.png"
            linkedMapOf("who" to who, "name" to (cast.find { it.first == who }?.second ?: who), "profile_image_url" to image.replace("{files}", state.fileBase))
        }
    }

    private fun scenarioInfo(s: ScenarioDef): Map<String, Any?> = linkedMapOf(
        "scenario_id" to s.id,
        "title" to s.title,
        "image" to s.image.replace("{files}", state.fileBase),
        "actor_list" to actorList(s, ShortsStore.actorsOf(s).map { it.first }),
        "is_available_ai_assistant" to true,
        "sample_prompts" to ShortsData.samplePrompts[s.id].orEmpty(),
    )

    /** {shorts_story_info: …} as ShortsParser.parseStory reads it, seen by [u]. */
    private fun wrapped(u: User, s: ShortsStory): Map<String, Any?> = mapOf("shorts_story_info" to linkedMapOf(
        "id" to s.id,
        "creator_id" to s.creatorId,
        "creator_nickname" to store.nicknames[s.creatorId].orEmpty(),
        "scenario_id" to s.scenarioId,
        "actor_list" to actorList(state.story.scenario(s.scenarioId), s.actors),
        "main_actor" to s.mainActor,
        "shorts_dialog_info" to messages(s.lines),
        "title" to s.title,
        "description" to s.description,
        "keyword" to s.keyword,
        "likes" to s.likes,
        "views" to s.views,
        "publish" to s.publish,
        "background_color" to s.backgroundColor,
        "has_liked" to (u.userId in s.likedBy),
        "blocked" to (s.creatorId in store.blockedBy(u.userId)),
    ))

    private fun messages(lines: List<ShortsLineDef>, from: Int = 0): List<Map<String, Any?>> =
        lines.mapIndexed { i, l -> linkedMapOf("index" to from + i, "who" to l.who, "message" to l.message, "type" to l.type) }

    private fun updateNickname(u: User, nickname: String) {
        val name = nickname.trim()
        val reason = when {
            name.length < 2 -> "too_short"
            name.length > 12 -> "too_long"
            !name.all { it.isLetterOrDigit() || it == ' ' || it == '_' } -> "not_allowed_character"
            ShortsData.bannedWords.any { name.contains(it, ignoreCase = true) } -> "not_allowed_word"
            store.nicknames.any { (id, n) -> id != u.userId && n.equals(name, ignoreCase = true) } -> "already_exist_nickname"
            else -> null
        }
        if (reason != null) {
            send("shorts", "fail_update_creator_info", mapOf("reason" to reason))
            return
        }
        store.nicknames[u.userId] = name
        send("shorts", "ok_update_creator_info", mapOf("creator_info" to store.creatorInfo(u.userId)))
    }

    /**
     * Stands in for the AI writer: a short dialog among the chosen actors, from their lines in the story, the
     * relationship and the user's prompt; sent in two parts, then whole.
     */
    @Suppress("UNCHECKED_CAST")
    private fun makeDialog(u: User, v: Map<String, Any?>) {
        val s = state.story.scenario((v["scenario_id"] as? Number)?.toInt() ?: -1)
        val chosen = (v["actor_list"] as? List<*>)?.map { it.toString() }.orEmpty()
        val prompt = v["prompt"]?.toString().orEmpty().trim()
        if (s == null || chosen.isEmpty() || prompt.isEmpty()) {
            send("shorts", "fail_make_shorts_dialog", mapOf("reason" to if (s == null) "unknown_scenario" else "empty_request"))
            return
        }
        send("shorts", "ok_make_shorts_dialog", emptyMap())
        val cast = ShortsStore.actorsOf(s).filter { it.first in chosen }.ifEmpty { ShortsStore.actorsOf(s).take(1) }
        val a = cast[0]
        val b = cast.getOrElse(1) { cast[0] }
        val relationship = v["relationships"]?.toString().orEmpty()
        val about = { who: String -> s.actor(who)?.message ?: s.role.message }
        val told = { who: String -> s.actor(who)?.description ?: s.role.description }
        val lines = listOf(
            ShortsLineDef(a.first, "${b.second}, $prompt"),
            ShortsLineDef(b.first, if (relationship.isEmpty()) "${a.second}, you know me." else "${a.second}, we are $relationship."),
            ShortsLineDef(a.first, about(a.first)),
            ShortsLineDef(b.first, about(b.first)),
            ShortsLineDef(a.first, told(a.first)),
            ShortsLineDef(b.first, told(b.first)),
            ShortsLineDef(a.first, "${s.subTitle}?"),
            ShortsLineDef(b.first, "${s.title}. I'll be there, ${a.second}."),
        )
        val half = lines.size / 2
        // written over a moment, as a writing service would: two parts, then the whole dialog
        val steps = listOf(
            "shorts_dialog_parts" to mapOf("shorts_dialog_parts" to mapOf("index" to 0, "message_info_list" to messages(lines.take(half)))),
            "shorts_dialog_parts" to mapOf("shorts_dialog_parts" to mapOf("index" to 1, "message_info_list" to messages(lines.drop(half), half))),
            "complete_make_shorts_dialog" to mapOf("shorts_dialog_info" to mapOf("message_info_list" to messages(lines))),
        )
        val job = Any().also { writing = it }
        steps.forEachIndexed { i, (sub, value) ->
            WRITER.schedule({ synchronized(state.lock) { if (writing === job) send("shorts", sub, value) } }, WRITE_STEP_MILLIS * (i + 1), TimeUnit.MILLISECONDS)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun create(u: User, v: Map<String, Any?>) {
        val s = state.story.scenario((v["scenario_id"] as? Number)?.toInt() ?: -1)
        // the dialog arrives as a list of {who, message, type}; an empty one as an object with no list
        val lines = (v["shorts_dialog_info"] as? List<*>)?.mapNotNull { m ->
            (m as? Map<String, Any?>)?.let {
                ShortsLineDef(it["who"]?.toString().orEmpty(), it["message"]?.toString().orEmpty(), it["type"]?.toString() ?: "text")
            }
        }.orEmpty()
        val description = v["description"]?.toString().orEmpty()
        val title = v["title"]?.toString().orEmpty()
        val texts = lines.filter { it.type == "text" }.map { it.message } + description + title
        val banned = ShortsData.bannedWords.filter { w -> texts.any { it.contains(w, ignoreCase = true) } }
        if (banned.isNotEmpty()) {
            send("shorts", "fail_create_shorts_story", mapOf("reason" to "not_allowed_word", "filtered_word_list" to banned))
            return
        }
        if (s == null || lines.isEmpty()) {
            LOG.info("create_shorts_story without a scenario or lines: ignored")
            return
        }
        val actors = (v["actor_list"] as? List<*>)?.mapNotNull { a ->
            (a as? Map<*, *>)?.get("who")?.toString() ?: a?.toString()
        }.orEmpty().ifEmpty { lines.map { it.who }.distinct() }
        val created = store.add(
            u.userId, s.id, actors, v["main_actor"]?.toString().orEmpty(), lines, title, description,
            v["keyword"]?.toString().orEmpty(), v["background_color"]?.toString() ?: "#FFDFDF",
            v["is_publish"] as? Boolean ?: true,
        )
        send("shorts", "ok_create_shorts_story", wrapped(u, created))
    }

    companion object {
        private val LOG = Logger.getLogger("standin.server")
        private const val WRITE_STEP_MILLIS = 300L
        private val WRITER: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor { r ->
            Thread(r, "standin-shorts-writer").apply { isDaemon = true }
        }
    }
}
