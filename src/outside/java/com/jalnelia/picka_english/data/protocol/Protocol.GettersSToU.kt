/*
 * Turns decoded server responses, given as untyped maps whose numbers are read as Double, into app
 * model objects, and builds the outgoing get_stage request. Each getter reads one top-level key,
 * casts the nested maps and lists, and converts the Doubles to Int or Long. A required key that is
 * missing or has the wrong type makes the cast throw; the getter does not return a default. Only
 * getStage changes shared state: it stamps the packet with the current sendSeq and then advances
 * it, so getSendSeq reports the number the next request will carry.
 */
package com.jalnelia.picka_english.data.protocol

import com.jalnelia.picka_english.data.protocol.model.TorteTroSlot
import com.jalnelia.picka_english.data.protocol.model.Packet
import com.jalnelia.picka_english.data.protocol.model.SelectInfo
import com.jalnelia.picka_english.data.protocol.model.StoryTab
import com.jalnelia.picka_english.data.protocol.model.TermCurrency
import com.jalnelia.picka_english.data.protocol.model.TicketProduct
import com.jalnelia.picka_english.data.protocol.model.UpdateData
import com.jalnelia.picka_english.data.protocol.model.UserAsset
import com.jalnelia.picka_english.data.protocol.model.UserInfo
import com.jalnelia.picka_english.data.protocol.model.UserTicket
import com.jalnelia.picka_english.ui.feature.main.story.StoryItemType
import app.viewmodel.StoryItem
import id.AppUtils

/**
 * As a singleton, versionCode and sendSeq are shared by every caller in the process, and nothing
 * here synchronizes access to them.
 */
object Protocol {
    /**
     * Nothing in this object assigns versionCode, so every get_stage packet carries 0.
     */
    private var versionCode = 0
    /**
     * Starts at 1 and grows by one with each getStage call.
     */
    private var sendSeq = 1

    /**
     * Each option_list entry is parsed by getOption. The timestamp is divided as a Long, so the
     * fraction is dropped: 12345678.0 becomes 12345678, then 12345.
     */
    fun getSelectInfo(value: Map<*, *>): SelectInfo {
        return value["select_info"].run {
            this as Map<*, *>
            return SelectInfo(
                    scenarioId = (get("scenario_id") as Double).toInt(),
                    ackId = get("ack_id") as String,
                    roomId = (get("room_id") as Double).toInt(),
                    maxTime = (get("max_time") as Double).toInt(),
                    optionList = get("option_list").let {
                        (it as List<*>).map { sourceMap ->
                            getOption(sourceMap as Map<*, *>)
                        }
                    },
                    timestamp = (get("timestamp") as Double).toLong() / 1000
            )
        }
    }

    fun getSendSeq(): Int {
        return sendSeq
    }

    /**
     * The packet is built before the counter moves. The first call sends seq 1 and leaves sendSeq
     * at 2.
     */
    fun getStage(scenarioId: Int): String {
        val packet = Packet(
                "",
                sendSeq,
                versionCode,
                "get_stage",
                "",
                mapOf("scenario_id" to scenarioId)
        )
        // Incrementing after construction keeps the sent number and the next number from being the
        // same.
        sendSeq += 1
        return toJson(packet)
    }

    fun getStageId(value: Map<*, *>): String {
        return value["stage_id"] as String
    }

    /**
     * Returns one pair per matching tab: the arranged items and the tab's display name.
     */
    fun getStoryList(value: Map<*, *>, type: StoryItemType): List<Pair<List<StoryItem>, String>> {
        val storyList = arrayListOf<Pair<List<StoryItem>, String>>()

        value["story_tab"].run {
            this as Map<*, *>
            // Tabs are matched against the raw type string. A tab whose type is "list" matches
            // only an enum constant named exactly "list", unlike in getTabList.
            this["tabs"].run {
                (this as List<*>)
                        .filter {
                            (it as Map<*, *>)["type"] as String == type.name
                        }
                        .forEach { sourceMap ->
                            sourceMap as Map<*, *>
                            val data = sourceMap["data"] as List<*>
                            // Tabs with an empty data list add no pair, so the result can be
                            // shorter than the number of matching tabs.
                            if (data.isNotEmpty()) {
                                val isRandom = sourceMap["random"] as? Boolean ?: false
                                // The fixed ids arrive as Doubles and become Ints; a missing or
                                // non-list fix yields an empty list.
                                val fixedScenarioList = (sourceMap["fix"] as? List<*>)
                                        ?.map { (it as Double).toInt() } ?: emptyList()
                                val items = data.map {
                                    makeStoryItem(type, it as Map<*, *>)
                                }
                                // An id with no known name gets an empty name here, whereas
                                // getTabList drops such tabs.
                                val name = AppUtils.getTabName((sourceMap["id"] as Double).toInt()) ?: ""
                                // getFixedRandomList gets the fixed ids, the parsed items and the
                                // random flag, and decides the final order.
                                storyList.add(Pair(getFixedRandomList(fixedScenarioList, items, isRandom), name))
                            }
                        }
            }
        }

        return storyList
    }

    fun getTabList(value: Map<*, *>): List<StoryTab> {
        return value["story_tab"].run {
            this as Map<*, *>
            val tabList = this["tabs"] as List<*>
            // The return leaves getTabList itself, not just the run block, with an empty list.
            if (tabList.isEmpty()) {
                return listOf()
            }

            tabList
                .filter {
                    // Tabs whose id has no known name are skipped
                    AppUtils.getTabName(((it as Map<*, *>)["id"] as Double).toInt()) != null
                }
                .map {
                    it as Map<*, *>
                    val id = (it["id"] as Double).toInt()
                    val type = it["type"] as String
                    val isRandom = it["random"] as? Boolean ?: false
                    // "list" maps to small. Any other string must equal an enum constant name
                    // exactly, or valueOf throws IllegalArgumentException.
                    val storyType = when (type) {
                        "list" -> StoryItemType.small
                        else -> StoryItemType.valueOf(type)
                    }
                    // The name lookup repeats the one in the filter, so the fallback to an empty
                    // string is not reached for tabs that passed it.
                    StoryTab(storyType, AppUtils.getTabName(id) ?: "", isRandom)
                }
        }
    }

    /**
     * Only the message body is kept.
     */
    fun getSystemMessage(value: Map<*, *>): String {
        return value["message"].run {
            this as Map<*, *>
            (get("body") as String).replace("\\n", "\n")
        }
    }

    /**
     * Returns null when user_term_currency is absent. Otherwise only the battery term is filled,
     * and termCoin is always null.
     */
    fun getTermBatteryInfo(value: Map<*, *>): TermCurrency? =
        value.takeIf { it.containsKey("user_term_currency") }?.let {
            val termInfo = it["user_term_currency"] as Map<*, *>
            TermCurrency(
                termBattery = TermCurrency.TermBattery(
                    startTime = (termInfo["start_time"] as Double).toLong(),
                    endTime = (termInfo["end_time"] as Double).toLong(),
                    day = (termInfo["day"] as Double).toLong()
                ),
                termCoin = null
            )
        }

    /**
     * Builds the same TermCurrency shape from the same fields as getTermBatteryInfo.
     */
    fun getTermCurrencyData(value: Map<*, *>): TermCurrency? =
        value.takeIf { it.containsKey("user_term_currency") }?.let {
            val termInfo = it["user_term_currency"] as Map<*, *>
            TermCurrency(
                termBattery = TermCurrency.TermBattery(
                    startTime = (termInfo["start_time"] as Double).toLong(),
                    endTime = (termInfo["end_time"] as Double).toLong(),
                    day = (termInfo["day"] as Double).toLong()
                ),
                termCoin = null
            )
        }

    fun getUserAsset(value: Map<*, *>): UserAsset {
        // The map is handed to parseUserAsset as is, and the cast throws if user_asset_info is
        // missing.
        return parseUserAsset(value["user_asset_info"] as Map<*, *>)
    }

    fun getUserTorteTroSlot(value: Map<*, *>): TorteTroSlot {
        return value["tortetro_slot"].run {
            this as Map<*, *>

            // The three counts are passed positionally in free, paid, max order.
            return TorteTroSlot(
                (get("free_slot") as Double).toInt(),
                (get("paid_slot") as Double).toInt(),
                (get("max_slot") as Double).toInt()
            )
        }
    }

    /**
     * Returns null only when user_info is absent. Inside it, every field but username must be
     * present.
     */
    fun getUserInfo(value: Map<*, *>): UserInfo? {
        if (value.containsKey("user_info")) {
            (value["user_info"] as Map<*, *>).let {
                return UserInfo(
                    id = it["user_id"] as String,
                    name = it["username"] as String? ?: "",
                    token = it["token"] as String,
                    level = (it["level"] as Double).toInt(),
                    version = (it["version"] as Double).toInt(),
                    battery = (it["battery"] as Double).toInt(),
                    coin = (it["gold"] as Double).toInt(),
                    lastSalaryTime = (it["last_salary_time"] as Double).toLong(),
                    salaryInterval = (it["salary_interval"] as Double).toLong(),
                    salaryBattery = (it["salary_battery"] as Double).toInt(),
                    nowTime = (it["now_time"] as Double).toLong(),
                    currentScenarioId = (it["active_scenario_id"] as Double).toInt(),
                )
            }
        } else {
            return null
        }
    }

    fun getUpdateData(value: Map<*, *>): List<UpdateData>? {
        if (value.containsKey("update_data")) {
            // Returns null both when the key is absent and when its value is not a list, because
            // of the safe cast.
            return (value["update_data"] as? List<*>)?.map { sourceMap ->
                (sourceMap as Map<*, *>).let {
                    UpdateData(
                        scenarioId = (it["scenario_id"] as Double).toInt(),
                        status = it["status"] as String
                    )
                }
            }
        } else {
            return null
        }
    }

    fun getTicketProducts(value: Map<*, *>): List<TicketProduct> {
        // An absent key yields an empty list. Each element must be a map, which
        // getTicketProductInfo then parses.
        return if (value.containsKey("ticket_product_info")) {
            (value["ticket_product_info"] as List<*>).map {
                getTicketProductInfo(it as Map<*, *>)
            }
        } else {
            listOf()
        }
    }

    /**
     * The price field is stored in mallId. Only discount, image, tag, color and
     * ticket_use_duration may be missing. The display and expiry times must be present, but any
     * value of 0 or less becomes null: 0.0 becomes 0, then null.
     */
    fun getTicketProductInfo(value: Map<*, *>): TicketProduct {
        return value.let {
            val ticketInterval = (it["ticket_use_duration"] as? Double)?.toInt()
            TicketProduct(
                id = (it["id"] as Double).toInt(),
                type = it["product_id"] as String,
                mallId = (it["price"] as Double).toInt(),
                discount = (it["discount"] as? Double)?.toInt(),
                image = (it["image"] as? String).let { image -> if (image.isNullOrEmpty()) null else image },
                tag = it["tag"] as? String,
                color = it["color"] as? String,
                displayStartTime = (it["display_start_time"] as Double).toLong()
                    .let { time -> time.takeIf { it > 0 } },
                displayEndTime = (it["display_end_time"] as Double).toLong()
                    .let { time -> time.takeIf { it > 0 } },
                ticketInfo = getTicketInfo(it["ticket_info"] as Map<*, *>),
                ticketInterval = ticketInterval,
                ticketExpiredAt = (it["ticket_expired_at"] as Double).toLong()
                    .let { time -> time.takeIf { it > 0 } }
            )
        }
    }

    fun getUserTicket(value: Map<*, *>): UserTicket {
        return value["user_ticket"].run {
            this as Map<*, *>
            // started_at is kept as it is, even when it is 0.
            val term = (get("started_at") as Double).toLong()
            // A non-positive expiry means no end time: -1.0 becomes null, while 5000.0 stays 5000.
            val expiredAt = (get("expired_at") as Double).toLong().let {
                return@let if (it > 0) {
                    it
                } else {
                    null
                }
            }
            // The constructor takes start, expiry, product id and ticket info, in that order.
            UserTicket(
                term,
                expiredAt,
                get("ticket_product_id") as String,
                getTicketInfo(get("ticket_info") as Map<*, *>)
            )
        }
    }

}
