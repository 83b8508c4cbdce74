/*
 * Turns loosely typed maps, whose numbers arrive as Double, into protocol model objects, with one
 * getter per response section. Each getter reads a fixed key, casts the nested map or list it
 * finds, and turns Doubles into Int or Long by truncation. Ticket parsing is shared:
 * getTicketProducts and getUserTicketList run each element through getTicketProductInfo and
 * getUserTicket, and both of those pass their ticket_info map on to getTicketInfo. Optional
 * sections return null or an empty list, while a required key that is missing or has the wrong
 * type makes a hard cast throw. No state is kept between calls.
 */
package com.jalnelia.picka.data.protocol

import com.jalnelia.picka.data.protocol.model.TorteTroSlot
import com.jalnelia.picka.data.protocol.model.TermCurrency
import com.jalnelia.picka.data.protocol.model.TicketProduct
import com.jalnelia.picka.data.protocol.model.UpdateData
import com.jalnelia.picka.data.protocol.model.UserAsset
import com.jalnelia.picka.data.protocol.model.UserInfo
import com.jalnelia.picka.data.protocol.model.UserTicket
import com.jalnelia.picka.data.protocol.model.VoteInfo
import com.jalnelia.picka.data.protocol.model.VoteItem

// Parses raw maps into term currency, ticket, update, asset, ending book,
// user, vote and wait-state models.
object Protocol {

    /**
     * Reads the user_term_currency section, where all three numbers must be present as Doubles and
     * are truncated, so start_time 1700000000.0 becomes 1700000000L. addClick is always left null
     * here.
     */
    fun getTermBatteryInfo(value: Map<*, *>): TermCurrency? {
        // Returns null if the key is absent.
        return if (value.containsKey("user_term_currency")) {
            val termInfo = value["user_term_currency"] as Map<*, *>
            val startTime = (termInfo["start_time"] as Double).toLong()
            val endTime = (termInfo["end_time"] as Double).toLong()
            val day = (termInfo["day"] as Double).toLong()
            val termBattery = TermCurrency.TermBattery(startTime, endTime, day)
            TermCurrency(termBattery = termBattery, addClick = null)
        } else {
            null
        }
    }

    /**
     * Gives the same result as getTermBatteryInfo, so callers of either name get identical
     * parsing.
     */
    fun getTermCurrencyData(value: Map<*, *>): TermCurrency? {
        return getTermBatteryInfo(value)
    }

    /**
     * Takes the product map itself, not a wrapping response. Required fields use hard casts and
     * throw when absent, while discount, image, tag, color and ticket_use_duration use safe casts
     * and become null when absent or of another type.
     */
    fun getTicketProductInfo(value: Map<*, *>): TicketProduct {
        val ticketProductInfo = value
        val id = (ticketProductInfo["id"] as Double).toInt()
        val productId = ticketProductInfo["product_id"] as String
        val price = (ticketProductInfo["price"] as Double).toInt()
        val discount = (ticketProductInfo["discount"] as? Double)?.toInt()
        // An empty image string is treated like a missing one, so "" gives null.
        val image = (ticketProductInfo["image"] as? String)?.takeIf { it.isNotEmpty() }
        val tag = ticketProductInfo["tag"] as? String
        val color = ticketProductInfo["color"] as? String
        // Display times and ticket_expired_at are read as required numbers, and at construction
        // any value of zero or less becomes null. For example, display_start_time 0.0 gives null,
        // while 1700000000.0 keeps 1700000000.
        val displayStartTime = (ticketProductInfo["display_start_time"] as Double).toLong()
        val displayEndTime = (ticketProductInfo["display_end_time"] as Double).toLong()
        val ticketInfo = getTicketInfo(ticketProductInfo["ticket_info"] as Map<*, *>)
        val ticketUseDuration = (ticketProductInfo["ticket_use_duration"] as? Double)?.toInt()
        val ticketExpiredAt = (ticketProductInfo["ticket_expired_at"] as Double).toLong()
        return TicketProduct(
            id = id,
            productId = productId,
            price = price,
            discount = discount,
            image = image,
            tag = tag,
            color = color,
            displayStartTime = displayStartTime.takeIf { it > 0 },
            displayEndTime = displayEndTime.takeIf { it > 0 },
            ticketInfo = ticketInfo,
            ticketUseDuration = ticketUseDuration,
            ticketExpiredAt = ticketExpiredAt.takeIf { it > 0 }
        )
    }

    /**
     * Each element must be a map in the shape getTicketProductInfo expects, and one bad element
     * makes the whole call throw.
     */
    fun getTicketProducts(value: Map<*, *>): List<TicketProduct> {
        // Returns an empty list when the key is absent.
        return if (value.containsKey("ticket_product_info")) {
            (value["ticket_product_info"] as List<*>).map { getTicketProductInfo(it as Map<*, *>) }
        } else {
            emptyList()
        }
    }

    fun getUpdateData(value: Map<*, *>): List<UpdateData>? {
        // Returns null when the key is absent or its value is not a list.
        return if (!value.containsKey("update_data")) {
            null
        } else {
            (value["update_data"] as? List<*>)?.map { entry ->
                val item = entry as Map<*, *>
                // Each entry needs a numeric scenario_id and a string status, so scenario_id 12.0
                // becomes 12.
                UpdateData(
                    scenarioId = (item["scenario_id"] as Double).toInt(),
                    status = item["status"] as String
                )
            }
        }
    }

    /**
     * The user_asset_info map is required, and its contents are handed to parseUserAsset.
     */
    fun getUserAsset(value: Map<*, *>): UserAsset {
        return parseUserAsset(value["user_asset_info"] as Map<*, *>)
    }

    /**
     * All three slot counts are required numbers, truncated to Int.
     */
    fun getUserTorteTroSlot(value: Map<*, *>): TorteTroSlot {
        val slotMap = value["tortetro_slot"] as Map<*, *>
        return TorteTroSlot(
            freeSlot = (slotMap["free_slot"] as Double).toInt(),
            paidSlot = (slotMap["paid_slot"] as Double).toInt(),
            maxSlot = (slotMap["max_slot"] as Double).toInt()
        )
    }

    /**
     * Only an absent user_info key gives null; a present key whose value is not a map makes the
     * cast throw.
     */
    fun getUserInfo(value: Map<*, *>): UserInfo? {
        val userInfoData = if (value.containsKey("user_info")) {
            value["user_info"] as Map<*, *>
        } else {
            null
        } ?: return null
        // A missing or null username becomes the empty string, while user_id and token stay
        // required.
        return UserInfo(
            userId = userInfoData["user_id"] as String,
            username = userInfoData["username"] as String? ?: "",
            token = userInfoData["token"] as String,
            level = (userInfoData["level"] as Double).toInt(),
            version = (userInfoData["version"] as Double).toInt(),
            battery = (userInfoData["battery"] as Double).toInt(),
            gold = (userInfoData["gold"] as Double).toInt(),
            lastSalaryTime = (userInfoData["last_salary_time"] as Double).toLong(),
            salaryInterval = (userInfoData["salary_interval"] as Double).toLong(),
            salaryBattery = (userInfoData["salary_battery"] as Double).toInt(),
            nowTime = (userInfoData["now_time"] as Double).toLong(),
            activeScenarioId = (userInfoData["active_scenario_id"] as Double).toInt()
        )
    }

    /**
     * Reads the nested user_ticket map, so each element that getUserTicketList hands in must
     * itself wrap its ticket under that key.
     */
    fun getUserTicket(value: Map<*, *>): UserTicket {
        val userTicket = value["user_ticket"] as Map<*, *>
        // The id is optional and may be null, and started_at is kept as given.
        val id = (userTicket["id"] as? Double)?.toInt()
        val startedAt = (userTicket["started_at"] as Double).toLong()
        // An expired_at of zero or less is stored as null, so 0.0 gives null.
        val expiredAt = (userTicket["expired_at"] as Double).toLong()
        // A missing ticket_product_id, or one that is not a string, becomes "".
        val ticketProductId = userTicket["ticket_product_id"] as? String ?: ""
        val ticketInfo = getTicketInfo(userTicket["ticket_info"] as Map<*, *>)
        return UserTicket(
            id = id,
            startedAt = startedAt,
            expiredAt = expiredAt.takeIf { it > 0 },
            ticketProductId = ticketProductId,
            ticketInfo = ticketInfo
        )
    }

    fun getUserTicketList(value: Map<*, *>): List<UserTicket> {
        // Returns an empty list when the key is absent.
        return if (value.containsKey("user_ticket_list")) {
            (value["user_ticket_list"] as List<*>).map { getUserTicket(it as Map<*, *>) }
        } else {
            emptyList()
        }
    }

    /**
     * Returns null when vote_info, or the vote map nested inside it, is absent or not a map.
     */
    fun getVoteInfo(value: Map<*, *>): VoteInfo? {
        val voteInfo = value["vote_info"] as? Map<*, *> ?: return null
        // getUserVote receives the whole vote_info map and runs before the vote map is checked, so
        // it is called even when the result ends up null.
        val userVote = getUserVote(voteInfo)
        val vote = voteInfo["vote"] as? Map<*, *> ?: return null
        // Both datetimes are divided by 1000 before truncation, so 1700000000123.0 becomes
        // 1700000000L in whole seconds. Every other field here is required and cast without a
        // fallback.
        return VoteInfo(
            id = (vote["id"] as Double).toInt(),
            name = vote["name"] as String,
            startTime = (vote["start_datetime"] as Double / 1000).toLong(),
            endTime = (vote["end_datetime"] as Double / 1000).toLong(),
            bannerImageDuringVoting = vote["banner_image_during_voting"] as String,
            bannerImageAfterEnded = vote["banner_image_after_ended"] as String,
            detailImage = vote["detail_image"] as String,
            detailDescription = vote["detail_description"] as String,
            showInChats = vote["show_in_chats"] as Boolean,
            showInRooms = vote["show_in_rooms"] as Boolean,
            showNumberOfVotes = vote["show_number_of_votes"] as Boolean,
            highlightItemCount = (vote["highlight_item_count"] as Double).toInt(),
            hideResult = vote["hide_result"] as Boolean,
            hideResultMessage = vote["hide_result_message"] as String,
            // The value must be a string, but the thumbnail type is always used
            itemShowType = (vote["item_show_type"] as String).let { VoteInfo.ItemShowType.THUMBNAIL },
            voteItemCount = (vote["vote_item_count"] as Double).toInt(),
            userVote = userVote
        )
    }

    /**
     * An absent or non-list vote_items gives an empty list, but each element present must be a map
     * with every field set.
     */
    fun getVoteItemList(value: Map<*, *>): List<VoteItem> {
        val voteItems = value["vote_items"] as? List<*> ?: return emptyList()
        return voteItems.map { entry ->
            val item = entry as Map<*, *>
            VoteItem(
                id = (item["id"] as Double).toInt(),
                title = item["title"] as String,
                index = (item["index"] as Double).toInt(),
                image = item["image"] as String,
                description = item["description"] as String,
                voteCount = (item["vote_count"] as Double).toInt(),
            )
        }
    }

    /**
     * Each id must be a Double, so 7.0 becomes 7, and an absent or non-list vote_item_ids gives an
     * empty list.
     */
    fun getVotedItemIdList(value: Map<*, *>): List<Int> {
        val voteItems = value["vote_item_ids"] as? List<*> ?: return emptyList()
        return voteItems.map { (it as Double).toInt() }
    }

    /**
     * A present wake_up must be a Boolean, so a present null value fails the cast instead of
     * returning null.
     */
    fun getWaitComplete(value: Map<*, *>): Boolean? {
        // Returns null when the key is absent.
        return if (!value.containsKey("wake_up")) {
            null
        } else {
            value["wake_up"] as Boolean
        }
    }
}
