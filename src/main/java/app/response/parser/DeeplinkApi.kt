/*
 * Builds the deeplink reward request and turns server maps into Reward lists, plus the success or
 * failure result of a deeplink. Each parser reads type and value pairs and narrows the Double
 * value to Int. parseEventInfo also attaches ticket details through TicketService when an entry's
 * value_json is not empty. ShopApi reuses parseRewardList for package contents.
 */
package app.response.parser

import app.packet2.PacketSequencer
import app.text.unescapeNewlines
import com.jalnelia.picka.model.system.Packet
import protocol.PacketSerializer
import reward.DeeplinkFailReward
import reward.DeeplinkOkReward
import reward.Reward

object DeeplinkApi : PacketSerializer {

    fun requestReward(eventId: String): String {
        val packet = Packet("", PacketSequencer.sendSeq, PacketSequencer.ackSeq, "deeplink", "reward", mapOf("event_id" to eventId))
        // Incremented after the packet has captured the current value, so this request goes out
        // with the old number.
        PacketSequencer.sendSeq++
        return toRequestString(packet)
    }

    fun parseConnRewardList(value: Map<String, Any?>): List<Reward>? {
        // A missing key gives null, which is different from an empty list. A key that is present
        // but holds null still fails the cast and throws.
        return if(value.contains("conn_reward_data")) {
            val rewardList = (value["conn_reward_data"] as List<Map<String, Any>>)
            rewardList.map { dataMap ->
                val type = dataMap["type"] as String
                val rewardValue = (dataMap["value"] as Double).toInt()
                Reward(type, rewardValue)
            }
        } else {
            null
        }
    }

    fun parseRewardList(value: List<Map<String, Any?>>): List<Reward> {
        return value.map { dataMap ->
            val type = dataMap["type"] as String
            val rewardValue = (dataMap["value"] as Double).toInt()
            Reward(type, rewardValue)
        }
    }

    fun parseReasonInfo(value: Map<String, Any?>): DeeplinkFailReward {
        val reason = value["reason"] as String
        return DeeplinkFailReward(
            reasonCode = reason
        )
    }

    fun parseEventInfo(value: Map<String, Any?>): DeeplinkOkReward {
        val eventId = value["event_id"] as String
        val name = value["name"] as String
        val image = value["image"] as String
        val description = value["description"] as String
        val rewardList = (value["reward_list"] as List<Map<String, Any?>>).map {
            val type = it["type"] as String
            // This local value shadows the method parameter inside the lambda.
            val value = (it["value"] as Double).toInt()
            val valueJson = (it["value_json"] as Map<String, Any?>)
            // value_json must be present on every entry. An empty map marks a plain reward with no
            // ticket, and any other map is parsed as ticket info.
            val ticketInfo = if(valueJson.isEmpty()) null else TicketService.parseTicketInfo(valueJson)
            Reward(
                type = type,
                value = value,
                ticketInfo = ticketInfo
            )
        }

        // Only the description passes through unescapeNewlines. The name and image are stored
        // exactly as received.
        val descTxt = description.unescapeNewlines()
        return DeeplinkOkReward(
            eventId = eventId,
            name = name,
            image = image,
            description = descTxt,
            rewardList = rewardList
        )
    }

    /**
     * Same mapping as parseRewardList, but it reads the list from the reward_list key and never
     * attaches ticket info.
     */
    fun parseRewardListFromValue(value: Map<String, Any?>): List<Reward> {
        return (value["reward_list"] as List<Map<String, Any?>>).map {
            Reward(
                type = it["type"] as String,
                value = (it["value"] as Double).toInt()
            )
        }
    }

}
