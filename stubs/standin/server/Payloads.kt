// Stand-in for the app's server: builds reply values from its state, in the shapes the app's parsers read.
package standin.server

/**
 * Message direction (`type`) and body type (`body_type`) codes, as the app's MessageDirection and MessageType
 * enums number them.
 */
object MessageCodes {
    const val SENT = 1
    const val RECV = 2
    const val NARR = 3
    const val TEXT = 100
    const val INFO = 110
    const val IMAGE = 200
    const val LINK = 210
    const val SOUND = 300
    const val LINE = 400
    const val VIDEO = 500
    const val SHORT_FORM = 520
    const val PROMOTION = 600
}

/** Reply values read by UserApi, HomeResponseMapper, ScenarioPacketParser, ScenarioPackets, SaveApi, PlayPacketFactory. */
class Payloads(private val state: ServerState) {
    private val story get() = state.story
    // for its story summaries; nothing is sent through it
    private val catalog = Catalog(state) { _, _, _ -> }

    fun userInfo(user: User, now: Long): Map<String, Any?> = linkedMapOf(
        "user_id" to user.userId,
        "username" to user.username,
        "token" to user.token,
        "level" to user.level,
        "version" to user.version,
        "battery" to user.battery,
        "gold" to user.gold,
        "last_salary_time" to user.lastSalaryTime,
        "salary_interval" to ServerState.SALARY_INTERVAL_MICROS / 1_000_000,
        "salary_battery" to ServerState.SALARY_BATTERY,
        "now_time" to now,
        "active_scenario_id" to user.activeScenarioId,
        "invite_code" to Invite.codeOf(user),
        "signup_timestamp" to user.signupTime,
        "is_regular_user" to Invite.isRegular(user, now),
        "regular_user_start_timestamp" to Invite.regularFrom(user),
    )

    fun genreList(): List<Map<String, Any?>> = story.genres.map {
        linkedMapOf("id" to it.id, "name" to it.name, "description" to it.description)
    }

    private fun tabItem(user: User, s: ScenarioDef): Map<String, Any?> = linkedMapOf(
        "scenario_id" to s.id,
        "title" to s.title,
        "image" to s.image.replace("{files}", state.fileBase),
        "genre" to s.genres,
        "lock" to !state.isOpen(user, s),
    )

    /** story_tab.tabs: a big/normal tab holds its genre's scenarios; a list tab holds one group per other genre. */
    fun storyTab(user: User): Map<String, Any?> {
        val tabs = story.tabs.map { tab ->
            if (tab.type == "list") {
                val groups = story.genres.filter { g -> g.id != tab.genreId }.map { g ->
                    val items = story.scenarios.filter { g.id in it.genres }
                    linkedMapOf(
                        "id" to g.id,
                        "random" to false,
                        "fix" to items.map { it.id },
                        "data" to items.map { tabItem(user, it) },
                    )
                }
                linkedMapOf("id" to tab.genreId, "type" to tab.type, "random" to false, "data" to emptyList<Any>(), "list" to groups)
            } else {
                val items = story.scenarios.filter { tab.genreId in it.genres }
                linkedMapOf(
                    "id" to tab.genreId,
                    "type" to tab.type,
                    "random" to false,
                    "fix" to items.map { it.id },
                    "data" to items.map { tabItem(user, it) },
                )
            }
        }
        return linkedMapOf("tabs" to tabs)
    }

    fun roleInfo(role: RoleDef): Map<String, Any?> = linkedMapOf(
        "type" to role.type,
        "key" to role.key,
        "actor" to role.actor,
        "name" to role.name,
        "message" to role.message,
        "image" to roleImage(role),
        "background" to role.background,
        "description" to role.description,
    )

    /** The role's picture: a file named after its actor. */
    fun roleImage(role: RoleDef): String = state.fileBase + "${role.actor}-160x160.png"

    fun actor(a: ActorDef): Map<String, Any?> = linkedMapOf(
        "who" to a.who,
        "name" to a.name,
        "image" to a.image.replace("{files}", state.fileBase),
        "type" to a.type,
        "message" to a.message,
        "image1" to a.image.replace("{files}", state.fileBase),
        "image2" to a.image.replace("{files}", state.fileBase),
        "gold" to 0,
        "order" to a.order,
        "description" to a.description,
    )

    fun progressInfo(s: ScenarioDef, p: Progress): Map<String, Any?> = linkedMapOf(
        "status" to p.status,
        "total_save_num" to s.saveKeys.size,
        "open_save_num" to p.reachedSaves.size,
        "user_save_num" to p.saves.size,
    )

    /** scenario/story: the detail at the top level of value (ScenarioPacketParser.parseScenarioDetail). */
    fun storyDetail(user: User, s: ScenarioDef): Map<String, Any?> {
        val p = user.progress[s.id]
        return linkedMapOf(
            "id" to s.id,
            "title" to s.title,
            "sub_title" to s.subTitle,
            "image" to s.image.replace("{files}", state.fileBase),
            "description" to s.description,
            "role_description" to s.role.description,
            "role_info" to roleInfo(s.role),
            "actor_list" to s.actors.map { actor(it) },
            "play_time" to s.playTime,
            "save_count" to s.saveKeys.size,
            "unlocked_save_count" to (p?.reachedSaves?.size ?: 0),
            "genre" to s.genres,
            "main_genre" to story.mainGenre(s),
            "type" to s.category,
            "scale" to s.scale,
            "creator_type" to s.creatorType,
            "lock" to !state.isOpen(user, s),
            "open_hint" to if (state.isOpen(user, s)) "" else s.openHint,
            "preview_list" to Catalog.previews(s.id, state.fileBase),
            "keyword_category_list" to CatalogData.keywordsOf(s.id).map { (category, words) -> linkedMapOf("category" to category, "list" to words) },
            "similar_scenario_list" to similar(s).map { catalog.summary(user, it) },
            "shared_viewing_scenario_list" to sharedViewing(s).map { catalog.summary(user, it) },
            // the stories to see first: those whose ending opens this one
            "first_view_scenario_list" to s.openedBy.mapNotNull { story.scenario(it) }.map { catalog.summary(user, it) },
        ) + EarlyAccess.detailFields(state, user, s)
    }

    /** The other stories that share a genre with [s]. */
    private fun similar(s: ScenarioDef): List<ScenarioDef> =
        story.scenarios.filter { it.id != s.id && it.genres.any { g -> g in s.genres } }

    /** The other stories that the players who started [s] started too, the most shared first. */
    private fun sharedViewing(s: ScenarioDef): List<ScenarioDef> {
        val players = state.users().filter { it.progress[s.id]?.started == true }
        val shared = story.scenarios.filter { it.id != s.id }.associateWith { o -> players.count { it.progress[o.id]?.started == true } }
        return shared.filterValues { it > 0 }.keys.sortedByDescending { shared[it] }
    }

    private fun scenarioInfo(s: ScenarioDef): Map<String, Any?> = linkedMapOf(
        "scenario_type" to s.type,
        "scenario_id" to s.id,
        "scenario_version" to s.version,
        "scenario_title" to s.title,
        "scenario_sub_title" to s.subTitle,
        "scenario_image" to s.image.replace("{files}", state.fileBase),
        "stage_id" to s.stageId,
        "stage_type" to s.stageType,
        "stage_image" to s.stageImage,
        "stage_title" to s.stageTitle,
        "role_info" to roleInfo(s.role),
        "actor_list" to s.actors.map { actor(it) },
        "room_list" to s.rooms.map {
            linkedMapOf("id" to it.id, "type" to it.type, "title" to it.title, "image" to it.image, "actor_list" to it.actors)
        },
        "room_group_list" to s.rooms.filter { it.group.isNotEmpty() }.groupBy { it.group }.map { (name, rooms) ->
            linkedMapOf("name" to name, "list" to rooms.map { it.id })
        },
        "save_keys" to s.saveKeys.map {
            linkedMapOf("save_key" to it.key, "index" to it.index, "gold" to it.gold, "title" to it.title, "description" to it.description)
        },
    ) + if (s.assets.isEmpty()) emptyMap() else mapOf("scenario_asset_list" to Assets.scenarioAssets(state, s))

    /** ready_info of ready_to_start and loaded; [save] adds save_info (the stored backup) when loading a save. */
    fun readyInfo(user: User, s: ScenarioDef, p: Progress, save: SaveSlot?): Map<String, Any?> {
        val info = linkedMapOf<String, Any?>(
            "scenario_info" to scenarioInfo(s),
            "progress_info" to progressInfo(s, p),
            "role_info" to roleInfo(s.role),
            "play_speed_info" to linkedMapOf("play_speed" to user.playSpeed),
        )
        if (s.assets.isNotEmpty()) info["user_asset_list"] = Assets.userAssets(user, s)
        info.putAll(Votes.readyFields(state, user, s))
        if (p.autopassEnd > state.nowMicros()) info["autopass_info"] = linkedMapOf("autopass" to autopass(s, p))
        if (save != null && save.backup.isNotEmpty()) info["save_info"] = LinkedHashMap(save.backup).apply { put("reason", p.status) }
        return info
    }

    /** The story's autopass the user holds (AutopassParser.parseAutopass). */
    private fun autopass(s: ScenarioDef, p: Progress): Map<String, Any?> = linkedMapOf(
        "start_time" to p.autopassStart,
        "end_time" to p.autopassEnd,
        "minute" to (p.autopassEnd - p.autopassStart) / 60_000_000,
        "scenario_id" to s.id,
    )

    /** One backup_data row of come_on_in (ScenarioPackets.parseBackupList), for a scenario the user has played. */
    fun backupRow(user: User, s: ScenarioDef, p: Progress): Map<String, Any?> = linkedMapOf(
        "scenario_type" to s.type,
        "scenario_id" to s.id,
        "scenario_title" to s.title,
        "scenario_sub_title" to s.subTitle,
        "scenario_image" to s.image.replace("{files}", state.fileBase),
        "stage_id" to s.stageId,
        "stage_type" to s.stageType,
        "stage_image" to s.stageImage,
        "stage_title" to s.stageTitle,
        "role_type" to s.role.type,
        "role_key" to s.role.key,
        "role_actor" to s.role.actor,
        "role_name" to s.role.name,
        "role_message" to s.role.message,
        "role_image" to roleImage(s.role),
        "role_background" to s.role.background,
        "progress_info" to progressInfo(s, p),
        "badge" to if (p.pendingStep >= 0) 1 else 0,
        "timestamp" to p.timestamp,
        "activation" to (user.activeScenarioId == s.id),
    )

    fun comeOnIn(user: User, now: Long): Map<String, Any?> {
        val played = user.progress.values.filter { it.started }.mapNotNull { p ->
            story.scenario(p.scenarioId)?.let { backupRow(user, it, p) }
        }
        val popups = UserAccount.loginFields(state, user, now)
        return linkedMapOf<String, Any?>(
            "user_info" to userInfo(user, now),
            "genre_list" to genreList(),
            "story_tab" to storyTab(user),
            "open_scenarios" to user.openScenarios.toList(),
            "purchased_early_access_scenarios" to user.earlyAccessScenarios.toList(),
            "backup_data" to played,
            "creator_info" to state.shorts.creatorInfo(user.userId),
            "simte_info" to Catalog.simteInfo(story, state.fileBase),
        ).apply { putAll(popups) } + Shop.loginFields(state, user, now)
    }

    fun goldInfo(user: User): Map<String, Any?> = linkedMapOf("gold" to user.gold, "total_gold" to user.gold)

    fun batteryInfo(user: User): Map<String, Any?> = linkedMapOf("battery" to user.battery, "total_battery" to user.battery)

    /** save_list (SaveApi.parseSaveItems): every save key, the user's stored saves, and the saves loaded before. */
    fun saveList(s: ScenarioDef, p: Progress): Map<String, Any?> = linkedMapOf(
        "scenario_id" to s.id,
        "save_list_all" to s.saveKeys.map {
            linkedMapOf("save_key" to it.key, "index" to it.index, "gold" to it.gold, "title" to it.title, "description" to it.description)
        },
        "save_list" to p.saves.values.map { linkedMapOf("save_key" to it.key, "timestamp" to it.timestamp) },
        "history" to p.reachedSaves.map { linkedMapOf("save_key" to it) },
    )

    /** A reader who has no name yet is called by the story role's name. */
    fun fillText(text: String, user: User, p: Progress): String {
        val name = user.username.ifEmpty { story.scenario(p.scenarioId)?.role?.name.orEmpty() }
        return text.replace("{input}", p.lastInput.ifEmpty { name }).replace("{name}", name).replace("{files}", state.fileBase)
    }

    /** A promotion message's body (ForumMessageParser.parsePromotion): its image, description and buttons. */
    fun promotion(step: Step.Promotion, user: User, p: Progress): Map<String, Any?> = linkedMapOf(
        "image" to fillText(step.image, user, p),
        "description" to fillText(step.description, user, p),
        "promotion_button_list" to step.buttons.map { linkedMapOf("title" to it.title, "type" to it.type, "target" to it.target, "value" to it.value) },
    )

    /** The message map of play/msg and play/req_ok_msg (PlayPacketFactory.parseMessage); a promotion's [body] is a map. */
    fun message(s: ScenarioDef, who: String, direction: Int, room: Int, body: Any, ackId: String, time: Long, bodyType: Int = MessageCodes.TEXT): Map<String, Any?> =
        linkedMapOf(
            "scenario_id" to s.id,
            "stage_id" to s.stageId,
            "who" to who,
            "type" to direction,
            "room_id" to room,
            "body_type" to bodyType,
            "body" to body,
            "timestamp" to time,
            "ack_id" to ackId,
        )
}
