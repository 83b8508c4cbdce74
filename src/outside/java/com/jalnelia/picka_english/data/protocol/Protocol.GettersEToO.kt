/*
 * Turns decoded server response maps into the app's model objects: events, gacha entries, genres,
 * gifticons, gold info, room entry and exit, chat messages and coupon verification results.
 * Numeric fields are read as Double and then narrowed to Int or Long. Required fields use a hard
 * cast, so a missing or wrongly typed value throws. Optional ones use a safe cast with a default.
 * No state is shared between calls, so the parsers can be called in any order.
 */
package com.jalnelia.picka_english.data.protocol

import com.jalnelia.picka_english.data.protocol.model.Event
import com.jalnelia.picka_english.data.protocol.model.Gacha
import com.jalnelia.picka_english.data.protocol.model.Genre
import com.jalnelia.picka_english.data.protocol.model.Gifticon
import com.jalnelia.picka_english.data.protocol.model.GoldInfo
import com.jalnelia.picka_english.data.protocol.model.InAndOut
import com.jalnelia.picka_english.data.protocol.model.Message
import com.jalnelia.picka_english.data.protocol.model.VerifyResult
import com.jalnelia.picka_english.ui.feature.main.story.StoryItemType
import org.json.JSONObject
import id.AppUtils
import app.viewmodel.GenreItem

/**
 * A stateless holder. Each function takes the whole response map and reads only its own keys.
 */
object Protocol {
    /**
     * 이벤트 응답 프로토콜
     * protocol{
     *  "event_id": int,
     *  "index": int,
     *  "type": string,
     *  "target": string,
     *  "image": string,
     *  "value": string,
     *  "start_datetime": int,
     *  "end_datetime": int,
     *  "active": bool
     *  }
     */
    fun getEventList(value: Map<*, *>): List<Event> {
        val list = mutableListOf<Event>()
        // Without an "events" key the result is an empty list, not an exception.
        if (value.containsKey("events")) {
            val data = value["events"] as List<Map<*, *>>
            data.forEach {
                // The id goes through Double.toString, so an id of 12 becomes "12.0".
                val eventId = (it["event_id"] as Double).toString()
                val index = (it["index"] as Double).toInt()
                val type = it["type"] as String
                val target = it["target"] as String
                val image = it["image"] as? String ?: ""
                val value = it["value"] as? String ?: ""
                val startDate = (it["start_datetime"] as Double).toLong()
                var endDate = (it["end_datetime"] as Double).toLong()
                // An end time of 0 is replaced by Long.MAX_VALUE, so the event has no upper bound
                // on its time range.
                if (endDate == 0L) {
                    endDate = Long.MAX_VALUE
                }
                val active = it["active"] as Boolean
                list.add(Event(eventId, index, type, target, image, value, startDate, endDate, active))
            }
        }
        return list
    }

    /**
     * 인앱결제 실패 이유
     * protocol{
     *  "reason": string
     * }
     */
    fun getFailBuyReason(value: Map<*, *>): String {
        // Returns an empty string when the response has no "reason".
        if (value.containsKey("reason")) {
            return value["reason"] as String
        }
        return ""
    }

    /**
     * The reason is required, and a missing or non-string value throws. It is matched against the
     * reason strings of VerifyResult.FailCode. Any unknown reason gets a generic message that
     * sends the user to customer support. The result is never a success and always has the same
     * failure title.
     */
    fun getFailCouponCodeVerify(value: Map<*, *>): VerifyResult {
        val reason: String = value["reason"] as String
        val description = when (reason) {
            VerifyResult.FailCode.NO_CODE.reason -> "발행된 쿠폰이 아닙니다."
            VerifyResult.FailCode.ALREADY_HAVE_BUNDLE.reason -> "이미 해당 에피소드에 등록된 티켓이 있습니다"
            VerifyResult.FailCode.ALREADY_ASSIGNED.reason -> "이미 등록된 쿠폰입니다."
            else -> "쿠폰을 등록할 수 없습니다.\n고객센터에 문의해주세요."
        }
        return VerifyResult(false, "쿠폰 등록 실패", description)
    }

    /**
     * 가챠 리스트 프로토콜
     * protocol{
     *  "gacha_list":[
     *   {
     *    "id": string,
     *    "name": string,
     *    "image": string,
     *    "type": int,
     *    "price": int,
     *    "ready": bool,
     *    "interval": string,
     *    "init_type": string,
     *    "init_day": int,
     *    "init_hour": int,
     *    "start_time": int,
     *    "end_time": int
     *   }
     *  ]
     * }
     */
    fun getGachaList(value: Map<*, *>): List<Gacha> {
        // There is no presence check here, unlike getEventList, so a response without "gacha_list"
        // throws.
        val data = value["gacha_list"] as List<Map<*, *>>
        return data.map {
            val id = it["id"] as String
            val name = it["name"] as String
            val image = it["image"] as? String ?: ""
            val type = (it["type"] as Double).toInt()
            val price = (it["price"] as Double).toInt()
            val ready = it["ready"] as Boolean
            val interval = it["interval"] as String
            val initType = it["init_type"] as String
            // These fields stay 0 unless the map holds a Double. A missing value or any other type
            // gives 0.
            val initDay = (it["init_day"] as? Double)?.toLong() ?: 0L
            val initHour = (it["init_hour"] as? Double)?.toLong() ?: 0L
            val startTime = (it["start_time"] as? Double)?.toLong() ?: 0L
            val endTime = (it["end_time"] as? Double)?.toLong() ?: 0L
            Gacha(id, name, image, type, price, ready, interval, initType, initDay, initHour, startTime, endTime)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun getGenreList(value: Map<*, *>): ArrayList<Genre> {
        val data = value["genre_list"] as List<Map<*, *>>
        // The mapped list is copied into an ArrayList to match the declared return type.
        return ArrayList(data.map {
            val id = (it["id"] as Double).toInt()
            val name = it["name"] as String
            val description = it["description"] as? String ?: ""
            Genre(id, name, description)
        })
    }

    fun getGenreStoryList(value: Map<*, *>): List<GenreItem> {
        // Walks story_tab, then tabs, and takes the first tab whose type is "list". first throws
        // NoSuchElementException when no such tab exists.
        val storyTab = value["story_tab"] as Map<*, *>
        val tabsList = storyTab["tabs"] as List<*>
        val listItem = tabsList.first { (it as Map<*, *>)["type"] as String == "list" } as Map<*, *>
        return ArrayList<GenreItem>().apply {
            (listItem["list"] as List<Map<*, *>>).forEach {
                val id = (it["id"] as Double).toInt()
                // The genre name and description come from AppUtils by id, not from the response
                // map. A null lookup becomes an empty string.
                val pair = Pair(AppUtils.getGenreName(id) ?: "", AppUtils.getGenreDescription(id) ?: "")
                val isRandom = it["random"] as? Boolean ?: false
                // "fix" is optional. Its Double entries become Ints, for example [2.0, 5.0]
                // becomes [2, 5], and an absent or non-list value gives an empty list.
                val fixedList = (it["fix"] as? List<Double>)?.map { item ->
                    item.toInt()
                } ?: emptyList()
                // Every entry in "data" is built as a small story item. The items then go to
                // getFixedRandomList together with the fixed values and the random flag, and its
                // result becomes the genre's list.
                val list = getFixedRandomList(fixedList, (it["data"] as List<Map<*, *>>).map {
                    makeStoryItem(StoryItemType.small, it)
                }, isRandom)
                add(GenreItem(pair, list))
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun getGifticonList(value: Map<*, *>): List<Gifticon> {
        // Each node is cast to a map, and this smart-casts it for the lookups that follow.
        return (value["gifticon_list"] as List<*>).map { node ->
            node as Map<*, *>
            val id = (node["id"] as Double).toInt()
            val from = node["from"] as String
            val valueType = node["value_type"] as String
            val valueInt = (node["value_int"] as Double).toInt()
            val valueString = node["value_string"] as String
            val isUsed = node["used"] as Boolean
            // Integer division by 1000 drops the last three digits, for example 1_700_000_123_456
            // becomes 1_700_000_123. inserted_at is handled the same way.
            val usedAt = (node["used_at"] as Double).toLong() / 1000
            // expired_at and value_expiration_day become null only when the key is absent. A key
            // that is present but holds null still fails the Double cast.
            val expiredAt = if (node.containsKey("expired_at")) {
                (node["expired_at"] as Double).toLong() / 1000
            } else null
            val expiration = if (node.containsKey("value_expiration_day")) {
                (node["value_expiration_day"] as Double).toInt()
            } else null
            val type = node["type"] as String
            val purchasedAt = (node["inserted_at"] as Double).toLong() / 1000
            Gifticon(
                id,
                from,
                valueType,
                valueInt,
                valueString,
                isUsed,
                usedAt,
                expiredAt,
                expiration,
                type,
                purchasedAt
            )
        }
    }

    /**
     * 기프티콘 리스트 카운팅 프로토콜
     * protocol{
     *  "gifticon_list_count": int
     * }
     */
    fun getGifticonListCount(value: Map<*, *>): Int {
        // A missing count is reported as 0.
        if (value.containsKey("gifticon_list_count")) {
            return (value["gifticon_list_count"] as Double).toInt()
        }
        return 0
    }

    /**
     * 골드 정보 프로토콜
     * protocol{
     *  "gold_info": {
     *   "gold": int,
     *   "total_gold": int
     *  }
     * }
     */
    fun getGoldInfo(value: Map<*, *>): GoldInfo? {
        // Returns null when gold_info is absent. Once the key is present, both gold fields are
        // required.
        if (value.containsKey("gold_info")) {
            val data = value["gold_info"] as Map<*, *>
            val gold = (data["gold"] as Double).toInt()
            val totalGold = (data["total_gold"] as Double).toInt()
            return GoldInfo(gold, totalGold)
        }
        return null
    }

    /**
     * 입장 / 퇴장 프로토콜
     * protocol{
     *  "scenario_id": int,
     *  "ack_id": string,
     *  "room_id": int,
     *  "who": string,
     *  "timestamp": int
     * }
     */
    fun getInAndOut(value: Map<*, *>): InAndOut {
        val scenarioId = (value["scenario_id"] as Double).toInt()
        val ackId = value["ack_id"] as String
        val roomId = (value["room_id"] as Double).toInt()
        // who is trimmed of leading and trailing whitespace before it is stored.
        val who = (value["who"] as String).trim()
        val timestamp = (value["timestamp"] as Double).toLong() / 1000
        return InAndOut(scenarioId, ackId, roomId, who, timestamp)
    }

    /**
     * 메시지 프로토콜
     * protocol{
     *  "message": {
     *   "ack_id": string,
     *   "stage_id": string, (nullable!)
     *   "scenario_id": int,
     *   "type": int,
     *   "room_id": int,
     *   "who": string,
     *   "body_type": int,
     *   "body": string, (object for promotion)
     *   "timestamp": int
     *  }
     * }
     */
    fun getMessage(value: Map<*, *>): Message {
        val message: Map<*, *> = value["message"] as Map<*, *>
        val ackId = message["ack_id"] as String
        // stage_id may be null or absent, and in that case it becomes an empty string.
        val stageId = message["stage_id"] as? String ?: ""
        val scenarioId = (message["scenario_id"] as Double).toInt()
        val type = (message["type"] as Double).toInt()
        val roomId = (message["room_id"] as Double).toInt()
        val who = (message["who"] as String).trim()
        val bodyType = (message["body_type"] as Double).toInt()
        // A promotion body arrives as a nested map and is re-serialized to a JSON string with
        // JSONObject. This lets Message hold a String body for every body type.
        val body = if (bodyType == Message.BODY_TYPE_PROMOTION) {
            val body = message["body"] as Map<*, *>
            JSONObject(body).toString()
        } else (message["body"] as String).replace(" ", "\u00A0")
        // Like the entry and exit timestamp, the value is divided by 1000 before it is stored.
        val timestamp = (message["timestamp"] as Double).toLong() / 1000
        return Message(ackId, scenarioId, stageId, type, roomId, who, bodyType, body, timestamp)
    }

    /**
     * 티켓 등록 성공 프로토콜
     * protocol{"title": string, "body": string}
     */
    fun getOkCouponCodeVerify(value: Map<*, *>): VerifyResult {
        val title: String = value["title"] as String
        val description: String = value["body"] as String
        // Builds a success result that uses the server's title. The body gets a fixed
        // activation-complete phrase appended to it.
        return VerifyResult(true, title, "$description 티켓 활성화 완료")
    }

}
