/*
 * Turns loosely typed maps, whose numbers arrive as Double, into the protocol model objects. Each
 * helper reads one map or list and builds a model from it. Required keys are cast directly, so a
 * missing or wrongly typed value throws, while optional keys fall back to defaults. getMsgList
 * decodes nested packet strings through fromJson, getFriendList picks key names by the sender's
 * os, and getFixedRandomList reorders story items. The singleton also holds mutable counters
 * shared by every caller.
 */
package com.jalnelia.picka.data.protocol

import com.jalnelia.picka.data.db.room.entity.PlayFriend
import com.jalnelia.picka.data.protocol.model.Actor
import com.jalnelia.picka.data.protocol.model.BundleBenefitInfo
import com.jalnelia.picka.data.protocol.model.GifticonTicketInfo
import com.jalnelia.picka.data.protocol.model.Package
import com.jalnelia.picka.data.protocol.model.Packet
import com.jalnelia.picka.data.protocol.model.Reward
import com.jalnelia.picka.data.protocol.model.TicketInfo
import pc.StoryItem
import qh.FeatureFlags
import td.TimeProvider
import xd.TextNormalizer
import zd.PacketCodec

@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
object Protocol {
    // ========================================
    // region Serialization
    // ========================================

    private const val NONE = ""
    /**
     * sendSeq starts at 1 while recvSeq starts at 0, and both are process-wide because the object
     * is a singleton.
     */
    private var sendSeq = 1
    private var recvSeq = 0
    private var versionCode = 0

    /**
     * Delegates to PacketCodec.decode, and getMsgList forces the nullable result to non-null.
     */
    private fun fromJson(text: String): Packet? {
        return PacketCodec.decode(text)
    }

    /**
     * The keys who, name, image, type, message, image1, image2 and gold are required and throw if
     * they are absent. status and description default to "" and order defaults to 0, and who is
     * trimmed.
     */
    private fun getActor(value: Map<*, *>): Actor {
        return Actor(
            who = (value["who"] as String).trim(),
            name = value["name"] as String,
            image = value["image"] as String,
            status = (value["status"] as? String) ?: "",
            type = (value["type"] as Double).toInt(),
            message = value["message"] as String,
            image1 = value["image1"] as String,
            image2 = value["image2"] as String,
            gold = (value["gold"] as Double).toInt(),
            order = (value["order"] as? Double)?.toInt() ?: 0,
            description = (value["description"] as? String) ?: "",
        )
    }

    private fun getBundleBenefit(value: Map<*, *>): BundleBenefitInfo? {
        // An absent key and an explicit null both yield null, so callers cannot tell the two
        // apart.
        if (!value.containsKey("bundle_benefit")) return null
        val benefit = value["bundle_benefit"] ?: return null
        val map = benefit as Map<*, *>
        // Both values stay null when remain_sec is missing. toLong truncates, so 90.7 becomes 90,
        // and expiresAt is clock.now() plus 90 × 1000 × 1000 = 90,000,000.
        val expiresAtSec = (map["remain_sec"] as? Double)?.toLong()
        val expiresAtMs = expiresAtSec?.let { TimeProvider.clock.now() + (it * 1000L * 1000L) }
        return BundleBenefitInfo(
            scenarioId = (map["scenario_id"] as Double).toInt(),
            bundleScenarioName = (map["name"] as? String).orEmpty(),
            batteryFree = map["battery_free"] as Boolean,
            waitFree = map["wait_free"] as Boolean,
            chooseFree = map["select_free"] as Boolean,
            callFree = map["call_free"] as Boolean,
            lorvoLinFree = map["lorvolin_free"] as Boolean,
            privilegeMode = map["privilege_mode"] as Boolean,
            remainSec = expiresAtSec,
            expiresAt = expiresAtMs,
        )
    }

    /**
     * value is truncated toward zero, so 2.9 becomes 2. A non-map element throws a
     * ClassCastException.
     */
    private fun getCurrencyList(list: List<*>): List<Reward> {
        return list.map {
            val map = it as Map<*, *>
            Reward(
                type = map["type"] as String,
                value = (map["value"] as Double).toInt()
            )
        }
    }

    /**
     * When FeatureFlags is enabled, items whose scenarioId appears in fixedScenarioList are moved
     * to the front in that list's order, taking the last match each time. Ids with no match are
     * skipped, and an id listed twice pulls two matches. For example, fixed [3, 1] with original
     * ids [1, 2, 3] gives [3, 1] followed by the rest, [2]. When the flag is off, the fixed list
     * is ignored.
     */
    private fun getFixedRandomList(
        fixedScenarioList: List<Int>,
        originalList: List<StoryItem>,
        isRandom: Boolean
    ): List<StoryItem> {
        // This works on a copy, so removals never touch the caller's list.
        val mutableOriginalList = originalList.toMutableList()

        val list = buildList {
            val enabled = FeatureFlags.enabled()
            if (enabled) {
                fixedScenarioList.forEach { sid ->
                    val idx = mutableOriginalList.indexOfLast { it.scenarioId == sid }
                    if (idx != -1) {
                        add(mutableOriginalList[idx])
                        mutableOriginalList.removeAt(idx)
                    }
                }
            }
            // shuffled returns a new random order; otherwise the remaining items keep their
            // original relative order.
            addAll(if (isRandom) mutableOriginalList.shuffled() else mutableOriginalList)
        }
        return list
    }

    /**
     * Returns null when friend_list is absent or is not a list. When isIos(os) is true, the
     * snake_case keys who, scenario_id, image1 and image2 are read; otherwise actor, scenarioId,
     * background1 and background2 are read. id is always 0, os is stored as "android", and time
     * defaults to 0.
     */
    private fun getFriendList(value: Map<*, *>): List<PlayFriend>? {
        if (!value.containsKey("friend_list")) return null
        val list = value["friend_list"]

        return when (list) {
            is List<*> -> list.map {
                val map = it as Map<*, *>
                val os = map["os"] as? String

                PlayFriend(
                    id = 0,
                    friendId = if (isIos(os)) {
                        (map["scenario_id"] as Double).toInt()
                    } else {
                        (map["scenarioId"] as Double).toInt()
                    },
                    actor = if (isIos(os)) {
                        (map["who"] as String).trim()
                    } else {
                        (map["actor"] as String).trim()
                    },
                    actorName = map["name"] as String,
                    message = TextNormalizer.normalize(map["message"] as String),
                    image = map["image"] as String,
                    image1 = if (isIos(os)) {
                        map["image1"] as String
                    } else {
                        map["background1"] as String
                    },
                    image2 = if (isIos(os)) {
                        map["image2"] as String
                    } else {
                        map["background2"] as String
                    },
                    type = (map["type"] as Double).toInt(),
                    status = (map["status"] as Double).toInt(),
                    gold = (map["gold"] as Double).toInt(),
                    order = (map["order"] as Double).toInt(),
                    description = map["description"] as? String ?: "",
                    os = "android",
                    effectName = when (os) {
                        "ios" -> map["effect_name"] as? String ?: ""
                        "android" -> map["effectName"] as? String ?: ""
                        else -> map["name"] as String
                    },
                    effectMessage = when (os) {
                        "ios" -> TextNormalizer.normalize(map["effect_message"] as? String ?: "")
                        "android" -> TextNormalizer.normalize(map["effectMessage"] as? String ?: "")
                        else -> TextNormalizer.normalize(TextNormalizer.normalize(map["message"] as String))
                    },
                    effectImage = when (os) {
                        "ios" -> map["effect_image"] as? String ?: ""
                        "android" -> map["effectImage"] as? String ?: ""
                        else -> map["image"] as String
                    },
                    effectImage1 = when (os) {
                        "ios" -> map["effect_background1"] as? String ?: ""
                        "android" -> map["effectBackground1"] as? String ?: ""
                        else -> map[if (isIos(os)) "image1" else "background1"] as String
                    },
                    effectImage2 = when (os) {
                        "ios" -> map["effect_background2"] as? String ?: ""
                        "android" -> map["effectBackground2"] as? String ?: ""
                        else -> map[if (isIos(os)) "image2" else "background2"] as String
                    },
                    time = (map["timestamp"] as? Double)?.toLong() ?: 0L
                )
            }

            else -> null
        } as List<PlayFriend>?
    }

    /**
     * user_ticket_id is optional and may be null, but ticket_info must be a map, which is handed
     * to getTicketInfo.
     */
    private fun getGifticonTicketInfo(map: Map<*, *>): GifticonTicketInfo {
        return GifticonTicketInfo(
            userTicketId = (map["user_ticket_id"] as? Double)?.toInt(),
            ticketInfo = getTicketInfo(map["ticket_info"] as Map<*, *>)
        )
    }

    /**
     * Returns null when msg_list is absent and also when it is empty, so callers never receive an
     * empty list.
     */
    private fun getMsgList(value: Map<*, *>): List<Packet>? {
        if (!value.containsKey("msg_list")) return null
        val list = value["msg_list"] as List<*>
        return if (list.isNotEmpty()) {
            buildList {
                list.forEach {
                    val msg = it as String
                    val data = fromJson(msg)
                    // If decoding any string yields null, the !! throws a NullPointerException and
                    // the whole list is lost.
                    add(data!!)
                }
            }
        } else {
            null
        }
    }

    /**
     * package_info and most per-package keys are required. firstGroup is true unless the value is
     * explicitly false, so a missing key counts as true. isLimited defaults to false, and
     * backgroundColor defaults to #FFF7F7.
     */
    private fun getPackageList(value: Map<*, *>): List<Package> {
        val list = value["package_info"] as List<*>
        return list.map {
            val map = it as Map<*, *>
            Package(
                index = (map["index"] as Double).toInt(),
                productId = map["product_id"] as String,
                type = map["group"] as String,
                value = getCurrencyList(map["value"] as List<*>),
                banner = map["banner"] as String,
                price = map["price"] as Double,
                discountPercent = (map["discount"] as Double),
                firstGroup = (map["first_group"] as? Boolean) != false,
                isLimited = (map["limited"] as? Boolean) ?: false,
                backgroundColor = (map["background_color"] as? String) ?: "#FFF7F7"
            )
        }
    }

}
