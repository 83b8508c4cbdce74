// Stand-in for the app's server: the story catalog replies (story tab sections, search, next-story suggestion), the
// Simte info of the login reply and a story's trailers, computed from StoryData, CatalogData and the users' progress.
package standin.server

/**
 * Answers the scenario requests that name no scenario: req_story_tab_section_list (HomeResponseMapper.parseSections,
 * with the keyword search's categories), search_scenario_list (ScenarioPacketParser.parseSearchResult) and
 * req_scenario_suggest_info (ScenarioPacketParser.parseActorDialogue).
 */
class Catalog(private val state: ServerState, private val send: (String, String, Map<String, Any?>) -> Unit) {
    private val story get() = state.story
    // made on first use: a Payloads makes a Catalog of its own
    private val payloads by lazy { Payloads(state) }

    /** True when [sub] is a catalog request; it is then answered. */
    fun handle(u: User, sub: String, v: Map<String, Any?>): Boolean {
        when (sub) {
            "req_story_tab_section_list" -> send(
                "scenario", "story_tab_section_list",
                mapOf("section_list" to sections(u), "keyword_category_list" to keywordCategories()),
            )
            "search_scenario_list" -> send("scenario", "search_scenario_list", search(u, v))
            "req_scenario_suggest_info" -> send("scenario", "scenario_suggest_info", suggest(u, v))
            else -> return false
        }
        return true
    }

    // ---------------------------------------------------------------- story tab sections

    /** A story as the app's ScenarioSummary reads it. */
    fun summary(u: User, s: ScenarioDef): Map<String, Any?> = linkedMapOf(
        "id" to s.id,
        "title" to s.title,
        "sub_title" to s.subTitle,
        "image" to s.image.replace("{files}", state.fileBase),
        "new" to (u.progress[s.id]?.started != true),
        "lock" to !state.isOpen(u, s),
        "play_time" to s.playTime,
        "main_genre" to story.mainGenre(s),
        "type" to s.category,
        "scale" to s.scale,
        "creator_type" to s.creatorType,
    )

    private fun storyItem(u: User, index: Int, s: ScenarioDef): Map<String, Any?> = linkedMapOf(
        "id" to index,
        "title" to s.title,
        "sub_title" to s.subTitle,
        "image_url" to s.image.replace("{files}", state.fileBase),
        "move_to_target" to "story",
        "move_to_value" to s.id.toString(),
        "scenario_summary" to summary(u, s),
    )

    private fun section(id: Int, type: String, title: String, subTitle: String, orientation: String, items: List<Map<String, Any?>>) =
        linkedMapOf(
            "id" to id,
            "type" to type,
            "title" to title,
            "sub_title" to subTitle,
            "orientation" to orientation,
            "fix_list" to items,
            "random_list" to emptyList<Any>(),
        )

    /** How many users started each story, most first (ties by story order). */
    private fun ranking(): List<ScenarioDef> {
        val plays = story.scenarios.associateWith { s -> state.users().count { it.progress[s.id]?.started == true } }
        return story.scenarios.sortedByDescending { plays[it] }
    }

    fun sections(u: User): List<Map<String, Any?>> {
        val open = story.scenarios.filter { state.isOpen(u, it) }
        val keywordItems = story.scenarios.flatMap { s -> CatalogData.keywordsOf(s.id).entries.flatMap { (c, l) -> l.map { c to it } } }
            .distinct()
            .filter { it.first == "genre_or_background" }
            .mapIndexed { i, (category, word) -> linkedMapOf("id" to i + 1, "title" to word, "category" to category) }
        val amaItems = CatalogData.amas.mapNotNull { ama ->
            val s = story.scenario(ama.scenarioId) ?: return@mapNotNull null
            val actor = s.actor(ama.who) ?: return@mapNotNull null
            linkedMapOf(
                "id" to ama.id,
                "title" to actor.name,
                "sub_title" to s.title,
                "image_url" to actor.image.replace("{files}", state.fileBase),
                "move_to_target" to "ama",
                "move_to_value" to ama.id.toString(),
                "ama_info" to amaInfo(ama, actor),
            )
        }
        val simteItems = CatalogData.simtes.take(1).map {
            linkedMapOf("id" to it.id, "title" to CatalogData.SIMTE_TAB, "sub_title" to it.name, "image_url" to state.fileBase + "simte${it.id}-640x320.png", "move_to_target" to "simte_list")
        }
        return listOf(
            section(1, "main", "Today's picks", "", "landscape", open.mapIndexed { i, s -> storyItem(u, i + 1, s) }),
            section(2, "basic", "All stories", "Every story to play", "portrait", story.scenarios.mapIndexed { i, s -> storyItem(u, i + 1, s) }),
            section(3, "keyword", "Find by keyword", "", "landscape", keywordItems),
            section(4, "ranking", "Most played", "What players start most", "portrait", ranking().mapIndexed { i, s -> storyItem(u, i + 1, s) }),
            section(5, "ama", "Ask the cast", "", "landscape", amaItems),
            section(6, "banner", "Simte", "", "landscape", simteItems),
        )
    }

    /** The keyword search's categories, each with the keywords its stories have (ScenarioPacketParser.parseKeywordCategory). */
    private fun keywordCategories(): List<Map<String, Any?>> =
        story.scenarios.flatMap { CatalogData.keywordsOf(it.id).entries }
            .groupBy({ it.key }, { it.value })
            .map { (category, lists) -> linkedMapOf("category" to category, "list" to lists.flatten().distinct()) }

    private fun amaInfo(ama: AmaDef, actor: ActorDef): Map<String, Any?> = linkedMapOf(
        "id" to ama.id,
        "actor" to actor.name,
        "profile_image_url" to actor.image.replace("{files}", state.fileBase),
        "type" to ama.type,
        "contents" to ama.pages.mapIndexed { i, page ->
            linkedMapOf("id" to ama.id * 100 + i + 1, "image_url" to state.fileBase + page, "duration" to ama.durationMs, "updated_at" to 0)
        },
    )

    // ---------------------------------------------------------------- search

    private fun matchesText(s: ScenarioDef, query: String): Boolean {
        val words = listOf(s.title, s.subTitle, s.description) + s.actors.map { it.name } +
            CatalogData.keywordsOf(s.id).values.flatten()
        return words.any { it.contains(query, ignoreCase = true) }
    }

    /** Every keyword asked for in each category is one of the story's keywords of that category. */
    private fun matchesKeywords(s: ScenarioDef, asked: List<Pair<String, List<String>>>): Boolean {
        val own = CatalogData.keywordsOf(s.id)
        return asked.all { (category, words) -> own[category].orEmpty().containsAll(words) }
    }

    @Suppress("UNCHECKED_CAST")
    fun search(u: User, v: Map<String, Any?>): Map<String, Any?> {
        val offset = (v["offset"] as? Number)?.toInt() ?: 0
        val pageSize = (v["page_size"] as? Number)?.toInt() ?: 18
        val query = v["query_string"]?.toString()?.trim()
        val asked = (v["keyword_category_list"] as? List<Map<String, Any?>>).orEmpty().map {
            it["category"].toString() to (it["list"] as? List<*>).orEmpty().map { w -> w.toString() }
        }
        val found = when {
            query != null -> if (query.isEmpty()) emptyList() else story.scenarios.filter { matchesText(it, query) }
            asked.isEmpty() -> emptyList()
            else -> story.scenarios.filter { matchesKeywords(it, asked) }
        }
        return linkedMapOf(
            "query_string" to query.orEmpty(),
            "scenario_list" to found.drop(offset).take(pageSize).map { summary(u, it) },
            "keyword_category_list" to asked.map { (category, words) -> linkedMapOf("category" to category, "list" to words) },
            "scenario_count" to found.size,
        )
    }

    // ---------------------------------------------------------------- suggestion

    /**
     * The suggestion after an ending: an actor of the story the user finished last speaks, and the list holds the open
     * stories the user has not finished, other than the stories named in prior_scenario_ids.
     */
    fun suggest(u: User, v: Map<String, Any?>): Map<String, Any?> {
        val prior = (v["prior_scenario_ids"] as? List<*>).orEmpty().mapNotNull { (it as? Number)?.toInt() }
        val finished = u.progress.values.filter { it.endings.isNotEmpty() }
        val last = finished.maxByOrNull { it.timestamp }?.let { story.scenario(it.scenarioId) }
        val from = last ?: prior.firstNotNullOfOrNull { story.scenario(it) } ?: story.scenarios.first()
        val actor = from.actors.first()
        val next = story.scenarios.filter { s ->
            state.isOpen(u, s) && s.id !in prior && finished.none { it.scenarioId == s.id }
        }
        val dialogue = if (last != null) "You made it to the end of \"${last.title}\". ${next.size} more stories are waiting for you."
        else "${next.size} stories are waiting for you."
        return linkedMapOf(
            "actor_name" to actor.name,
            "actor_image" to actor.image.replace("{files}", state.fileBase),
            "actor_dialogue" to dialogue,
            "scenario_list" to next.map { s ->
                linkedMapOf(
                    "scenario_id" to s.id,
                    "title" to s.title,
                    "image" to s.image.replace("{files}", state.fileBase),
                    "role_type" to s.role.type,
                    "role_name" to s.role.name,
                    "role_image" to payloads.roleImage(s.role),
                    "sub_title" to s.subTitle,
                    "badge" to if (u.progress[s.id]?.started == true) "" else "new",
                    "description" to s.description,
                    "keyword_list" to CatalogData.keywordsOf(s.id).values.flatten(),
                )
            },
        )
    }

    companion object {
        /**
         * simte_info of the login reply (SimteParser.parseSimteInfo): one carousel of every page, then a grid per story;
         * each page's thumbnails are files under [files].
         */
        fun simteInfo(story: Story, files: String): Map<String, Any?> = linkedMapOf(
            "simte_tab" to linkedMapOf("name" to CatalogData.SIMTE_TAB, "index" to CatalogData.SIMTE_TAB_INDEX),
            "simte_sections" to listOf(
                linkedMapOf("name" to "Behind the stories", "type" to "carousel", "content_id_list" to CatalogData.simtes.map { it.id }),
                linkedMapOf("name" to "By story", "type" to "grid", "content_id_list" to CatalogData.simtes.sortedBy { it.scenarioId }.map { it.id }),
            ),
            "simte_contents" to CatalogData.simtes.map {
                linkedMapOf(
                    "id" to it.id,
                    "name" to it.name,
                    "description" to (story.scenario(it.scenarioId)?.title?.let { t -> "$t: " }.orEmpty() + it.description),
                    "link_url" to CatalogData.SIMTE_BASE + it.id,
                    "thumbnail_square" to files + "simte${it.id}-240x240.png",
                    "thumbnail_landscape" to files + "simte${it.id}-640x320.png",
                    "keyword" to it.keyword,
                )
            },
        )

        /** preview_list of a story's detail (ScenarioPacketParser.parsePreviews); the thumbnails are files under [files]. */
        fun previews(scenarioId: Int, files: String): List<Map<String, Any?>> = CatalogData.trailers.filter { it.scenarioId == scenarioId }.map {
            linkedMapOf("title" to it.title, "youtube_id" to it.youtubeId, "thumbnail_image" to files + it.thumbnail)
        }
    }
}
