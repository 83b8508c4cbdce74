/*
 * Turns loosely typed maps decoded from JSON into the app's models: store packages, bundle
 * benefits, rewards, friends, actors and nested packets. It also orders story items so that chosen
 * scenarios come first. JSON numbers arrive as Double, so every integer field is cast to Double
 * and then truncated with toInt. Required keys are cast with plain as, so a missing or wrongly
 * typed value throws instead of being skipped, while optional keys use as? with a default. The
 * private methods only read their arguments; besides the counters, the only outside state is the
 * current time and the fixed-scenario config.
 */
package com.jalnelia.picka_english.data.protocol

import com.jalnelia.picka_english.data.db.room.entity.PlayFriend
import com.jalnelia.picka_english.data.protocol.model.Actor
import com.jalnelia.picka_english.data.protocol.model.BundleBenefitInfo
import com.jalnelia.picka_english.data.protocol.model.Package
import com.jalnelia.picka_english.data.protocol.model.Packet
import com.jalnelia.picka_english.data.protocol.model.Reward
import config.FixedScenarioConfig
import app.currency.JsonAdapters
import id.AppUtils
import app.viewmodel.StoryItem

object Protocol {
    private var recvSeq: Int = 0

    /**
     * Hands parsing to JsonAdapters; a null result here makes the !! in getMsgList throw.
     */
    private fun fromJson(text: String): Packet? {
        return JsonAdapters.instance.parsePacket(text)
    }

    /**
     * Every entry of package_info must be a map. An index of 3.0 becomes 3. If first_group,
     * limited or background_color is missing, the defaults are true, false and "#FFF7F7", and any
     * other missing field throws.
     */
    private fun getPackageList(bodyClean: Map<*, *>): List<Package> {
        return (bodyClean["package_info"] as List<*>).map { packageBody ->
            packageBody as Map<*, *>
            Package(
                index = (packageBody["index"] as Double).toInt(),
                productId = packageBody["product_id"] as String,
                group = packageBody["group"] as String,
                stuffList = getCurrencyList(packageBody["value"] as List<*>),
                banner = packageBody["banner"] as String,
                price = packageBody["price"] as Double,
                discount = packageBody["discount"] as Double,
                firstGroup = packageBody["first_group"] as? Boolean ?: true,
                limited = packageBody["limited"] as? Boolean ?: false,
                backgroundColor = packageBody["background_color"] as? String ?: "#FFF7F7"

            )
        }
    }

    private fun getBundleBenefit(bodyClean: Map<*, *>): BundleBenefitInfo? {
        // Gives null both when bundle_benefit is absent and when it is present but explicitly
        // null.
        val bundleBenefit = if (bodyClean.containsKey("bundle_benefit") && bodyClean["bundle_benefit"] != null) {
            val benefit = bodyClean["bundle_benefit"] as Map<*, *>
            val scenarioId = (benefit["scenario_id"] as Double).toInt()
            val name = benefit["name"] as? String ?: ""
            val batteryFree = benefit["battery_free"] as Boolean
            val waitFree = benefit["wait_free"] as Boolean
            val selectFree = benefit["select_free"] as Boolean
            val callFree = benefit["call_free"] as Boolean
            val lorvoLinFree = benefit["lorvolin_free"] as Boolean
            val privilegeMode = benefit["privilege_mode"] as Boolean
            // remain_sec is optional, and toLong drops any fraction, so 12.9 becomes 12.
            val remainSec = (benefit["remain_sec"] as? Double)?.toLong()
            val sec = remainSec
            // The end time is now plus remain_sec in microseconds, computed in Long. For example,
            // remain_sec 90 gives now + 90,000,000. It is null when remain_sec is absent.
            val endEpochMicros = if (sec != null) AppUtils.instance.currentTimeMicros() + (sec * 1000 * 1000) else null
            BundleBenefitInfo(scenarioId, name, batteryFree, waitFree, selectFree, callFree, lorvoLinFree, privilegeMode, remainSec, endEpochMicros)
        } else {
            null
        }
        return bundleBenefit
    }

    /**
     * Each element must be a map holding a type string and a numeric value; {type: "gold", value:
     * 5.0} becomes Reward("gold", 5).
     */
    private fun getCurrencyList(list: List<Any?>): List<Reward> {
        return list.map { any ->
            any as Map<*, *>
            val type = any["type"] as String
            val value = (any["value"] as Double).toInt()
            Reward(type, value)
        }
    }

    /**
     * Returns null when friend_list is missing. It also returns null when the value is not a list,
     * because as? yields null and the safe call skips the map.
     */
    private fun getFriendList(bodyClean: Map<*, *>): List<PlayFriend>? {
        return if (bodyClean.containsKey("friend_list")) {
            val friendList = bodyClean["friend_list"] as? List<*>
            friendList?.map { friend ->
                friend as Map<*, *>
                val os = friend["os"] as? String ?: ""
                // Two key layouts are accepted. ios-shaped entries use scenario_id, who, image1,
                // image2 and snake_case effect keys, and the others use scenarioId, actor,
                // background1, background2 and camelCase keys. Both layouts get id 0 and os
                // "android".
                if (os == "ios") {
                    PlayFriend(
                        id = 0,
                        scenarioId = (friend["scenario_id"] as Double).toInt(),
                        actor = (friend["who"] as String).trim(),
                        name = friend["name"] as String,
                        message = friend["message"] as String,
                        image = friend["image"] as String,
                        background1 = friend["image1"] as String,
                        background2 = friend["image2"] as String,
                        type = (friend["type"] as Double).toInt(),
                        status = (friend["status"] as Double).toInt(),
                        gold = (friend["gold"] as Double).toInt(),
                        order = (friend["order"] as Double).toInt(),
                        description = friend["description"] as? String ?: "",
                        os = "android",
                        effectName = friend["effect_name"] as? String ?: "",
                        effectMessage = friend["effect_message"] as? String ?: "",
                        effectImage = friend["effect_image"] as? String ?: "",
                        effectBackground1 = friend["effect_background1"] as? String ?: "",
                        effectBackground2 = friend["effect_background2"] as? String ?: ""
                    )
                } else {
                    val name = friend["name"] as String
                    val message = friend["message"] as String
                    val image = friend["image"] as String
                    val background1 = friend["background1"] as String
                    val background2 = friend["background2"] as String
                    PlayFriend(
                        id = 0,
                        scenarioId = (friend["scenarioId"] as Double).toInt(),
                        actor = (friend["actor"] as String).trim(),
                        name = name,
                        message = message,
                        image = image,
                        background1 = background1,
                        background2 = background2,
                        type = (friend["type"] as Double).toInt(),
                        status = (friend["status"] as Double).toInt(),
                        gold = (friend["gold"] as Double).toInt(),
                        order = (friend["order"] as Double).toInt(),
                        description = friend["description"] as? String ?: "",
                        os = "android",
                        effectName = if (os == "android") friend["effectName"] as? String ?: "" else name,
                        effectMessage = if (os == "android") friend["effectMessage"] as? String ?: "" else message,
                        effectImage = if (os == "android") friend["effectImage"] as? String ?: "" else image,
                        effectBackground1 = if (os == "android") friend["effectBackground1"] as? String ?: "" else background1,
                        effectBackground2 = if (os == "android") friend["effectBackground2"] as? String ?: "" else background2
                    )
                }
            } as MutableList<PlayFriend>
        } else null
    }

    /**
     * order becomes 0 when it is not a number, and status and description become empty when
     * absent. Every other field is required.
     */
    private fun getActor(actor: Map<*, *>): Actor {
        return Actor(
            who = (actor["who"] as String).trim(),
            name = actor["name"] as String,
            image = actor["image"] as String,
            status = actor["status"] as? String ?: "",
            type = (actor["type"] as Double).toInt(),
            message = actor["message"] as String,
            image1 = actor["image1"] as String,
            image2 = actor["image2"] as String,
            gold = (actor["gold"] as Double).toInt(),
            order = if (actor["order"] is Double) (actor["order"] as Double).toInt() else 0,
            description = actor["description"] as? String ?: ""
        )
    }

    /**
     * Returns null when msg_list is missing or empty. Each element must be a JSON string, which is
     * parsed into a Packet.
     */
    private fun getMsgList(bodyClean: Map<*, *>): List<Packet>? {
        return if (bodyClean.containsKey("msg_list")) {
            val msgList = bodyClean["msg_list"] as List<*>
            if (msgList.isNotEmpty()) {
                msgList.map { msg ->
                    msg as String
                    fromJson(msg)!!
                }
            } else null
        } else {
            null
        }
    }

    private fun getFixedRandomList(
        fixedScenarioList: List<Int>,
        originalList: List<StoryItem>,
        isRandom: Boolean
    ): List<StoryItem> {
        // Removals happen on this copy, so originalList stays untouched.
        val targetList = originalList.toMutableList()
        val storyList = mutableListOf<StoryItem>()
        // When the config is off, fixedScenarioList is ignored and the items are returned in their
        // given order, or shuffled as a whole.
        if (!FixedScenarioConfig.instance.isEnabled()) {
            (if (isRandom) targetList.shuffled() else targetList).let { storyList.addAll(it) }
            return storyList
        }

        // add by fixed list
        fixedScenarioList.forEach { fixedScenarioId ->
            var idx = -1
            // The scan runs to the end, so idx keeps the last matching item. If a scenario appears
            // twice, only one copy is moved per fixed id.
            targetList.forEachIndexed { index, cardInfo ->
                if (cardInfo.scenarioId == fixedScenarioId) {
                    idx = index
                }
            }

            // Fixed ids that match no item are skipped silently.
            if (idx != -1) {
                storyList.add(targetList[idx])
                targetList.removeAt(idx)
            }
        }

        // add the remaining items, shuffled if requested
        (if (isRandom) targetList.shuffled() else targetList).let { storyList.addAll(it) }
        // Fixed matches come first in the order of fixedScenarioList, followed by the rest. With
        // scenario ids [4, 7, 9] and fixed [9, 4], the result is [9, 4, 7], and only the trailing
        // part is shuffled when isRandom is set.
        return storyList
    }
    private var sendSeq: Int = 1
    private var versionCode: Int = 0
    private const val NONE = ""
}
