/*
 * Turns loosely typed key-value maps into the app's model objects, one getter per model, with
 * numbers read as Double and truncated to Int or Long. Each getter casts the fields it needs, so a
 * required key that is missing or of the wrong type throws instead of yielding a default. Optional
 * keys fall back to null, zero, false, an empty string or a fixed default. Timestamps ending in
 * "_at" or named "timestamp" are divided by 1000 with integer division. The object keeps no state,
 * and getReadyInfo builds its result by handing one nested map to several getters.
 */
package com.jalnelia.picka.data.protocol

import com.jalnelia.picka.data.protocol.model.Gifticon
import com.jalnelia.picka.data.protocol.model.GoldInfo
import com.jalnelia.picka.data.protocol.model.InAndOut
import com.jalnelia.picka.data.protocol.model.Message
import com.jalnelia.picka.data.protocol.model.OpenScenario
import com.jalnelia.picka.data.protocol.model.Option
import com.jalnelia.picka.data.protocol.model.PackageInfo
import com.jalnelia.picka.data.protocol.model.PlayDone
import com.jalnelia.picka.data.protocol.model.PowerInfo
import com.jalnelia.picka.data.protocol.model.ProductInfo
import com.jalnelia.picka.data.protocol.model.ReadyInfo
import com.jalnelia.picka.data.protocol.model.UserPurchase
import com.jalnelia.picka.data.protocol.model.VerifyResult
import text.TextNormalizer
import org.json.JSONObject

object Protocol {

    /**
     * Each entry of the required "gifticon_list" must itself be a map. Every numeric field is
     * truncated, so "used_at" of 2500.0 becomes 2500 and then 2 after the division.
     */
    fun getGifticonList(value: Map<*, *>): List<Gifticon> {
        return (value["gifticon_list"] as List<*>).map { item ->
            val map = item as Map<*, *>
            val id = (map["id"] as Double).toInt()
            val from = map["from"] as String
            val valueType = map["value_type"] as String
            val valueInt = (map["value_int"] as Double).toInt()
            val valueString = map["value_string"] as String
            val valueJson = map["value_json"] as? Map<*, *>
            // Ticket info is null when "value_json" is absent, is not a map, or is an empty map.
            val ticketInfo = if (valueJson.isNullOrEmpty()) null else getGifticonTicketInfo(valueJson)
            val used = map["used"] as Boolean
            val usedAt = (map["used_at"] as Double).toLong() / 1000L
            // A missing or zero expiration means the gifticon does not expire
            val expiredAtValue = map["expired_at"]
            // The value is compared before casting, so a null or 0.0 expiry never reaches the cast
            // and becomes null.
            val expiredAt = if (expiredAtValue != null && expiredAtValue != 0.0) {
                (expiredAtValue as Double).toLong() / 1000L
            } else {
                null
            }
            // The safe cast also yields null when the key is present but its value is not a
            // Double.
            val expirationDay = if (map.containsKey("value_expiration_day")) {
                (map["value_expiration_day"] as? Double)?.toInt()
            } else {
                null
            }
            val type = map["type"] as String
            val insertedAt = (map["inserted_at"] as Double).toLong() / 1000L
            Gifticon(
                id,
                from,
                valueType,
                valueInt,
                valueString,
                ticketInfo,
                used,
                usedAt,
                expiredAt,
                expirationDay,
                type,
                insertedAt
            )
        }
    }

    /**
     * Falls back to 0 only when the key is absent; a present key holding a non-Double value
     * throws.
     */
    fun getGifticonListCount(value: Map<*, *>): Int {
        return if (value.containsKey("gifticon_list_count")) {
            (value["gifticon_list_count"] as Double).toInt()
        } else {
            0
        }
    }

    /**
     * Null when "gold_info" is absent; when present, both "gold" and "total_gold" are required.
     */
    fun getGoldInfo(value: Map<*, *>): GoldInfo? {
        return if (value.containsKey("gold_info")) {
            val map = value["gold_info"] as Map<*, *>
            GoldInfo(
                (map["gold"] as Double).toInt(),
                (map["total_gold"] as Double).toInt()
            )
        } else {
            null
        }
    }

    /**
     * Every field is required. Surrounding whitespace is stripped from "who", and "timestamp" is
     * divided by 1000.
     */
    fun getInAndOut(value: Map<*, *>): InAndOut {
        return InAndOut(
            (value["scenario_id"] as Double).toInt(),
            value["ack_id"] as String,
            (value["room_id"] as Double).toInt(),
            (value["who"] as String).trim(),
            (value["timestamp"] as Double).toLong() / 1000L
        )
    }

    fun getMessage(value: Map<*, *>): Message {
        val messageMap = value["message"] as Map<*, *>
        val ackId = messageMap["ack_id"] as String
        // The stage id falls back to an empty string when it is missing or is not a String.
        val stageId = messageMap["stage_id"] as? String ?: ""
        val scenarioId = (messageMap["scenario_id"] as Double).toInt()
        val type = (messageMap["type"] as Double).toInt()
        val roomId = (messageMap["room_id"] as Double).toInt()
        val who = (messageMap["who"] as String).trim()
        val bodyType = (messageMap["body_type"] as Double).toInt()
        // Promotion bodies arrive as a JSON object; other bodies use non-breaking spaces
        val body = if (bodyType == Message.BODY_TYPE_PROMOTION) {
            // The body map is serialized back into JSON text, so both branches give a String that
            // then passes through the same normalization.
            JSONObject(messageMap["body"] as Map<*, *>).toString()
        } else {
            (messageMap["body"] as String).replace(" ", "\u00A0")
        }
        val timestamp = (messageMap["timestamp"] as Double).toLong() / 1000L
        // A missing or non-Boolean "failed" counts as not failed.
        val failed = messageMap["failed"] as? Boolean ?: false
        return Message(
            ackId,
            scenarioId,
            stageId,
            type,
            roomId,
            who,
            bodyType,
            TextNormalizer.normalize(body),
            timestamp,
            failed = failed
        )
    }

    /**
     * The result is always a success. The third text is "body" followed by a fixed suffix.
     */
    fun getOkCouponCodeVerify(value: Map<*, *>): VerifyResult {
        val titleName = value["title"] as String
        val detailTitleName = value["body"] as String
        return VerifyResult(
            true,
            titleName,
            "$detailTitleName \ud2f0\ucf13 \ud65c\uc131\ud654 \uc644\ub8cc"
        )
    }

    fun getOpenScenario(value: Map<*, *>): OpenScenario {
        return OpenScenario(
            (value["scenario_id"] as Double).toInt(),
            (value["open_scenario_id"] as Double).toInt(),
            (value["open_scenario_info"] as String).replace("\\n", "\n")
        )
    }

    fun getOpenScenarioList(value: Map<*, *>): List<Int> {
        // An absent key gives an empty list, and each element is truncated to Int.
        return if (value.containsKey("open_scenarios")) {
            (value["open_scenarios"] as List<*>).map { item -> (item as Double).toInt() }
        } else {
            emptyList()
        }
    }

    fun getOption(value: Map<*, *>): Option {
        return Option(
            (value["id"] as Double).toInt(),
            TextNormalizer.normalize(value["value"] as String),
            (value["gold"] as Double).toInt(),
            value["is_free"] as Boolean? ?: false
        )
    }

    /**
     * The package list is read from the same top-level map that was passed in.
     */
    fun getPackageInfo(value: Map<*, *>): PackageInfo = PackageInfo(getPackageList(value))

    fun getPlayDone(value: Map<*, *>): PlayDone {
        val map = value["play_done"] as Map<*, *>
        // "scenario_id" and "reason" are required. "serial" defaults to false, "info" to an empty
        // string and "next_scenario_id" to 0.
        return PlayDone(
            (map["scenario_id"] as Double).toInt(),
            map["reason"] as String,
            map["serial"] as Boolean? ?: false,
            map["info"] as String? ?: "",
            (map["next_scenario_id"] as Double?)?.toInt() ?: 0
        )
    }

    fun getPlaySpeed(value: Map<*, *>): Int {
        // Falls back to a speed of 100 when "play_speed_info" is absent.
        return if (value.containsKey("play_speed_info")) {
            val mapObject = value["play_speed_info"] as Map<*, *>
            (mapObject["play_speed"] as Double).toInt()
        } else {
            100
        }
    }

    fun getPowerInfo(value: Map<*, *>): PowerInfo {
        val map = value["ad_power_info"] as Map<*, *>
        return PowerInfo(
            (map["power"] as Double).toInt(),
            (map["max_power"] as Double).toInt(),
            (map["today_buy_count"] as Double).toInt(),
            (map["max_buy_count"] as Double).toInt(),
            map["is_ready_power"] as Boolean,
            (map["ready_power_time"] as Double).toLong()
        )
    }

    fun getProductInfo(value: Map<*, *>): ProductInfo? =
        if (value.containsKey("product_info")) {
            val mapObject = value["product_info"] as Map<*, *>
            val batteryShop = getProductList(mapObject["battery_shop"] as List<*>)
            val goldShop = getProductList(mapObject["gold_shop"] as List<*>)
            val batteryHead = mapObject["battery_head"] as String? ?: ""
            val goldHead = mapObject["gold_head"] as String? ?: ""
            ProductInfo(batteryHead, batteryShop, goldHead, goldShop)
        } else {
            null
        }

    fun getPurchaseList(mapValue: Map<*, *>): List<UserPurchase> {
        return (mapValue["list"] as List<*>).map { item ->
            val map = (item as Map<*, *>)["user_purchase"] as Map<*, *>
            UserPurchase(
                (map["inserted_at"] as Double).toLong() / 1000,
                map["source"] as String,
                map["source_id"] as String?,
                map["type"] as String,
                (map["value"] as Double).toInt(),
                map["value_str"] as? String ?: "",
                (map["value_expiration_day"] as Double).toLong(),
                map["value_type"] as String
            )
        }
    }

    fun getReadyInfo(value: Map<*, *>): ReadyInfo {
        // All sub-getters read the nested "ready_info" map instead of the outer one.
        val mapObject = value["ready_info"] as Map<*, *>
        return ReadyInfo(
            getScenarioInfo(mapObject)!!,
            getProgressInfo(mapObject),
            getRoleInfo(mapObject),
            getSaveInfo(mapObject),
            getMsgList(mapObject),
            getUserAssetList(mapObject),
            getPlaySpeed(mapObject),
            getAutopassInfo(mapObject),
            getBundleBenefitInfo(mapObject),
            getUserTicketList(mapObject),
            getScenarioRecommend(mapObject),
            getVoteInfo(mapObject)
        )
    }

}
