/*
 * Turns loosely typed response maps into typed protocol models such as code info, rewards,
 * effects, events, gacha entries, genres and story groups. Each getter reads fixed keys and casts
 * each value to the type it expects. Numbers arrive as Double and are cut down with toInt or
 * toLong. Required keys throw when missing or of the wrong type, while optional ones fall back to
 * null, empty lists or zero. Nested entries are handed on to getTicketInfo, getProductList,
 * getUserTorteTroSlot, makeStoryItem and getFixedRandomList.
 */
package com.jalnelia.picka.data.protocol

import com.jalnelia.picka.data.protocol.model.CodeInfo
import com.jalnelia.picka.data.protocol.model.DeeplinkFailReward
import com.jalnelia.picka.data.protocol.model.DeeplinkOkReward
import com.jalnelia.picka.data.protocol.model.EffectInfo
import com.jalnelia.picka.data.protocol.model.TorteTroSlot
import com.jalnelia.picka.data.protocol.model.Event
import com.jalnelia.picka.data.protocol.model.Gacha
import com.jalnelia.picka.data.protocol.model.Genre
import com.jalnelia.picka.data.protocol.model.Product
import com.jalnelia.picka.data.protocol.model.Reward
import com.jalnelia.picka.data.protocol.model.VerifyResult
import pc.StoryGroup
import pc.StoryType
import td.GenreNames
import xd.TextNormalizer

object Protocol {

    /**
     * Reads the nested "code_info" map. All fields are required except gold, which becomes null
     * when it is absent or not a number.
     */
    fun getCodeInfo(value: Map<*, *>): CodeInfo {
        val codeInfo = value["code_info"] as Map<*, *>
        val data = CodeInfo.CodeData(
            scenarioId = (codeInfo["scenario_id"] as Double).toInt(),
            ackId = codeInfo["ack_id"] as String,
            roomId = (codeInfo["room_id"] as Double).toInt(),
            beforeImage = codeInfo["before_image"] as String,
            popUpImage = codeInfo["popup_image"] as String,
            afterImage = codeInfo["after_image"] as String,
            code = codeInfo["code"] as String,
            gold = (codeInfo["gold"] as? Double)?.toInt()
        )
        return CodeInfo(data)
    }

    /**
     * Returns null rather than an empty list when "conn_reward_data" is absent, so callers can
     * tell that no list was sent apart from an empty one.
     */
    fun getConnRewardList(value: Map<*, *>): List<Reward>? {
        return if (value.containsKey("conn_reward_data")) {
            val rewardList = value["conn_reward_data"] as List<*>
            rewardList.map { reward ->
                reward as Map<*, *>
                Reward(
                    type = reward["type"] as String,
                    value = (reward["value"] as Double).toInt()
                )
            }
        } else {
            null
        }
    }

    fun getDeeplinkFailReward(value: Map<*, *>): DeeplinkFailReward {
        return DeeplinkFailReward(value["reason"] as String)
    }

    /**
     * Every reward entry must carry a "value_json" map. An empty map yields a reward with no
     * ticket info, and anything else is parsed by getTicketInfo.
     */
    fun getDeeplinkOkReward(value: Map<*, *>): DeeplinkOkReward {
        return DeeplinkOkReward(
            eventId = value["event_id"] as String,
            name = value["name"] as String,
            image = value["image"] as String,
            description = TextNormalizer.normalize(value["description"] as String),
            rewardList = (value["reward_list"] as List<*>).map { rewardTemp ->
                val reward = rewardTemp as Map<*, *>
                Reward(
                    type = reward["type"] as String,
                    value = (reward["value"] as Double).toInt(),
                    ticketInfo = (reward["value_json"] as Map<*, *>).let { vj ->
                        if (vj.isEmpty()) null else getTicketInfo(vj)
                    }
                )
            }
        )
    }

    /**
     * The server timestamp is divided by 1000, so milliseconds become seconds with the remainder
     * dropped. For example, 1699999 becomes 1699.
     */
    fun getEffectInfo(value: Map<*, *>): EffectInfo {
        val effectMap = value["effect_info"] as Map<*, *>
        return EffectInfo(
            scenarioId = (effectMap["scenario_id"] as Double).toInt(),
            ackId = effectMap["ack_id"] as String,
            roomId = (effectMap["room_id"] as Double).toInt(),
            who = (effectMap["who"] as String).trim(),
            type = effectMap["type"] as String,
            value = effectMap["value"] as String,
            option = TextNormalizer.normalize(effectMap["option"] as String),
            expiredAt = (effectMap["timestamp"] as Double).toLong() / 1000
        )
    }

    /**
     * Returns an empty list when either the "product_info" level or the "tortetro_shop" level is
     * missing. Only when both exist is the shop list parsed.
     */
    fun getTorteTroProductInfo(value: Map<*, *>): List<Product> {
        if (!value.containsKey("product_info")) return emptyList()
        val productInfo = value["product_info"] as Map<*, *>
        if (!productInfo.containsKey("tortetro_shop")) return emptyList()
        return getProductList(productInfo["tortetro_shop"] as List<*>)
    }

    /**
     * A key that is present with a null value is treated like a missing key. Only a non-null slot
     * is passed on to getUserTorteTroSlot, which reads it from the same map.
     */
    fun getTorteTroSlot(value: Map<*, *>): TorteTroSlot? {
        return if (value.containsKey("tortetro_slot") && value["tortetro_slot"] != null) {
            getUserTorteTroSlot(value)
        } else {
            null
        }
    }

    /**
     * Each event id comes in as a Double and goes through Long before becoming a String. This way
     * 42.0 becomes "42" rather than "42.0". A missing image or value becomes an empty string.
     */
    fun getEventList(value: Map<*, *>): List<Event> {
        return if (value.containsKey("events")) {
            val eventList = value["events"] as List<*>
            eventList.map { e ->
                e as Map<*, *>
                Event(
                    eventId = (e["event_id"] as Double).toLong().toString(),
                    index = (e["index"] as Double).toInt(),
                    type = e["type"] as String,
                    target = e["target"] as String,
                    image = e["image"] as? String ?: "",
                    value = e["value"] as? String ?: "",
                    startDatetime = (e["start_datetime"] as Double).toLong(),
                    // An end time of 0 means the event never ends
                    endDatetime = ((e["end_datetime"] as Double).toLong()).let { if (it == 0L) Long.MAX_VALUE else it },
                    active = e["active"] as Boolean
                )
            }
        } else {
            emptyList()
        }
    }

    /**
     * Gives an empty string when no reason is sent, so callers always get a non-null text.
     */
    fun getFailBuyReason(value: Map<*, *>): String {
        return if (value.containsKey("reason")) {
            value["reason"] as String
        } else {
            ""
        }
    }

    /**
     * The reason code is compared with three VerifyResult.FailCode reasons in order. Any other
     * code gets the generic message that points the user to customer support. The result is always
     * a failed VerifyResult.
     */
    fun getFailCouponCodeVerify(value: Map<*, *>): VerifyResult {
        val reason = value["reason"] as String
        val failMessage = when {
            reason == VerifyResult.FailCode.NO_CODE.reason -> "발행된 쿠폰이 아닙니다."
            reason == VerifyResult.FailCode.ALREADY_HAVE_BUNDLE.reason -> "이미 해당 에피소드에 등록된 티켓이 있습니다"
            reason == VerifyResult.FailCode.ALREADY_ASSIGNED.reason -> "이미 등록된 쿠폰입니다."
            else -> "쿠폰을 등록할 수 없습니다.\n고객센터에 문의해주세요."
        }
        return VerifyResult(false, "쿠폰 등록 실패", failMessage)
    }

    /**
     * Timing fields that are missing or non-numeric default to 0. The id, name, type, price,
     * ready, interval and init_type fields are required.
     */
    fun getGachaList(value: Map<*, *>): List<Gacha> {
        val gachaList = value["gacha_list"] as List<*>
        return gachaList.map { g ->
            g as Map<*, *>
            Gacha(
                id = g["id"] as String,
                name = g["name"] as String,
                image = g["image"] as? String ?: "",
                type = (g["type"] as Double).toInt(),
                price = (g["price"] as Double).toInt(),
                ready = g["ready"] as Boolean,
                interval = g["interval"] as String,
                initType = g["init_type"] as String,
                initDay = (g["init_day"] as? Double)?.toLong() ?: 0,
                initHour = (g["init_hour"] as? Double)?.toLong() ?: 0,
                startTime = (g["start_time"] as? Double)?.toLong() ?: 0,
                endTime = (g["end_time"] as? Double)?.toLong() ?: 0
            )
        }
    }

    /**
     * A missing description becomes an empty string. The id and name are required.
     */
    fun getGenreList(value: Map<*, *>): ArrayList<Genre> {
        val genreList = value["genre_list"] as List<*>
        return genreList.map { g ->
            g as Map<*, *>
            Genre(
                id = (g["id"] as Double).toInt(),
                name = g["name"] as String,
                description = g["description"] as? String ?: ""
            )
        } as ArrayList<Genre>
    }

    /**
     * Builds one StoryGroup per item in the first tab whose type is "list". If no tab has that
     * type, the result is empty.
     */
    fun getGenreStoryList(value: Map<*, *>): List<StoryGroup> {
        val storyMap = value["story_tab"] as Map<*, *>
        val tabs = storyMap["tabs"] as List<*>
        val genreTab = tabs.firstOrNull { (it as Map<*, *>)["type"] as String == "list" } as? Map<*, *>
            ?: return emptyList()
        return (genreTab["list"] as List<*>).map { item ->
            item as Map<*, *>
            // The label pair holds a title and a subtitle looked up by genre id. Either one
            // becomes an empty string when the lookup gives null.
            val genreId = (item["id"] as Double).toInt()
            val label = Pair(
                first = GenreNames.getTitle(genreId) ?: "",
                second = GenreNames.getSubtitle(genreId) ?: ""
            )
            // The random flag defaults to false when absent.
            val isRandom = item["random"] as? Boolean ?: false
            val fixedList = item["fix"] as? List<*>
            // Pinned scenario ids are converted to Int, so [3.0, 7.0] becomes [3, 7]. If "fix" is
            // missing, the list of pinned ids is empty.
            val fixedScenarioList = fixedList?.map { fix -> (fix as Double).toInt() } ?: emptyList()
            val data = item["data"] as List<*>
            // Each data entry becomes a small story item before the pinned ids and the random flag
            // reorder the list.
            val originalList = data.map { d -> makeStoryItem(StoryType.small, d as Map<*, *>) }
            val updatedList = getFixedRandomList(fixedScenarioList, originalList, isRandom)
            StoryGroup(label, updatedList)
        }
    }
}
