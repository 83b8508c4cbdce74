/*
 * Builds outgoing request packets as JSON strings and turns incoming key-value maps into the
 * protocol model objects. Each public request function fills a Packet with a cmd/who pair and its
 * params, stamps it with the current sendSeq and versionCode, advances sendSeq and serializes it
 * through toJson. The private readers take Map<*, *> values whose numbers arrive as Double, so
 * they cast and then convert to Int or Long. Required keys are cast directly and throw when
 * missing or mistyped; only the places with an explicit null or default value tolerate absence.
 * The sequence counter is the only state the request functions share.
 */
package com.jalnelia.picka_english.data.protocol

import com.jalnelia.picka_english.data.db.room.entity.PlayFriend
import com.jalnelia.picka_english.data.db.room.entity.PlayRoom
import com.jalnelia.picka_english.data.protocol.model.Actor
import com.jalnelia.picka_english.data.protocol.model.CallInfo
import com.jalnelia.picka_english.data.protocol.model.Packet
import com.jalnelia.picka_english.data.protocol.model.RoleInfo
import com.jalnelia.picka_english.data.protocol.model.SaveInfo
import com.jalnelia.picka_english.data.protocol.model.SaveKey
import com.jalnelia.picka_english.data.protocol.model.ScenarioAsset
import com.jalnelia.picka_english.data.protocol.model.ScenarioInfo
import com.jalnelia.picka_english.data.protocol.model.TicketInfo
import com.jalnelia.picka_english.data.protocol.model.UserAsset
import com.jalnelia.picka_english.ui.feature.main.story.StoryItemType
import json.JsonHelper
import app.viewmodel.StoryItem
import id.AppUtils

object Protocol {
    /**
     * Sequence number for the next request. It starts at 1, so the first packet carries seqno 1
     * and the next carries 2.
     */
    private var sendSeq = 1
    /**
     * Copied into the version field of every packet built here.
     */
    private var versionCode = 0
    /**
     * Returns null when "save_info" is absent or is not a map, but inside a present map a missing
     * or non-string "reason" throws.
     */
    private fun getSaveInfo(value: Map<*, *>): SaveInfo? {
        return value["save_info"]?.let {
            (it as? Map<*, *>)?.let { info ->
                SaveInfo(
                    reason = info["reason"] as String,
                    roleInfo = getRoleInfo(info),
                    friendList = getFriendList(info),
                    roomList = getRoomList(info)
                )
            }
        }
    }

    private fun getSaveKey(value: Map<*, *>): String {
        return value["save_key"] as String
    }

    /**
     * Duplicate save keys collapse into one entry, and every element must be a map holding a
     * string "save_key".
     */
    private fun getSaveKeySet(list: List<*>): HashSet<String> {
        return list.map {
            (it as Map<*, *>)["save_key"] as String
        }.toHashSet()
    }

    private fun getSaveMap(list: List<*>): Map<String, Double> {
        // associate keeps the last pair for a repeated key. For example, two entries with key "a"
        // and timestamps 1.0 and 2.0 give "a" to 2.0.
        return list.associate {
            it as Map<*, *>
            Pair(
                it["save_key"] as String,
                it["timestamp"] as Double
            )
        }
    }

    /**
     * Returns null only when "scenario_info" is absent. When it is present, its required fields
     * throw if missing, and numeric fields are truncated from Double, so 3.0 becomes 3.
     */
    private fun getScenarioInfo(value: Map<*, *>): ScenarioInfo? {
        return if (value.containsKey("scenario_info")) {
            (value["scenario_info"] as Map<*, *>).let { info ->
                val actorMap = HashMap<String, Actor>()
                // Arguments are evaluated in source order, so actors fills actorMap before rooms
                // passes that same map to getRoom. Moving rooms above actors would hand getRoom an
                // empty map.
                ScenarioInfo(
                    scenarioType = (info["scenario_type"] as Double).toInt(),
                    scenarioId = (info["scenario_id"] as Double).toInt(),
                    version = (info["scenario_version"] as Double).toInt(),
                    title = info["scenario_title"] as String,
                    imagePath = info["scenario_image"] as String,
                    assetList = if (info.containsKey("scenario_asset_list")) {
                        (info["scenario_asset_list"] as List<*>)
                            .map { item ->
                                val asset = item as Map<*, *>
                                // description may be null. The finished list is sorted by index,
                                // so indices 2, 0, 1 come out as 0, 1, 2 whatever the server
                                // order.
                                ScenarioAsset(
                                    key = asset["key"] as String,
                                    index = (asset["index"] as Double).toInt(),
                                    title = asset["title"] as String,
                                    description = asset["description"] as String?,
                                    resourceType = (asset["resource_type"] as Double).toInt(),
                                    resourceKey = asset["resource_key"] as String,
                                    url = asset["resource_url"] as String
                                )
                            }.sortedBy { each ->
                                each.index
                            }
                    } else {
                        // A missing asset list gives null, not an empty list, so callers must tell
                        // these two cases apart.
                        null
                    },
                    stageId = info["stage_id"] as String,
                    stageType = info["stage_type"] as String,
                    stageImageUrl = info["stage_image"] as String,
                    stageTitle = info["stage_title"] as String,
                    stageSubTitle = info["stage_sub_title"] as String,
                    roleInfo = getRoleInfo(info)!!,
                    actors = (info["actor_list"] as List<*>)
                        .map { item ->
                            getActor(item as Map<*, *>)
                        }.associateByTo(actorMap) { actor ->
                            actor.who
                        },
                    rooms = (info["room_list"] as List<*>)
                        .map { item ->
                            getRoom(
                                actorMap,
                                item as Map<*, *>
                            )
                        }.associateByTo(HashMap()) { room ->
                            room.id
                        },
                    saveKeyList = (info["save_keys"] as List<*>)
                        .map { item ->
                            item as Map<*, *>
                            // Missing or non-string title and description become empty strings,
                            // while save_key, index and gold are required.
                            SaveKey(
                                saveKey = item["save_key"] as String,
                                index = (item["index"] as Double).toInt(),
                                gold = (item["gold"] as Double).toInt(),
                                title = item["title"] as? String ?: "",
                                description = item["description"] as? String ?: "",
                            )
                        }
                )
            }
        } else {
            // Absent "scenario_info" is the only case that yields null here.
            null
        }
    }

    private fun getTicketInfo(map: Map<*, *>): TicketInfo {
        // Each product flag defaults to false when its key is missing or not a Boolean, so an
        // absent flag reads the same as false.
        return TicketInfo(
            title = map["title"] as String,
            description = map["description"] as? String ?: "",
            scenarioIdTitles = (map["scenario_id_titles"] as List<*>)
                .map { item ->
                    item as Map<*, *>
                    // Each scenario entry becomes an (id, title) pair, with the id truncated from
                    // Double.
                    Pair(
                        (item["id"] as Double).toInt(),
                        item["title"] as String
                    )
                },
            isBatteryProduct = map["battery_free"] as? Boolean ?: false,
            isExpansionProduct = map["privilege_mode"] as? Boolean ?: false,
            isSelectFreeProduct = map["select_free"] as? Boolean ?: false,
            isCallFreeProduct = map["call_free"] as? Boolean ?: false,
            isWaitFreeProduct = map["wait_free"] as? Boolean ?: false,
            isTimeJumpFreeProduct = map["lorvolin_free"] as? Boolean ?: false
        )
    }

    private fun getTimestamp(value: Map<*, *>): Long {
        // Divides by 1000 with integer truncation, so 5500.0 becomes 5500 and then 5.
        return (value["timestamp"] as Double).toLong() / 1000
    }

    private fun getUserAssetList(value: Map<*, *>): List<UserAsset>? {
        // Null when the key is absent or not a list. Each element must be a map or the cast
        // throws.
        return value["user_asset_list"]?.let {
            (it as? List<*>)?.map { asset ->
                parseUserAsset(asset as Map<*, *>)
            }
        }
    }

    private fun getUserScript(value: Map<*, *>): List<CallInfo.UserScript> {
        // The list is required, and each time value is truncated to Int.
        return (value["user_scripts"] as List<*>).map { item ->
            item as Map<*, *>
            CallInfo.UserScript(
                text = item["text"] as String,
                time = (item["time"] as Double).toInt()
            )
        }
    }

    private fun makeStoryItem(type: StoryItemType, value: Map<*, *>): StoryItem {
        val scenarioId = (value["scenario_id"] as Double).toInt()
        // A missing title becomes "", but image, scenario_id and genre are required.
        val title = value["title"] as? String ?: ""
        val image = value["image"] as String
        // Genre ids arrive as Doubles and are truncated before AppUtils.getGenreNames gets them.
        val genre = (value["genre"] as List<*>).map {
            (it as Double).toInt()
        }
        val genreText = AppUtils.getGenreNames(genre)
        // An absent "lock" key means unlocked. A key that is present must hold a Boolean, or the
        // cast throws.
        val isLock = if (value.containsKey("lock")) {
            value["lock"] as Boolean
        } else {
            false
        }
        return StoryItem(
            type = type,
            scenarioId = scenarioId,
            title = title,
            image = image,
            genre = genreText,
            isLock = isLock
        )
    }

    private fun parseUserAsset(map: Map<*, *>): UserAsset {
        return UserAsset(
            key = map["key"] as String,
            isUsing = map["now_played"] as Boolean,
            insertedAt = (map["inserted_at"] as Double).toLong(),
            updatedAt = (map["updated_at"] as Double).toLong()
        )
    }

    private fun selector(map: Map<*, *>): Int {
        // Reads an entry's "index" field and truncates it to Int.
        return (map["index"] as Double).toInt()
    }

    private fun toJson(packet: Packet): String {
        return JsonHelper.packetToJson(packet)
    }

    //REQ_MESSAGE
    fun activateScenario(scenarioId: Int): String {
        // The packet id is empty, and seqno takes the counter's value before the increment below.
        val packet = Packet(
            id = "",
            seqno = sendSeq,
            version = versionCode,
            cmd = "scenario",
            who = "activate",
            params = mapOf("scenario_id" to scenarioId)
        )
        // The counter is advanced only after the packet captures its value. Every request function
        // follows this step, so no two packets built here share a seqno.
        sendSeq++
        return toJson(packet)
    }

    fun backup(
        scenarioId: Int,
        roleInfo: RoleInfo,
        friendList: List<PlayFriend>,
        roomList: List<PlayRoom>,
    ): String {
        // The role, friend and room objects are nested as they are, so their JSON form depends on
        // how JsonHelper serializes these types.
        val backUpInfo = mapOf(
            "role_info" to roleInfo,
            "friend_list" to friendList,
            "room_list" to roomList
        )
        val packet = Packet(
            id = "",
            seqno = sendSeq,
            version = versionCode,
            cmd = "scenario",
            who = "backup",
            params = mapOf(
                "scenario_id" to scenarioId,
                "backup_info" to backUpInfo
            )
        )
        sendSeq++
        return toJson(packet)
    }

    fun buyProducts(productId: String, orderId: String, purchaseToken: String, isPackage: Boolean, scenarioId: Int?): String {
        // The map is mutable so that scenario_id can be added only when it is given.
        val params: MutableMap<String, Any?> = mutableMapOf(
            "product_id" to productId,
            "order_id" to orderId,
            "purchase_token" to purchaseToken,
            "is_package" to isPackage
        )
        // A null scenarioId leaves the key out entirely instead of sending it as null.
        scenarioId?.let {
            params["scenario_id"] = it
        }
        val packet = Packet(
            id = "",
            seqno = sendSeq,
            version = versionCode,
            cmd = "shop",
            who = "buy_product",
            params = params
        )
        sendSeq++
        return toJson(packet)
    }

    fun buyTicketProducts(productId: String, orderId: String, purchaseToken: String): String {
        // Unlike buyProducts, this request carries no package flag and no scenario id.
        val params = mapOf(
            "product_id" to productId,
            "order_id" to orderId,
            "purchase_token" to purchaseToken
        )

        val packet = Packet(
            id = "",
            seqno = sendSeq,
            version = versionCode,
            cmd = "shop",
            who = "buy_ticket_product",
            params = params
        )
        sendSeq++
        return toJson(packet)
    }

    fun callUseGold(scenarioId: Int, gold: Int): String {
        // Sends the scenario and gold amount under cmd "play".
        val packet = Packet(
            id = "",
            seqno = sendSeq,
            version = versionCode,
            cmd = "play",
            who = "call_use_gold",
            params = mapOf(
                "scenario_id" to scenarioId,
                "gold" to gold
            )
        )
        sendSeq++
        return toJson(packet)
    }

    fun cancelCall(scenarioId: Int): String {
        // Only the scenario id is needed to cancel. Like every other request, it still consumes
        // one sequence number.
        val packet = Packet(
            id = "",
            seqno = sendSeq,
            version = versionCode,
            cmd = "play",
            who = "cancel_call",
            params = mapOf("scenario_id" to scenarioId)
        )
        sendSeq++
        return toJson(packet)
    }

}
