/*
 * Converts scenario payloads from the server into scenario, room, actor and list models, and
 * builds the serialized request packets the client sends for scenarios. The payloads arrive as
 * nested maps with numbers as Double. parseReadyInfo and parseScenarioDetail are the largest entry
 * points: they call private helpers for scenario info, actors, rooms, assets and roles, and
 * parsers in other objects for progress, saves, tickets and votes. Actors are parsed first into a
 * map keyed by trimmed "who", and rooms look up that map for their names and images, so the order
 * inside parseScenarioInfo matters. Each request builder reads sendSeq and ackSeq from
 * PacketSequencer and increments sendSeq once per packet. Required fields are cast directly and
 * throw when absent or of another type, while optional ones fall back to defaults.
 */
package app.scenario.parse

import state.ChatStateHolder
import app.packet.PlaySpeedApi
import app.packet.SaveApi
import app.packet.ScenarioPackets
import app.packet.UserAssetInfoMapper
import app.packet2.PacketSequencer
import app.response.parser.AutopassParser
import app.response.parser.TicketService
import app.vote.VoteParser
import protocol.PacketSerializer
import app.story.catalog.ContentFormat
import app.story.catalog.Genre
import app.story.catalog.StoryCategory
import app.story.catalog.WorkOrigin
import app.keyword2.CategoryType
import app.keyword2.KeywordCategory
import app.text.unescapeNewlines
import app.call.model.CallDialogScript
import app.preview.PreviewVideo
import room.Room
import app.scenario.ScenarioRecommend
import app.scenario.ready.ReadyInfo
import app.search2.SearchScenarioList
import actor2.Actor
import actor2.ActorGroup
import com.jalnelia.picka.model.story.scenario.role.RoleInfo
import com.jalnelia.picka.model.system.Packet
import scenario.ScenarioSummary
import scenario2.OpenScenario
import scenario3.ScenarioSuggestInfo
import scenario3.SuggestedScenarioInfo
import scenario4.Scenario
import scenario4.ScenarioInfo
import scenario7.ScenarioAsset
import java.util.Calendar
import java.util.TimeZone

/**
 * Uses the serialize and deserialize members of PacketSerializer: serialize turns each request
 * Packet into the returned String, and deserialize rebuilds packets from the strings in msg_list.
 */
object ScenarioPacketParser : PacketSerializer {

    /**
     * Returns null only when scenario_info is absent. Once it is present, every directly cast
     * field (type, id, version, title, image, stage fields, actor_list, room_list) must exist with
     * the expected type, or the cast throws. Sub-titles, paywall and free battery fall back to
     * empty or false.
     */
    private fun parseScenarioInfo(value: Map<String, Any?>): ScenarioInfo? {
        if (!value.containsKey("scenario_info")) return null
        val map = value["scenario_info"] as Map<String, Any?>

        val type = (map["scenario_type"] as Double).toInt()
        val id = (map["scenario_id"] as Double).toInt()
        val version = (map["scenario_version"] as Double).toInt()
        val title = map["scenario_title"] as String
        val subTitle = map["scenario_sub_title"] as? String ?: ""
        val image = map["scenario_image"] as String
        // Stays null rather than empty when scenario_asset_list is missing, so the model can tell
        // a missing list from an empty one.
        val assetList = parseAssets(map)
        val stageId = map["stage_id"] as String
        val stageType = map["stage_type"] as String
        val stageImage = map["stage_image"] as String
        val stageTitle = map["stage_title"] as String
        val stageSubTitle = map["stage_sub_title"] as? String ?: ""


        // Reads the role_info nested inside scenario_info. It may be null here, but the
        // constructor call below asserts it with !!, so a scenario_info without role_info throws.
        val roleInfo = parseRoleInfo(map)
        val actorGroupList = parseActorGroups(map)

        // Built before the rooms because parseRooms resolves each room's actor names and images
        // through this map. A repeated "who" overwrites the earlier actor.
        val actorMap = HashMap<String, Actor>()
        val actorList = map["actor_list"] as List<Map<String, Any>>
        actorList.forEach {
            val actor = parseActor(it)
            actorMap[actor.who] = actor
        }

        // Inverts room_group_list into a map from room id to group name. A room id listed in two
        // groups keeps the name of the group seen last. A missing outer or inner list just leaves
        // entries out.
        val roomGroupMap = mutableMapOf<Int, String>()
        (map["room_group_list"] as? List<Map<String, Any>>)?.forEach { grp ->
            val name = grp["name"] as String
            (grp["list"] as? List<Double>)?.forEach { roomId ->
                roomGroupMap[roomId.toInt()] = name
            }
        }

        val roomMap = parseRooms(actorMap, roomGroupMap, map["room_list"] as List<Map<String, Any>>)

        val saveInfo = SaveApi.parseSaveKeys(map)

        val isPaywall = map["scenario_has_paywall"]
        val hasPaywall = isPaywall as? Boolean ?: false

        val isFreeBattery = map["scenario_free_battery"]
        val freeBattery = isFreeBattery as? Boolean ?: false

        val earlyAccessEnabledBool = map["early_access_enabled"] as? Boolean
        val earlyAccessEndDateDouble = map["early_access_end_date"] as? Double
        val serverTimestampDouble = map["server_timestamp"] as? Double
        val isEarlyAccessEnabled = (earlyAccessEnabledBool ?: false)

        val serverTimestamp = serverTimestampDouble?.toLong() ?: 0L
        val earlyAccessEndDateInMillis = earlyAccessEndDateDouble?.toLong() ?: 0L

        // Early access is active only when the flag is true and the server time is still before
        // the end date. For example, timestamp 1000 with end 2000 gives true. A missing end date
        // defaults to 0 and always gives false.
        val earlyAccessEnabled =
            isEarlyAccessEnabled && serverTimestamp < earlyAccessEndDateInMillis

        val utcCal = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        utcCal.timeInMillis = serverTimestamp / 1000
        val utcCal2 = Calendar.getInstance(TimeZone.getTimeZone("UTC"))

        val serverTimestampDiff = utcCal.timeInMillis - utcCal2.timeInMillis

        return ScenarioInfo(
            type,
            id,
            version,
            title,
            subTitle,
            image,
            assetList,
            stageId,
            stageType,
            stageImage,
            stageTitle,
            stageSubTitle,
            roleInfo!!,
            actorGroupList,
            actorMap,
            roomMap,
            saveInfo,
            false,
            hasPaywall,
            freeBattery,
            earlyAccessEnabled,
            earlyAccessEndDateInMillis,
            serverTimestampDiff
        )
    }

    /**
     * Returns null when scenario_recommend_info is absent or not a map. target_scenario_id is
     * required. images and description default to empty lists, and each description has its
     * escaped newlines unescaped.
     */
    private fun parseRecommendInfo(value: Map<String, Any?>): ScenarioRecommend? {
        val map = value["scenario_recommend_info"] as? Map<String, Any?> ?: return null

        val key = map["key"] as? String ?: "test-test"
        val targetScenarioId = (map["target_scenario_id"] as Double).toInt()
        val images = (map["images"] as? List<*>)?.map { it as String } ?: emptyList()
        val descriptions = (map["description"] as? List<*>)?.map {
            (it as String).unescapeNewlines()
        }?.toMutableList() ?: mutableListOf()

        // 개수가 다르면 빈 문자열로 채움
        val imagesSize = images.size - descriptions.size
        // When descriptions outnumber images, imagesSize is negative and repeat runs zero times,
        // so descriptions are padded but never trimmed. With 3 images and 1 description, two empty
        // strings are appended.
        repeat(imagesSize) {
            descriptions.add("")
        }

        return ScenarioRecommend(
            key,
            targetScenarioId,
            images,
            descriptions
        )
    }

    /**
     * Maps each suggested-scenario entry one to one. Every field is cast directly, so a single
     * malformed entry makes the whole parse throw. Keyword items are converted with toString
     * whatever their JSON type.
     */
    private fun parseCharacters(list: List<Map<String, Any?>>): List<SuggestedScenarioInfo> = list.map {
        val scenarioId = (it["scenario_id"] as Double).toInt()
        val title = it["title"] as String
        val image = it["image"] as String
        val roleType = (it["role_type"] as Double).toInt()
        val roleName = it["role_name"] as String
        val roleImage = it["role_image"] as String
        val subTitle = it["sub_title"] as String
        val badge = it["badge"] as String
        val description = it["description"] as String
        val keywordList = (it["keyword_list"] as List<*>).map { item -> item.toString() }

        SuggestedScenarioInfo(
            scenarioId,
            title,
            image,
            roleType,
            roleName,
            roleImage,
            subTitle,
            badge,
            description,
            keywordList
        )
    }

    /**
     * Returns null when the key is absent. Otherwise the result is sorted ascending by index, so
     * server order does not matter, and sortedBy is stable, so entries with equal indices keep
     * their input order. description is the one nullable text field, and dialog scripts default to
     * an empty list.
     */
    private fun parseAssets(map: Map<String, Any?>): List<ScenarioAsset>? {
        if (!map.containsKey("scenario_asset_list")) {
            return null
        }

        val list = map["scenario_asset_list"] as List<Map<String, Any?>>

        return list.map {
            val key = it["key"] as String
            val index = (it["index"] as Double).toInt()
            val title = it["title"] as String
            val description = it["description"] as String?
            val resourceType = (it["resource_type"] as Double).toInt()
            val resourceKey = it["resource_key"] as String
            val resourceUrl = it["resource_url"] as String
            val scripts = parseDialogScripts(it)

            ScenarioAsset(
                key,
                index,
                title,
                description,
                resourceType,
                resourceKey,
                resourceUrl,
                scripts
            )
        }.sortedBy { it.index }
    }

    /**
     * A missing actor_group_list gives an empty list, and a group without its "list" gets no
     * members. Member ids are converted with toString.
     */
    private fun parseActorGroups(map: Map<String, Any?>): List<ActorGroup> {
        val actorGroups = (map["actor_group_list"] as? List<Map<String, Any?>>)?.map {
            val name = it["name"] as String
            val list = it["list"] as? List<*>
            ActorGroup(
                name,
                list?.map { item -> item.toString() } ?: emptyList()
            )
        } ?: emptyList()

        return actorGroups
    }

    /**
     * "who" is trimmed so it matches the trimmed ids that parseActorList looks up in the actor
     * map. status and description default to empty and order defaults to 0; all other fields are
     * required.
     */
    private fun parseActor(map: Map<String, Any?>): Actor {
        val who = (map["who"] as String).trim()
        val name = map["name"] as String
        val image = map["image"] as String
        val status = map["status"] as? String ?: ""
        val type = (map["type"] as Double).toInt()
        val message = map["message"] as String
        val image1 = map["image1"] as String
        val image2 = map["image2"] as String
        val gold = (map["gold"] as Double).toInt()
        val sort = (map["order"] as? Double)?.toInt() ?: 0
        val description = map["description"] as? String ?: ""

        return Actor(
            who,
            name,
            image,
            status,
            type,
            message,
            image1,
            image2,
            gold,
            sort,
            description
        )
    }

    /**
     * Returns three things: the room's actor ids, a comma-joined name of the actors found in
     * actorMap, and an image list that always has at least four slots. actor_list may be a single
     * string, an ArrayList, or absent; absent gives no actors.
     */
    private fun parseActorList(map: Map<String, Any?>, actorMap: HashMap<String, Actor>): Triple<List<String>, String, ArrayList<String>> {
        val list = mutableListOf<String>()
        val images = arrayListOf<String>("", "", "", "")
        val name = StringBuilder()

        val actorList = (
                when (val value = map["actor_list"]) {
                    is String -> arrayListOf(value.trim())
                    is ArrayList<*> -> value.toArray().map { it.toString() }
                    else -> ArrayList<String>()
                })

        // index is the position in actor_list, not the count of actors found, so an unknown id
        // leaves its slot empty. For example, ["a","x","b"] with x unknown gives name "A, B" and
        // images [imgA, "", imgB, ""]. Actors past the fourth are appended after the four slots,
        // and unknown ids still go into the id list.
        actorList.forEachIndexed { index, item ->
            val who = item.trim()
            list.add(who)
            val actor = actorMap[who]
            if (actor != null) {
                if (name.isNotEmpty()) {
                    name.append(", ")
                }

                name.append(actor.name)
                if (index < 4) images[index] = actor.image else images.add(actor.image)
            }
        }

        return Triple(list, name.toString(), images)
    }

    /**
     * A missing dialog_scripts gives an empty list. Within each entry, time, who and msg are
     * required, and msg has its escaped newlines unescaped.
     */
    private fun parseDialogScripts(map: Map<String, Any?>): List<CallDialogScript> {
        val dialogScripts =
            (map["dialog_scripts"] as? List<Map<String, Any?>>)?.map {
                val time = (it["time"] as Double).toInt()
                val who = it["who"] as String
                val message = (it["msg"] as String).unescapeNewlines()

                CallDialogScript(time = time, who = who, message = message)
            } ?: emptyList()

        return dialogScripts
    }

    /**
     * Returns null both when msg_list is absent and when it is empty, never an empty list. Each
     * entry is a serialized packet string rebuilt with deserialize, and the !! makes a string that
     * deserializes to null throw.
     */
    private fun parseMessages(map: Map<String, Any?>): List<Packet>? =
        if (!map.containsKey("msg_list") || (map["msg_list"] as List<*>).isEmpty()) {
            null
        } else {
            (map["msg_list"] as List<String>).map {
                deserialize(it)!!
            }
        }

    /**
     * Returns null, not an empty list, when user_asset_list is missing or not a list. Each entry
     * is parsed by UserAssetInfoMapper.
     */
    private fun parseUserAssets(map: Map<String, Any?>) =
        (map["user_asset_list"] as? List<Map<String, Any?>>)?.map {
            UserAssetInfoMapper.parseAssetInfo(map = it)
        }

    /**
     * A missing preview_list yields an empty list. A missing title, YouTube id or thumbnail
     * becomes an empty string, so entries are never dropped.
     */
    @Suppress("UNCHECKED_CAST")
    private fun parsePreviews(map: Map<String, Any?>): List<PreviewVideo> =
        (map["preview_list"] as? List<Map<String, Any?>>)?.map {
            PreviewVideo(
                it["title"] as? String ?: "",
                it["youtube_id"] as? String ?: "",
                it["thumbnail_image"] as? String ?: "",
            )
        } ?: emptyList()

    /**
     * id, type, title and image are required. A missing background becomes empty, a missing theme
     * becomes "default", and a room in no group gets "".
     */
    private fun parseRoom(
        actorMap: HashMap<String, Actor>,
        map: Map<String, Any?>,
        roomGroupMap: Map<Int, String>
    ): Room {
        val id = (map["id"] as Double).toInt()
        val type = (map["type"] as Double).toInt()
        val parse = parseActorList(map, actorMap)
        val actors = parse.first
        var name = parse.second
        val images = parse.third
        val path = map["title"] as String
        // A non-empty title replaces the joined actor names as the room name. Whether a title was
        // given is also passed to Room as a separate flag.
        if (path.isNotEmpty()) name = path
        val image = map["image"] as String
        val background = map["background"] as? String ?: ""
        val theme = map["theme"] as? String ?: "default"
        val actorCount = actors.size
        // The four per-actor images are filled only when the room has no image of its own;
        // otherwise all four stay empty.
        val image1 = if (image.isEmpty()) images.getOrNull(0) ?: "" else ""
        val image2 = if (image.isEmpty()) images.getOrNull(1) ?: "" else ""
        val image3 = if (image.isEmpty()) images.getOrNull(2) ?: "" else ""
        val image4 = if (image.isEmpty()) images.getOrNull(3) ?: "" else ""
        val group = roomGroupMap[id] ?: ""

        return Room(
            id,
            type,
            actors,
            actorCount,
            name,
            path.isNotEmpty(),
            image,
            image1,
            image2,
            image3,
            image4,
            background,
            theme,
            group
        )
    }

    /**
     * Keys rooms by their parsed id. A repeated id keeps the later room.
     */
    private fun parseRooms(
        actorMap: HashMap<String, Actor>,
        roomGroupMap: Map<Int, String>,
        list: List<Map<String, Any?>>
    ): HashMap<Int, Room> {
        val map = HashMap<Int, Room>()
        list.forEach {
            val room = parseRoom(actorMap, it, roomGroupMap)
            map[room.id] = room
        }
        return map
    }

    /**
     * Builds a req_story packet for one scenario. The Packet is created with the current sendSeq
     * and ackSeq, then also increments sendSeq before serialize runs. The returned string
     * therefore carries the old number, and the next request gets the next one.
     */
    fun requestScenario(scenarioId: Int): String {
        with(PacketSequencer) {
            return serialize(
                Packet(
                    "",
                    sendSeq,
                    ackSeq,
                    "scenario",
                    "req_story",
                    mapOf(
                        "scenario_id" to scenarioId
                    )
                ).also {
                    sendSeq++
                }
            )
        }
    }

    /**
     * Follows the same sequencing as requestScenario. The prior ids go out as a list under
     * prior_scenario_ids.
     */
    fun requestSuggestInfo(priorScenarioIdList: List<Int>): String {
        with(PacketSequencer) {
            return serialize(
                Packet(
                    "",
                    sendSeq,
                    ackSeq,
                    "scenario",
                    "req_scenario_suggest_info",
                    mapOf(
                        "prior_scenario_ids" to priorScenarioIdList
                    )
                ).also {
                    sendSeq++
                }
            )
        }
    }

    /**
     * Sends an empty body, but still uses up one sendSeq.
     */
    fun requestTabSectionList(): String {
        with(PacketSequencer) {
            return serialize(
                Packet(
                    "",
                    sendSeq,
                    ackSeq,
                    "scenario",
                    "req_story_tab_section_list",
                    emptyMap()
                ).also {
                    sendSeq++
                }
            )
        }
    }

    fun buildSearchRequest(
        query: String? = null,
        keywordCategoryList: List<KeywordCategory> = emptyList(),
        offset: Int = 0,
        pageSize: Int = 18
    ): String {
        with(PacketSequencer) {
            val body = mutableMapOf<String, Any>(
                "offset" to offset,
                "page_size" to pageSize
            )
            // query takes precedence: when it is non-null, keyword categories are ignored, and
            // when it is null the category list is sent even if empty. For example, query "x" with
            // two categories sends only offset, page_size and query_string.
            if (query != null) {
                body["query_string"] = query
            } else {
                // Each category is sent as its type label paired with its keyword list.
                val list = keywordCategoryList.map {
                    mapOf(
                        "category" to it.categoryType.label,
                        "list" to it.list
                    )
                }
                body["keyword_category_list"] = list
            }

            return serialize(
                Packet(
                    "",
                    sendSeq,
                    ackSeq,
                    "scenario",
                    "search_scenario_list",
                    body.toMap()
                ).also {
                    sendSeq++
                }
            )
        }
    }

    /**
     * Sends the scenario id together with the prior scenario ids, and uses up one sendSeq like the
     * other builders.
     */
    fun requestSkipTutorial(scenarioId: Int, priorScenarioIdList: List<Int>): String {
        with(PacketSequencer) {
            val body = mapOf(
                "scenario_id" to scenarioId,
                "prior_scenario_ids" to priorScenarioIdList
            )
            return serialize(
                Packet(
                    "",
                    sendSeq,
                    ackSeq,
                    "scenario",
                    "skip_tutorial",
                    body
                ).also {
                    sendSeq++
                }
            )
        }
    }

    /**
     * Carries only the scenario id, and uses up one sendSeq.
     */
    fun requestActivate(scenarioId: Int): String {
        with(PacketSequencer) {
            val body = mapOf(
                "scenario_id" to scenarioId
            )
            return serialize(
                Packet(
                    "",
                    sendSeq,
                    ackSeq,
                    "scenario",
                    "activate",
                    body
                ).also {
                    sendSeq++
                }
            )
        }
    }

    /**
     * Returns null when CategoryType.fromLabel gives null for the label; the list parsers use
     * mapNotNull to drop such entries. A missing "list" gives an empty keyword list.
     */
    fun parseKeywordCategory(value: Map<String, Any?>): KeywordCategory? {
        val category = CategoryType.fromLabel(value["category"]?.toString())
        return category?.let {
            KeywordCategory(
                it,
                (value["list"] as? List<*>)?.map { item -> item.toString() } ?: emptyList()
            )
        }
    }

    /**
     * All three fields are required. replace turns each literal backslash-n pair into a real
     * newline.
     */
    fun parseOpenScenario(value: Map<String, Any?>): OpenScenario {
        return OpenScenario(
            scenarioId = (value["scenario_id"] as Double).toInt(),
            openScenarioId = (value["open_scenario_id"] as Double).toInt(),
            openScenarioInfo = (value["open_scenario_info"] as String).replace("\\n", "\n")
        )
    }

    /**
     * Returns an empty list when the key is missing. A present key must hold a list of numbers, or
     * the casts throw.
     */
    fun parseOpenScenarioList(value: Map<String, Any?>): List<Int> {
        if (!value.containsKey("open_scenarios")) return emptyList()
        return (value["open_scenarios"] as List<*>).map {
            (it as Double).toInt()
        }
    }

    /**
     * ready_info and its scenario_info are both required, and the !! throws without them. All
     * other parts are read from the same ready_info map.
     */
    fun parseReadyInfo(value: Map<String, Any?>, defaultTheme: String): ReadyInfo {
        val readyInfoMap = value["ready_info"] as Map<String, Any?>

        val scenarioInfo = parseScenarioInfo(readyInfoMap)!!

        val progressInfo = ScenarioPackets.parseProgressInfo(readyInfoMap)

        // Reads role_info at the ready_info level, separate from the one nested in scenario_info.
        // It may be null, as may the messages, user assets and recommend info.
        val roleInfo = parseRoleInfo(readyInfoMap)

        val saveInfo = SaveApi.parseSaveInfo(readyInfoMap, defaultTheme)

        val messages = parseMessages(readyInfoMap)

        val userAssets = parseUserAssets(readyInfoMap)

        // Matches the non-null value type that PlaySpeedApi.parsePlaySpeed takes. The cast is
        // unchecked and does not convert or copy the map.
        @Suppress("UNCHECKED_CAST")
        val playSpeed = PlaySpeedApi.parsePlaySpeed(readyInfoMap as Map<String, Any>)

        val autopassInfo = AutopassParser.parseAutopassInfo(readyInfoMap)

        val userTicketList = TicketService.parseUserTicketList(readyInfoMap)

        val scenarioRecommend = parseRecommendInfo(readyInfoMap)

        val vote = VoteParser.parseVoteInfo(readyInfoMap)

        return ReadyInfo(
            scenarioInfo,
            progressInfo,
            roleInfo,
            saveInfo,
            messages,
            userAssets,
            playSpeed,
            autopassInfo,
            userTicketList,
            scenarioRecommend,
            vote
        )
    }

    /**
     * Returns null when role_info is missing or not a map. Inside it, type, key, actor, name,
     * image and background are required. message defaults to "" and otherwise has its newlines
     * unescaped; order defaults to 0.
     */
    fun parseRoleInfo(value: Map<String, Any?>): RoleInfo? {
        if (!value.containsKey("role_info")) return null
        val roleInfoMap = value["role_info"] as? Map<String, Any?> ?: return null

        val type = (roleInfoMap["type"] as Double).toInt()
        val key = roleInfoMap["key"] as String
        val actor = roleInfoMap["actor"] as String
        val name = roleInfoMap["name"] as String
        val message = (roleInfoMap["message"] as? String)
            ?.let { it.unescapeNewlines() } ?: ""
        val image = roleInfoMap["image"] as String
        val background = roleInfoMap["background"] as String
        val sort = (roleInfoMap["order"] as? Double)?.toInt() ?: 0
        val description = roleInfoMap["description"] as? String ?: ""

        return RoleInfo(
            type,
            key,
            actor,
            name,
            message,
            image,
            background,
            sort,
            description
        )
    }

    /**
     * id, image, role_info, actor_list, play_time and save_count are required and throw when
     * missing. Every other field falls back to empty, false, 0 or null. Each scenario list item
     * calls currentTimeMicros again, and unparsable keyword categories are dropped.
     */
    fun parseScenarioDetail(value: Map<String, Any?>): Scenario {
        return Scenario(
            id = (value["id"] as Double).toInt(),
            title = value["title"] as? String ?: "",
            subTitle = value["sub_title"] as? String ?: "",
            notice = value["notice"] as? String ?: "",
            image = value["image"] as String,
            description = value["description"] as? String ?: "",
            roleDescription = value["role_description"] as? String ?: "",
            roleInfo = parseRoleInfo(value)!!,
            actorList = ArrayList((value["actor_list"] as List<Map<String, Any?>>)
                .map { parseActor(it) }),
            playTime = (value["play_time"] as Double).toInt(),
            saveCount = (value["save_count"] as Double).toInt(),
            lock = value["lock"] as? Boolean ?: false,
            openHint = (value["open_hint"] as? String ?: "").unescapeNewlines(),
            paywall = value["paywall"] as? Boolean ?: false,
            paywallGold = (value["paywall_gold"] as? Double)?.toInt() ?: 0,
            freeBattery = value["free_battery"] as? Boolean ?: false,
            isNew = value["new"] as? Boolean ?: false,
            isEvent = value["event"] as? Boolean ?: false,
            type = StoryCategory.fromLabel(value["type"]?.toString()),
            scale = ContentFormat.fromLabel(value["scale"]?.toString()),
            mainGenreType = Genre.fromLabel(value["main_genre"]?.toString().orEmpty()),
            creatorType = WorkOrigin.fromLabel(value["creator_type"]?.toString().orEmpty()),
            additionalInfo = value["additional_info"] as? String ?: "",
            unlockedSaveCount = (value["unlocked_save_count"] as? Double)?.toInt() ?: 0,
            keywordCategoryList = (value["keyword_category_list"] as? List<Map<String, Any?>>)
                ?.mapNotNull { parseKeywordCategory(it) }
                ?: emptyList(),
            firstViewScenarioList = (value["first_view_scenario_list"] as? List<Map<String, Any?>>)
                ?.mapNotNull { parseScenarioListItem(ChatStateHolder.currentTimeMicros(), it) }
                ?: emptyList(),
            sharedViewingScenarioList = (value["shared_viewing_scenario_list"] as? List<Map<String, Any?>>)
                ?.mapNotNull { parseScenarioListItem(ChatStateHolder.currentTimeMicros(), it) }
                ?: emptyList(),
            similarScenarioList = (value["similar_scenario_list"] as? List<Map<String, Any?>>)
                ?.mapNotNull { parseScenarioListItem(ChatStateHolder.currentTimeMicros(), it) }
                ?: emptyList(),
            earlyAccessEnabled = let {
                // Follows the same rule as parseScenarioInfo: the flag must be true and
                // server_timestamp must be below the end date. A missing end date gives 0 and
                // therefore false.
                val enabled = value["early_access_enabled"] as? Boolean
                val end = (value["early_access_end_date"] as? Double)?.toLong() ?: 0L
                val serverTimestamp = (value["server_timestamp"] as? Double)?.toLong() ?: 0L
                (enabled ?: false) && serverTimestamp < end
            },
            earlyAccessGold = (value["early_access_gold"] as? Double)?.toInt(),
            earlyAccessEndDate = (value["early_access_end_date"] as? Double)?.toLong() ?: 0L,
            earlyAccessNotification = value["early_access_notification"] as? Boolean,
            serverTimestamp = (value["server_timestamp"] as? Double)?.toLong() ?: 0L,
            previewList = parsePreviews(value)
        )
    }

    /**
     * Throws when scenario_id is missing, because the cast is direct.
     */
    fun parseScenarioId(value: Map<String, Any?>): Int =
        (value["scenario_id"] as Double).toInt()

    /**
     * An absent scenario_count stays null, and unrecognised keyword categories are dropped.
     * createdAt records the device clock in milliseconds at parse time.
     */
    fun parseSearchResult(value: Map<String, Any?>): SearchScenarioList {
        return SearchScenarioList(
            query = value["query_string"]?.toString().orEmpty(),
            scenarioList = (value["scenario_list"] as? List<Map<String, Any?>>)
                ?.mapNotNull { parseScenarioListItem(ChatStateHolder.currentTimeMicros(), it) }
                ?: emptyList(),
            keywordCategoryList = (value["keyword_category_list"] as? List<Map<String, Any?>>)
                ?.mapNotNull { parseKeywordCategory(it) }
                ?: emptyList(),
            scenarioCount = (value["scenario_count"] as? Double)?.toInt(),
            createdAt = System.currentTimeMillis()
        )
    }

    /**
     * Every field, including the whole scenario_list, is required. Any missing or mistyped entry
     * throws through parseCharacters.
     */
    fun parseActorDialogue(value: Map<String, Any?>): ScenarioSuggestInfo {
        return ScenarioSuggestInfo(
            actorName = value["actor_name"] as String,
            actorImage = value["actor_image"] as String,
            actorDialogue = value["actor_dialogue"] as String,
            scenarioList = parseCharacters(value["scenario_list"] as List<Map<String, Any?>>)
        )
    }

    /**
     * Returns null for null input, so callers using mapNotNull skip such entries. A missing id
     * becomes -1, text fields default to empty strings, and flags default to false.
     */
    fun parseScenarioListItem(timestamp: Long, value: Map<String, Any?>?): ScenarioSummary? {
        if (value == null) return null

        val isEarlyAccessEnabled = value["early_access_enabled"] as? Boolean
        val earlyAccessEndDate = (value["early_access_end_date"] as? Double)?.toLong() ?: 0L
        // Device epoch millis plus the caller's timestamp. The caller passes
        // ChatStateHolder.currentTimeMicros() for every list item.
        val currentTimeMillis = Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis + timestamp
        val isPurchased = (isEarlyAccessEnabled ?: false) && (currentTimeMillis * 1000) < earlyAccessEndDate
        // A missing play_time defaults to 0. isTicket is always false and earlyAccessPurchased is
        // always null for summaries built here.
        val playTime =  (value["play_time"] as? Double)?.toInt() ?: 0
        return ScenarioSummary(
            id = (value["id"] as? Double)?.toInt() ?: -1,
            title = value["title"]?.toString().orEmpty(),
            subtitle = value["sub_title"]?.toString().orEmpty(),
            imageUrl = value["image"]?.toString().orEmpty(),
            isNew = value["new"] as? Boolean ?: false,
            isEvent = value["event"] as? Boolean ?: false,
            isPaywall = value["paywall"] as? Boolean ?: false,
            isTicket = false,
            isLocked = value["lock"] as? Boolean ?: false,
            scaleType = ContentFormat.fromLabel(value["scale"]?.toString()),
            mainGenre = Genre.fromLabel(value["main_genre"]?.toString()),
            type = StoryCategory.fromLabel(value["type"]?.toString()),
            creatorType = WorkOrigin.fromLabel(value["creator_type"]?.toString()),
            playTime = playTime,
            earlyAccessEnabled = isPurchased,
            earlyAccessPurchased = null,
            earlyAccessEndDate = earlyAccessEndDate
        )
    }
}
