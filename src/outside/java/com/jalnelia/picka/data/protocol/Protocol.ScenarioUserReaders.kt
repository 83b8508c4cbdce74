/*
 * Turns decoded JSON-style maps, where every number arrives as a Double, into protocol model
 * objects: scenarios, recommendations, tickets, timestamps, user assets, user scripts, votes and
 * story items. Each helper reads keys from the map it is given. Required fields are read with hard
 * casts, so a missing or mistyped field throws. Optional fields fall back to null, empty or false.
 * getScenarioInfo is the largest path: it fills an actor map and a room-group name map first, then
 * passes both to getRoom while building rooms.
 */
package com.jalnelia.picka.data.protocol

import com.jalnelia.picka.data.protocol.model.Actor
import com.jalnelia.picka.data.protocol.model.ActorGroupInfo
import com.jalnelia.picka.data.protocol.model.CallInfo
import com.jalnelia.picka.data.protocol.model.RoleInfo
import com.jalnelia.picka.data.protocol.model.Room
import com.jalnelia.picka.data.protocol.model.SaveKey
import com.jalnelia.picka.data.protocol.model.ScenarioAsset
import com.jalnelia.picka.data.protocol.model.ScenarioInfo
import com.jalnelia.picka.data.protocol.model.ScenarioRecommend
import com.jalnelia.picka.data.protocol.model.TicketInfo
import com.jalnelia.picka.data.protocol.model.UserAsset
import com.jalnelia.picka.data.protocol.model.UserVote
import pc.StoryItem
import pc.StoryType
import td.GenreNames
import xd.TextNormalizer

object Protocol {
    private fun isIos(os: String?) : Boolean {
        // The match is exact and case-sensitive, so "iOS" or a null os both give false.
        return os != null && os == "ios"
    }

    /**
     * Returns null only when "scenario_info" is absent. Once the key is present, every required
     * field must exist with the right type or a cast exception is thrown.
     */
    private fun getScenarioInfo(value: Map<*, *>): ScenarioInfo? {
        if (value.containsKey("scenario_info")) {
            val scenarioInfoMap = value["scenario_info"] as Map<*, *>
            // Numbers are cast to Double before toInt, which truncates: 3.0 gives 3 and 3.9 would
            // give 3.
            val scenarioType = (scenarioInfoMap["scenario_type"] as Double).toInt()
            val scenarioId = (scenarioInfoMap["scenario_id"] as Double).toInt()
            val scenarioVersion = (scenarioInfoMap["scenario_version"] as Double).toInt()
            val scenarioTitle = scenarioInfoMap["scenario_title"] as String
            // A missing or non-string subtitle becomes "" instead of failing, unlike the required
            // title and image above.
            val scenarioSubTitle = scenarioInfoMap["scenario_sub_title"] as? String ?: ""
            val scenarioImage = scenarioInfoMap["scenario_image"] as String

            // The asset list is null when its key is absent, which callers can tell apart from an
            // empty list that was sent.
            val scenarioAssetList: List<ScenarioAsset>? = if (scenarioInfoMap.containsKey("scenario_asset_list")) {
                val scenarioAssetListList = scenarioInfoMap["scenario_asset_list"] as List<*>
                val mappedList = scenarioAssetListList.map {
                    val assetMap = it as Map<*, *>
                    val assetKey = assetMap["key"] as String
                    val assetIndex = (assetMap["index"] as Double).toInt()
                    val assetTitle = assetMap["title"] as String
                    // A null description is accepted, but a non-string value still throws.
                    val assetDescription = assetMap["description"] as String?
                    val assetResourceType = (assetMap["resource_type"] as Double).toInt()
                    val assetResourceKey = assetMap["resource_key"] as String
                    val assetResourceUrl = assetMap["resource_url"] as String

                    ScenarioAsset(
                        key = assetKey,
                        index = assetIndex,
                        title = assetTitle,
                        description = assetDescription,
                        resourceType = assetResourceType,
                        resourceKey = assetResourceKey,
                        resourceUrl = assetResourceUrl,
                    )
                }
                // Sorted by index
                mappedList.sortedBy { it.index }
            } else null

            // Stage fields are required, while the stage subtitle below defaults to "".
            val stageId = scenarioInfoMap["stage_id"] as String
            val stageType = scenarioInfoMap["stage_type"] as String
            val stageImage = scenarioInfoMap["stage_image"] as String
            val stageTitle = scenarioInfoMap["stage_title"] as String
            val stageSubTitle = scenarioInfoMap["stage_sub_title"] as? String ?: ""
            // getRoleInfo may return null, but the `!!` in the constructor call below then throws,
            // so a scenario without role info cannot be built.
            val roleInfo = getRoleInfo(scenarioInfoMap)

            // A missing or non-list "actor_group_list" yields an empty list rather than an error.
            val actorGroupList: List<ActorGroupInfo> = when (val groupList = scenarioInfoMap["actor_group_list"] as? List<*>) {
                null -> emptyList()
                else -> {
                    groupList.map {
                        val groupMap = it as Map<*, *>
                        val groupName = groupMap["name"] as String
                        // Ids go through toString, so a numeric id decoded as Double 12.0 becomes
                        // "12.0", while a string id "12" stays "12".
                        val groupActorList: List<String> = when (val list = groupMap["list"] as? List<*>) {
                            null -> emptyList()
                            else -> list.map { actorId -> actorId.toString() }
                        }

                        ActorGroupInfo(groupName, groupActorList)
                    }
                }
            }

            val actorList = scenarioInfoMap["actor_list"] as List<*>
            // Actors are keyed by `who`; a duplicate `who` keeps the later actor. This map must be
            // complete before the rooms are parsed, because getRoom receives it.
            val actorMap: HashMap<String, Actor> = HashMap()
            actorList.forEach {
                val actor = getActor(it as Map<*, *>)
                actorMap[actor.who] = actor
            }

            // Maps each room id to its group's name. If a room id appears in two groups, the group
            // listed last wins. The map must also exist before the rooms are parsed.
            val roomGroupNameMap: MutableMap<Int, String> = mutableMapOf()
            (scenarioInfoMap["room_group_list"] as? List<*>)?.let { roomGroupList ->
                roomGroupList.forEach {
                    val roomGroupMap = it as Map<*, *>
                    val name = roomGroupMap["name"] as String
                    (roomGroupMap["list"] as? List<*>)?.forEach { roomId ->
                        roomGroupNameMap[(roomId as Double).toInt()] = name
                    }
                }
            }

            val roomList = scenarioInfoMap["room_list"] as List<*>
            val roomMap: HashMap<String, Room> = HashMap()
            // Rooms are keyed by `id`, and a duplicate id keeps the later room.
            roomList.forEach {
                val room = getRoom(actorMap, it as Map<*, *>, roomGroupNameMap)
                roomMap[room.id] = room
            }

            // "save_keys" is required. Its order is kept as received and is not sorted, unlike the
            // asset list.
            val saveKeys = (scenarioInfoMap["save_keys"] as List<*>).map {
                val saveMap = it as Map<*, *>
                SaveKey(
                    key = saveMap["save_key"] as String,
                    index = (saveMap["index"] as Double).toInt(),
                    gold = (saveMap["gold"] as Double).toInt(),
                    title = saveMap["title"] as? String ?: "",
                    description = saveMap["description"] as? String ?: ""
                )
            }

            return ScenarioInfo(
                scenarioType = scenarioType,
                scenarioId = scenarioId,
                scenarioVersion = scenarioVersion,
                scenarioTitle = scenarioTitle,
                scenarioSubTitle = scenarioSubTitle,
                scenarioImage = scenarioImage,
                scenarioAssetList = scenarioAssetList,
                stageId = stageId,
                stageType = stageType,
                stageImage = stageImage,
                stageTitle = stageTitle,
                stageSubTitle = stageSubTitle,
                roleInfo = roleInfo!!,
                actorGroupInfo = actorGroupList,
                actorMap = actorMap,
                roomMap = roomMap,
                saveKeyList = saveKeys
            )
        } else return null
    }

    /**
     * Returns null when the recommendation info is missing or is not a map. The target scenario id
     * inside it is still required.
     */
    private fun getScenarioRecommend(value: Map<*, *>): ScenarioRecommend? {
        val info = value["scenario_recommend_info"] as? Map<*, *> ?: return null
        // An absent key falls back to the literal "test-test".
        val key = info["key"] as? String ?: "test-test"
        val targetScenarioId = (info["target_scenario_id"] as Double).toInt()
        val images = (info["images"] as? List<*>)?.map { it as String } ?: emptyList()
        // Each description is passed through TextNormalizer.normalize before it is stored.
        val descriptions = (info["description"] as? List<*>)?.map { TextNormalizer.normalize(it as String) }?.toMutableList() ?: mutableListOf()
        // Pads the descriptions so each image has one. With 3 images and 1 description, two "" are
        // appended. Extra descriptions beyond the image count are left in place, because repeat
        // with a negative count does nothing.
        repeat(images.size - descriptions.size) { descriptions += "" }

        return ScenarioRecommend(key, targetScenarioId, images, descriptions)
    }

    private fun getTicketInfo(map: Map<*, *>): TicketInfo {
        val title = map["title"] as String
        val description = map["description"] as? String ?: ""
        // Pairs each scenario id with its title; a missing list gives an empty list.
        val scenarios: List<Pair<Int, String>> = (map["scenario_id_titles"] as? List<*>)?.map {
            val info = it as Map<*, *>
            val id = (info["id"] as Double).toInt()
            val scenarioTitle = info["title"] as String
            Pair(id, scenarioTitle)
        } ?: emptyList()

        // Each flag is false when absent or not a Boolean.
        val batteryFree = map["battery_free"] as? Boolean ?: false
        val privilegeMode = map["privilege_mode"] as? Boolean ?: false
        val selectFree = map["select_free"] as? Boolean ?: false
        val callFree = map["call_free"] as? Boolean ?: false
        val waitFree = map["wait_free"] as? Boolean ?: false
        // The value is read from the "lorvolin_free" key, and it becomes the timeLeanFree
        // argument.
        val timeLeanFree = map["lorvolin_free"] as? Boolean ?: false

        return TicketInfo(title, description, scenarios, batteryFree, privilegeMode, selectFree, callFree, waitFree, timeLeanFree)
    }

    private fun getTimestamp(value: Map<*, *>): Long {
        // Integer division drops the sub-second part: 1500.0 becomes 1500 and then 1.
        return (value["timestamp"] as Double).toLong() / 1000 // Unit ms to s
    }

    private fun getUserAssetList(value: Map<*, *>): List<UserAsset>? {
        // Yields null both when the key is absent and when its value is not a list. Otherwise each
        // element goes through parseUserAsset.
        return when (value.containsKey("user_asset_list")) {
            true -> (value["user_asset_list"] as? List<*>)?.let {
                it.map { map ->
                    parseUserAsset(map as Map<*, *>)
                }
            }
            false -> null
        }
    }

    private fun getUserScript(value: Map<*, *>): List<CallInfo.UserScript> {
        // "user_scripts" is required, so a missing list throws instead of yielding an empty one.
        val scriptList = value["user_scripts"] as List<*>
        return scriptList.map {
            val map = it as Map<*, *>
            val text = map["text"] as String
            // The time is truncated to Int, like the other numeric fields.
            val time = (map["time"] as Double).toInt()

            CallInfo.UserScript(text, time)
        }
    }

    private fun getUserVote(value: Map<*, *>): UserVote? {
        // A missing vote block yields null rather than a default UserVote.
        val map = value["user_vote_info"] as? Map<*, *> ?: return null
        // Datetimes are kept as raw Longs, with no ms-to-s division like the one getTimestamp
        // applies.
        val lastVoteDt = (map["last_vote_datetime"] as Double).toLong()
        val voteable = map["voteable"] as Boolean
        // An absent voteable datetime becomes 0.
        val voteableDt = (map["voteable_datetime"] as? Double)?.toLong() ?: 0L
        return UserVote(lastVoteDt, voteable, voteableDt)
    }

    private fun makeStoryItem(type: StoryType, map: Map<*, *>): StoryItem {
        val scenarioId = (map["scenario_id"] as Double).toInt()
        val title = map["title"] as? String ?: ""
        val image = map["image"] as String
        // The genre list is required. Its Double ids become Ints before GenreNames.toGenreNames
        // maps them.
        val genre = GenreNames.toGenreNames((map["genre"] as List<*>).map { (it as Double).toInt() })
        // Defaults to false only when the key is absent; a present null or non-Boolean value
        // throws.
        val lock = if (map.containsKey("lock")) map["lock"] as Boolean else false

        return StoryItem(type, scenarioId, title, image, genre, lock)
    }
}
