/*
 * Builds outgoing JSON request strings and reads typed values out of decoded server response maps.
 * Each builder puts a category, an action and a parameter map into a Packet stamped with the
 * shared sendSeq and versionCode, increments sendSeq, and serializes it through JsonHelper.
 * Because all builders share that counter, each call takes the next sequence number. The getters
 * work on untyped maps whose numbers arrive as Double and are narrowed to Int or Long. A required
 * key that is missing or has the wrong type throws a cast exception rather than yielding null;
 * only fields read with a containsKey check or a safe cast are optional.
 */
package com.jalnelia.picka.data.protocol

import com.jalnelia.picka.R
import com.jalnelia.picka.data.db.room.entity.PlayFriend
import com.jalnelia.picka.data.db.room.entity.PlayRoom
import com.jalnelia.picka.data.db.room.entity.PlayScenario
import com.jalnelia.picka.data.protocol.model.AutopassInfo
import com.jalnelia.picka.data.protocol.model.BatteryInfo
import com.jalnelia.picka.data.protocol.model.BundleBenefitInfo
import com.jalnelia.picka.data.protocol.model.BuyProduct
import com.jalnelia.picka.data.protocol.model.CallInfo
import com.jalnelia.picka.data.protocol.model.Message
import com.jalnelia.picka.data.protocol.model.Packet
import com.jalnelia.picka.data.protocol.model.Product
import com.jalnelia.picka.data.protocol.model.RoleInfo
import com.jalnelia.picka.data.protocol.model.UserAsset
import json.JsonHelper
import store.LocalStore
import text.GenreNames

object Protocol {
    private var versionCode: Int = 0
    /**
     * The first packet carries 1; each builder copies the current value into its packet and then
     * increments it, so the next packet carries 2.
     */
    private var sendSeq = 1

    /**
     * Both timestamps arrive as Double and are truncated to Long; a missing key or a non-Boolean
     * now_played fails the cast.
     */
    private fun parseUserAsset(map: Map<*, *>): UserAsset {
        return UserAsset(
            key = map["key"] as String,
            nowPlayed = map["now_played"] as Boolean,
            insertedAt = (map["inserted_at"] as Double).toLong(),
            updatedAt = (map["updated_at"] as Double).toLong()
        )
    }

    /**
     * Narrows the Double index from a response to Int, so 3.0 becomes 3; a missing index throws
     * instead of defaulting.
     */
    internal fun selector(value: Map<*, *>): Int {
        return (value["index"] as Double).toInt()
    }

    private fun toJson(packet: Packet): String {
        return JsonHelper.packetToJson(packet)
    }

    fun activateScenario(scenarioId: Int): String {
        val packet = Packet("", sendSeq, versionCode, "scenario", "activate", mapOf("scenario_id" to scenarioId))
        // The increment happens after the Packet is built, so the packet keeps the value read
        // before the increment.
        sendSeq++
        return toJson(packet)
    }

    fun backup(scenarioId: Int, roleInfo: RoleInfo?, friendList: List<PlayFriend>?, roomList: List<PlayRoom>?): String {
        // Null arguments stay in the map as null entries rather than being dropped.
        val backupInfo = mapOf("role_info" to roleInfo, "friend_list" to friendList, "room_list" to roomList)
        val packet = Packet(
            "", sendSeq, versionCode, "scenario", "backup",
            mapOf("scenario_id" to scenarioId, "backup_info" to backupInfo)
        )
        sendSeq++
        return toJson(packet)
    }

    fun buyProducts(
        productId: String,
        orderId: String,
        purchaseToken: String,
        isPackage: Boolean,
        scenarioId: Int?
    ): String {
        // These four keys are always sent. Adding a pair with map + pair makes a new map, so with
        // scenarioId 7 the message has five keys while params still has four.
        val params = mapOf(
            "product_id" to productId,
            "order_id" to orderId,
            "purchase_token" to purchaseToken,
            "is_package" to isPackage
        )
        // The scenario id is only sent when one is given
        val message = scenarioId?.let { params + ("scenario_id" to it) } ?: params
        val packet = Packet("", sendSeq, versionCode, "shop", "buy_product", message)
        sendSeq++
        return toJson(packet)
    }

    fun buyTicketProducts(productId: String, orderId: String, purchaseToken: String): String {
        val params = mapOf(
            "product_id" to productId,
            "order_id" to orderId,
            "purchase_token" to purchaseToken
        )
        val packet = Packet("", sendSeq, versionCode, "shop", "buy_ticket_product", params)
        sendSeq++
        return toJson(packet)
    }

    fun callUseGold(scenarioId: Int, gold: Int): String {
        val packet = Packet(
            "", sendSeq, versionCode, "play", "call_use_gold",
            mapOf("scenario_id" to scenarioId, "gold" to gold)
        )
        sendSeq++
        return toJson(packet)
    }

    fun cancelCall(scenarioId: Int): String {
        val packet = Packet("", sendSeq, versionCode, "play", "cancel_call", mapOf("scenario_id" to scenarioId))
        sendSeq++
        return toJson(packet)
    }

    fun choose(voteId: Int, voteItemList: List<Int>): String {
        val packet = Packet(
            "", sendSeq, versionCode, "vote", "choose",
            mapOf("vote_id" to voteId, "vote_item_ids" to voteItemList)
        )
        sendSeq++
        return toJson(packet)
    }

    fun completeCall(scenarioId: Int): String {
        val packet = Packet("", sendSeq, versionCode, "play", "complete_call", mapOf("scenario_id" to scenarioId))
        sendSeq++
        return toJson(packet)
    }

    fun deeplinkReward(eventId: String): String {
        val packet = Packet("", sendSeq, versionCode, "deeplink", "reward", mapOf("event_id" to eventId))
        sendSeq++
        return toJson(packet)
    }

    fun exchangeBattery(): String {
        // Unlike the other builders, this packet is built with no parameter map.
        val packet = Packet("", sendSeq, versionCode, "ad", "buy_battery")
        sendSeq++
        return toJson(packet)
    }

    fun getAutoPassProductInfo(value: Map<*, *>): List<Product> {
        // Yields an empty list when either product_info or autopass_shop is absent. A key that is
        // present but holds null still fails the cast.
        if (value.containsKey("product_info")) {
            val productInfo = value["product_info"] as Map<*, *>
            if (productInfo.containsKey("autopass_shop")) {
                return getProductList(productInfo["autopass_shop"] as List<*>)
            }
        }
        return emptyList()
    }

    fun getAutopass(value: Map<*, *>): AutopassInfo? {
        // Both checks are needed: an explicit null under autopass returns null instead of failing
        // the cast to Map.
        if (value.containsKey("autopass") && value["autopass"] != null) {
            val autopass = value["autopass"] as Map<*, *>
            // Once autopass is present, all four fields are required and each is narrowed from
            // Double.
            val startTime = (autopass["start_time"] as Double).toLong()
            val endTime = (autopass["end_time"] as Double).toLong()
            val minute = (autopass["minute"] as Double).toLong()
            val scenarioId = (autopass["scenario_id"] as Double).toInt()
            return AutopassInfo(startTime, endTime, minute, scenarioId)
        }
        return null
    }

    fun getAutopassInfo(value: Map<*, *>): AutopassInfo? {
        return if (value.containsKey("autopass_info")) {
            // The inner map is passed on, so it must itself hold an autopass key;
            // {"autopass_info": {"autopass": {...}}} yields an AutopassInfo.
            getAutopass(value["autopass_info"] as Map<*, *>)
        } else {
            null
        }
    }

    fun getBackupData(value: Map<*, *>): List<PlayScenario>? {
        // Returns null when the key is absent, and also when its value is not a list, because of
        // the safe cast.
        if (!value.containsKey("backup_data")) return null
        return (value["backup_data"] as? List<*>)?.map { item ->
            val scenario = item as Map<*, *>
            val scenarioType = (scenario["scenario_type"] as Double).toInt()
            val scenarioId = (scenario["scenario_id"] as Double).toInt()
            // Title and subtitle fields fall back to "" when missing or not strings, while the
            // image, stage and role strings are required.
            val scenarioTitle = scenario["scenario_title"] as? String ?: ""
            val scenarioSubTitle = scenario["scenario_sub_title"] as? String ?: ""
            val scenarioImage = scenario["scenario_image"] as String
            val stageId = scenario["stage_id"] as String
            val stageType = scenario["stage_type"] as String
            val stageImage = scenario["stage_image"] as String
            val stageTitle = scenario["stage_title"] as? String ?: ""
            val stageSubtitle = scenario["stage_subtitle"] as? String ?: ""
            val roleType = (scenario["role_type"] as Double).toInt()
            val roleKey = scenario["role_key"] as String
            val roleActor = scenario["role_actor"] as String
            val roleName = scenario["role_name"] as String
            val roleMessage = scenario["role_message"] as String
            val roleImage = scenario["role_image"] as String
            val roleBackground = scenario["role_background"] as String
            // Progress fields are read from the same scenario map and spread into four constructor
            // arguments below.
            val progressInfo = getProgressInfo(scenario)
            val badge = (scenario["badge"] as Double).toInt()
            val timestamp = (scenario["timestamp"] as Double).toLong()
            val activation = scenario["activation"] as Boolean
            // The leading and trailing constructor fields are passed as 0, since the response does
            // not supply them.
            PlayScenario(
                0, scenarioType, scenarioId, scenarioTitle, scenarioSubTitle, scenarioImage,
                stageId, stageType, stageImage, stageTitle, stageSubtitle,
                roleType, roleKey, roleActor, roleName, roleMessage, roleImage, roleBackground,
                progressInfo.status, progressInfo.totalSaveNum, progressInfo.openSaveNum, progressInfo.userSaveNum,
                badge, timestamp, activation, 0
            )
        }
    }

    fun getBatteryInfo(value: Map<*, *>): BatteryInfo? {
        // Returns null only when the key is absent; once present, both counts must be numbers.
        if (value.containsKey("battery_info")) {
            val batteryInfo = value["battery_info"] as Map<*, *>
            val battery = (batteryInfo["battery"] as Double).toInt()
            val totalBattery = (batteryInfo["total_battery"] as Double).toInt()
            return BatteryInfo(battery, totalBattery)
        }
        return null
    }

    fun getBundleBenefitInfo(value: Map<*, *>): BundleBenefitInfo? {
        return if (value.containsKey("bundle_benefit_info")) {
            getBundleBenefit(value["bundle_benefit_info"] as Map<*, *>)
        } else {
            null
        }
    }

    /**
     * Each section is read independently from the same response map. Absent optional sections come
     * through as null, and product_id is null when it is missing or not a string.
     */
    fun getBuyProduct(sub: String, value: Map<*, *>): BuyProduct {
        val batteryInfo = getBatteryInfo(value)
        val goldInfo = getGoldInfo(value)
        val packageInfo = getPackageInfo(value)
        val termCurrency = getTermCurrencyData(value)
        val autopass = getAutopass(value)
        val productId = value["product_id"] as? String
        val productInfo = getProductInfo(value)
        return BuyProduct(
            true, sub, batteryInfo, goldInfo, packageInfo, termCurrency, autopass, productId, productInfo
        )
    }

    fun getCallInfo(value: Map<*, *>): CallInfo {
        val callInfo = value["call_info"] as Map<*, *>
        val scenarioId = (callInfo["scenario_id"] as Double).toInt()
        val ackId = callInfo["ack_id"] as String
        val roomId = (callInfo["room_id"] as Double).toInt()
        // Surrounding whitespace is removed from the sender name; getCallbackInfoMessage trims its
        // who value the same way.
        val who = (callInfo["who"] as String).trim()
        // Only the exact value "voice" gives VOICE; any other string gives FACE, while a missing
        // call_type fails the cast.
        val callType = if (callInfo["call_type"] as String == "voice") {
            CallInfo.CallType.VOICE
        } else {
            CallInfo.CallType.FACE
        }
        val userScript = getUserScript(callInfo)
        val timeout = (callInfo["timeout"] as Double).toInt()
        // The safe cast makes display_mode optional: missing, non-string or any value other than
        // "landscape" all give PORTRAIT.
        val displayType = if (callInfo["display_mode"] as? String == "landscape") {
            CallInfo.DisplayType.LANDSCAPE
        } else {
            CallInfo.DisplayType.PORTRAIT
        }
        val file = callInfo["file"] as String
        // Gold is optional and becomes null when absent.
        val gold = (callInfo["gold"] as? Double)?.toInt()
        // The last field is the local clock in milliseconds at parse time, not a server value.
        return CallInfo(
            scenarioId, ackId, roomId, who, callType, userScript, timeout, displayType, file, gold,
            System.currentTimeMillis()
        )
    }

    fun getCallbackInfoMessage(value: Map<*, *>): Message {
        val callbackInfo = value["callback_info"] as Map<*, *>
        val scenarioId = (callbackInfo["scenario_id"] as Double).toInt()
        val ackId = callbackInfo["ack_id"] as String
        val roomId = (callbackInfo["room_id"] as Double).toInt()
        val who = (callbackInfo["who"] as String).trim()
        // The message is attributed to the locally stored user key, not to a key taken from the
        // response.
        val userKey = LocalStore.getUserKey()
        val msgType = Message.MSG_TYPE_RECV
        val bodyType = Message.BODY_TYPE_CALLBACK
        // Only "miss" selects the missed-call text; every other callback_type string gets the
        // cancel text.
        val body = if (callbackInfo["callback_type"] as String == "miss") {
            GenreNames.getString(R.string.message_body_type_callback_miss)
        } else {
            GenreNames.getString(R.string.message_body_type_callback_cancel)
        }
        // The server sends milliseconds; the message keeps seconds
        val timestamp = (callbackInfo["timestamp"] as Double).toLong() / 1000L
        // For example, a timestamp of 1700000000123.0 becomes 1700000000123 and then 1700000000
        // after integer division.
        return Message(ackId, scenarioId, userKey, msgType, roomId, who, bodyType, body, timestamp)
    }
}
