/*
 * Converts decoded key-value maps from server messages into the app's protocol model objects, one
 * getter per message or sub-object. JSON numbers are read as Double and narrowed to Int or Long,
 * and most required fields are cast directly, so a missing or mistyped required field throws
 * instead of returning a default. getReadyInfo is the main composite path: it pulls the nested
 * ready_info map and hands it to the smaller getters for scenario, progress, roles, saves, message
 * packets, assets, speed, autopass, bundle benefit and tickets. The only state shared across calls
 * is recvSeq, which getBgPacket raises as background packets arrive and which callers can read but
 * not set.
 */
package com.jalnelia.picka_english.data.protocol

import com.jalnelia.picka_english.data.protocol.model.Actor
import com.jalnelia.picka_english.data.protocol.model.AutopassInfo
import com.jalnelia.picka_english.data.protocol.model.BundleBenefitInfo
import com.jalnelia.picka_english.data.protocol.model.OpenScenario
import com.jalnelia.picka_english.data.protocol.model.Option
import com.jalnelia.picka_english.data.protocol.model.Package
import com.jalnelia.picka_english.data.protocol.model.PackageInfo
import com.jalnelia.picka_english.data.protocol.model.Packet
import com.jalnelia.picka_english.data.protocol.model.PlayDone
import com.jalnelia.picka_english.data.protocol.model.PowerInfo
import com.jalnelia.picka_english.data.protocol.model.Product
import com.jalnelia.picka_english.data.protocol.model.ProductInfo
import com.jalnelia.picka_english.data.protocol.model.ProgressInfo
import com.jalnelia.picka_english.data.protocol.model.ReadyInfo
import com.jalnelia.picka_english.data.protocol.model.Reward
import com.jalnelia.picka_english.data.protocol.model.RoleInfo
import com.jalnelia.picka_english.data.protocol.model.SalaryInfo
import com.jalnelia.picka_english.data.protocol.model.SaveData
import com.jalnelia.picka_english.data.protocol.model.SaveInfo
import com.jalnelia.picka_english.data.protocol.model.SaveResult
import com.jalnelia.picka_english.data.protocol.model.Scenario
import com.jalnelia.picka_english.data.protocol.model.ScenarioInfo
import com.jalnelia.picka_english.data.protocol.model.UserAsset
import com.jalnelia.picka_english.data.protocol.model.UserPurchase
import com.jalnelia.picka_english.data.protocol.model.UserTicket

import id.AppUtils

object Protocol {
    private const val KEY_AUTOPASS_INFO = "autopass_info"
    private const val KEY_BENEFIT_INFO = "bundle_benefit_info"
    const val KEY_GOLD = "gold"
    private const val KEY_GOLD_INFO = "gold_info"
    private const val KEY_HISTORY = "history"
    const val KEY_INSERTED_AT = "inserted_at"
    private const val KEY_LIST_ALL = "save_list_all"
    private const val KEY_OPEN_SCENARIO_ID = "open_scenario_id"
    private const val KEY_OPEN_SCENARIO_INFO = "open_scenario_info"
    private const val KEY_OPEN_SCENARIO_LIST = "open_scenarios"
    private const val KEY_PACK_GOLD = "gold"
    private const val KEY_PACK_ID = "id"
    private const val KEY_PACK_KAKAO_PID = "kakao_pid"
    private const val KEY_PACK_LIST = "package_list"
    private const val KEY_PACK_PRICE = "price"
    private const val KEY_PACK_TITLE = "title"
    private const val KEY_PLAY_DONE = "play_done"
    private const val KEY_PLAY_SPEED_INFO = "play_speed_info"
    const val KEY_PRICE = "price"
    private const val KEY_PRODUCT_INFO = "product_info"
    private const val KEY_READY_INFO = "ready_info"
    private const val KEY_REWARD_LIST = "reward_list"
    private const val KEY_ROOM_ID = "room_id"
    private const val KEY_TIMESTAMP = "timestamp"
    /**
     * Highest sequence number seen so far in background packet paths; only getBgPacket changes it,
     * and only upward, so it keeps the maximum across every message parsed by this object.
     */
    var recvSeq: Int = 0
        private set

    /**
     * Builds the packet list from the optional msg_list entry, treating a missing list as empty,
     * and keeps the server's order. Each entry's TYPE value picks the parser; an entry whose type
     * matches none of the four ScenarioType protocols is silently dropped.
     */
    private fun getMsgList(value: Map<*, *>): MutableList<Packet> {
        val list = arrayListOf<Packet>()
        for (save in (value["msg_list"] as List<Map<String, Any?>>?).orEmpty()) {
            val packet = when (save[TYPE]) {
                ScenarioType.BACKGROUND.protocol -> getBgPacket(save)
                ScenarioType.MESSAGE.protocol -> getMsgPacket(save)
                ScenarioType.OPTION.protocol -> getOptionPacket(save)
                ScenarioType.SELECTOR.protocol -> getSelectorPacket(save)
                else -> null
            }
            packet?.let { list.add(packet) }
        }
        return list
    }

    /**
     * layer is required and throws when absent, while order may be missing and then stays null.
     */
    private fun getOptionPacket(map: Map<String, Any?>): Packet.OptionPacket {
        val image = map["image"] as String?
        val layer = (map["layer"] as Double).toInt()
        val order = (map["order"] as? Double)?.toInt()
        val value = map["value"] as String? ?: ""
        // The split pattern is the two-character text backslash-n, not a real newline, so "A\nB"
        // sent as escaped text becomes ["A", "B"]; an empty or missing value yields a single empty
        // string.
        return Packet.OptionPacket(image, layer, value.orEmpty().split("\\n"), order)
    }

    /**
     * A missing package_list gives an empty list, but every entry must carry id, gold and price;
     * title and kakao_pid fall back to empty strings.
     */
    private fun getPackageList(value: Map<*, *>): MutableList<Package> {
        val list = value[KEY_PACK_LIST] as MutableList<*>?
        val packages = mutableListOf<Package>()
        list?.forEach {
            val value = it as Map<*, *>
            val id = value[KEY_PACK_ID] as String
            val gold = (value[KEY_PACK_GOLD] as Double).toInt()
            val price = (value[KEY_PACK_PRICE] as Double).toInt()

            val title = (value[KEY_PACK_TITLE] as? String).orEmpty()
            val kakaoPid = (value[KEY_PACK_KAKAO_PID] as? String).orEmpty()

            val packInfo = Package(id, gold, price, title, kakaoPid)
            packages.add(packInfo)
        }
        return packages
    }

    /* ready info */
    fun getReadyInfo(value: Map<*, *>): ReadyInfo {
        // Everything below reads from this nested ready_info map, not from the outer message, so
        // the keys named in each getter must sit inside ready_info.
        val map = value[KEY_READY_INFO] as Map<String, Any?>

        val scenarioInfo = getScenarioInfo(map)!!
        val progressInfo = getProgressInfo(map)
        val roleInfo = getRoleInfo(map)
        val saveInfo = getSaveInfo(map)
        // Background packets parsed here also update recvSeq as a side effect.
        val scenarioMsgList = getMsgList(map)
        val goldInfo = getUserAssetList(map)
        val playSpeed = getPlaySpeed(map)
        val autopassInfo = getAutopassInfo(map)
        val bundleBenefitInfo = getBundleBenefitInfo(map)
        val ticketInfo = getUserTicketList(map)
        return ReadyInfo(
            scenarioInfo = scenarioInfo,
            progressInfo = progressInfo,
            roleInfo = roleInfo,
            saveInfo = saveInfo,
            scenarioMsgList = scenarioMsgList,
            goldInfo = goldInfo,
            playSpeed = playSpeed,
            autopassInfo = autopassInfo,
            bundleBenefitInfo = bundleBenefitInfo,
            ticketInfo = ticketInfo
        )
    }

    private fun getScenarioInfo(value: Map<*, *>): ScenarioInfo? {
        val scenarioId = getScenarioId(value)
        return ScenarioInfo(scenarioId = scenarioId)
    }

    private fun getProgressInfo(value: Map<*, *>): ProgressInfo {
        val timestamp = getTimestamp(value)
        val lastSeq = getLastSeq(value)
        return ProgressInfo(timestamp = timestamp, lastSeq = lastSeq)
    }

    /**
     * my_image is required and your_image optional. Each profile index is the second-to-last
     * slash-separated segment of the image path.
     */
    private fun getRoleInfo(value: Map<*, *>): RoleInfo? {
        val me = value["me"] as String? ?: ""
        val you = value["you"] as String? ?: ""

        val meImage = value["my_image"] as String
        val youImage = value["your_image"] as String?

        val meImageMap = meImage.split('/')
        val youImageMap = youImage?.split('/')

        // Example: "actors/me/3/face.png" splits into four parts, index 2 holds "3", so
        // meProfileIdx is 3; a path with no slash looks up index -1, getOrNull returns null, and
        // the result falls back to 0, as does a non-numeric segment.
        val meProfileIdx = meImageMap.getOrNull(meImageMap.size - 2)?.toIntOrNull() ?: 0
        val youProfileIdx = youImageMap?.getOrNull(youImageMap.size - 2)?.toIntOrNull() ?: 0

        return RoleInfo(
            me = me, you = you,
            meImage = meImage, youImage = youImage,
            meProfileIdx = meProfileIdx, youProfileIdx = youProfileIdx
        )
    }

    private fun getSaveInfo(value: Map<*, *>): SaveInfo? {
        val saveList = getSaveList(value)
        return SaveInfo(saveList = saveList)
    }

    /**
     * user_asset_list is required; each element is converted by parseAsset.
     */
    private fun getUserAssetList(value: Map<*, *>): List<UserAsset> {
        val list = value["user_asset_list"] as List<*>
        return list.map {
            val map = it as Map<*, *>
            parseAsset(map)
        }
    }

    /**
     * Returns null when autopass_info is absent; when present, both value and end_at are required.
     */
    fun getAutopassInfo(value: Map<*, *>): AutopassInfo? {
        val map = value[KEY_AUTOPASS_INFO] as Map<*, *>? ?: return null
        val v = map["value"] as Double
        val endAt = map["end_at"] as Double
        return AutopassInfo(value = v.toInt(), endAt = endAt.toLong())
    }

    /**
     * Returns null when the benefit map is absent; its value field is required when the map is
     * present.
     */
    fun getBundleBenefitInfo(value: Map<*, *>): BundleBenefitInfo? {
        val map = value[KEY_BENEFIT_INFO] as Map<*, *>? ?: return null
        val v = map["value"] as Double
        return BundleBenefitInfo(value = v.toInt())
    }

    /**
     * user_ticket_list is required; each element is converted by parseTicket.
     */
    fun getUserTicketList(value: Map<*, *>): List<UserTicket> {
        val list = value["user_ticket_list"] as List<*>
        return list.map {
            val map = it as Map<*, *>
            parseTicket(map)
        }
    }

    /* join / play start */
    fun getRoomId(value: Map<*, *>): Int {
        return (value[KEY_ROOM_ID] as Double).toInt()
    }

    fun getScenarioId(value: Map<*, *>): Int {
        return (value["scenario_id"] as Double).toInt()
    }

    /**
     * A missing or non-numeric delay falls back to the single-argument MessagePacket constructor,
     * so the packet gets whatever delay that constructor defaults to; a missing text becomes an
     * empty string.
     */
    fun getMsgPacket(value: Map<String, Any?>): Packet.MessagePacket {
        val text = (value["value"] as? String).orEmpty()
        val delayValue = value[KEY_DELAY_TIME] as? Double ?: return Packet.MessagePacket(text)
        val delay = delayValue.toInt()

        return Packet.MessagePacket(text = text, delay = delay)
    }

    private fun getSelectorPacket(value: Map<String, Any?>): Packet.SelectorPacket {
        return Packet.SelectorPacket(
            path = value["value"] as String? ?: ""
        )
    }

    /**
     * The path must have at least two slash-separated parts with a number in the second, for
     * example "bg/12/room.png" gives 12; otherwise split indexing or toInt throws.
     */
    private fun getBgPacket(map: Map<String, Any?>): Packet.ImagePacket {
        val value = map["value"] as String
        val list = value.split("/")
        val seq = list[1].toInt()
        // recvSeq only moves forward: a later packet with a lower sequence, such as 7 after 12,
        // leaves it at 12.
        if (seq > recvSeq) recvSeq = seq
        return Packet.ImagePacket(
            path = value
        )
    }

    /**
     * All five fields are read from the same flat map, so a save result must carry scenario_id,
     * save_key, timestamp, last_seq and room_id at the top level.
     */
    fun getSaveResult(value: Map<*, *>): SaveResult {
        return SaveResult(
            scenarioId = getScenarioId(value),
            saveKey = getSaveKey(value),
            timestamp = getTimestamp(value),
            progressInfo = getProgressInfo(value),
            roomId = getRoomId(value)
        )
    }

    /**
     * id, image, genre, role images, actor_list, play_time and save_count are required; the text
     * fields and lock fall back to empty or false.
     */
    fun getScenario(value: Map<*, *>): Scenario {
        return Scenario(
            id = (value["id"] as Double).toInt(),
            title = value["title"] as? String ?: "",
            subTitle = value["sub_title"] as? String ?: "",
            notice = value["notice"] as? String ?: "",
            image = value["image"] as String,
            genre = AppUtils.getGenreNames((value["genre"] as ArrayList<*>).map { (it as Double).toInt() }) as ArrayList<String>,
            description = value["description"] as? String ?: "",
            roleDescription = value["role_description"] as? String ?: "",
            roleInfo = this.getRoleInfo(value)!!,
            actorList = (value["actor_list"] as List<*>).map { getActor(it as Map<*, *>) },
            bookmark = (value["play_time"] as Double).toInt(),
            saveCount = (value["save_count"] as Double).toInt(),
            lock = value["lock"] as? Boolean ?: false,
            openHint = value["open_hint"] as? String ?: ""
        )
    }

    private fun getActor(value: Map<*, *>): Actor {
        return Actor(
            name = value["name"] as String,
            name_kor = value["name_kor"] as String,
            role = value["role"] as String,
            image_url = value["image_url"] as String
        )
    }

    /**
     * scenario_id and reason are required; serial defaults to false, info to empty, and a missing
     * next_scenario_id becomes 0.
     */
    fun getPlayDone(value: Map<*, *>): PlayDone {
        val map = value[KEY_PLAY_DONE] as Map<String, Any?>
        val sid = (map["scenario_id"] as Double).toInt()
        val reason = map["reason"] as String
        val serial = map["serial"] as Boolean? ?: false
        val info = map["info"] as String? ?: ""
        val nextId = (map["next_scenario_id"] as Double?)?.toInt() ?: 0

        return PlayDone(
            scenarioId = sid,
            reason = reason,
            serial = serial,
            info = info,
            nextId = nextId
        )
    }

    fun getOpenScenario(value: Map<*, *>): OpenScenario {
        val scenarioId: Int = (value["scenario_id"] as Double).toInt()
        val openScenarioId: Int = (value[KEY_OPEN_SCENARIO_ID] as Double).toInt()
        // Turns the escaped two-character backslash-n into a real line break, so the info text
        // shows on separate lines.
        val openScenarioInfo = (value[KEY_OPEN_SCENARIO_INFO] as String).replace("\\n", "\n")
        return OpenScenario(
            scenarioId = scenarioId,
            openScenarioId = openScenarioId,
            openScenarioInfo = openScenarioInfo
        )
    }

    /**
     * Returns an empty list when open_scenarios is absent; when present, every element must be a
     * number.
     */
    fun getOpenScenarioList(value: Map<*, *>): List<Int> {
        return if (value.containsKey(KEY_OPEN_SCENARIO_LIST)) {
            val list = value[KEY_OPEN_SCENARIO_LIST] as List<Double>
            list.map { it.toInt() }
        } else {
            listOf()
        }
    }

    /**
     * Defaults to 100 when play_speed_info is absent; if the map is present, play_speed inside it
     * is required.
     */
    fun getPlaySpeed(value: Map<*, *>): Int {
        return if (value.containsKey(KEY_PLAY_SPEED_INFO)) {
            val playSpeedInfo = value[KEY_PLAY_SPEED_INFO] as Map<*, *>
            (playSpeedInfo["play_speed"] as Double).toInt()
        } else {
            100
        }
    }

    /**
     * id, value and gold are required; is_free defaults to false when missing.
     */
    fun getOption(value: Map<*, *>): Option {
        return Option(
            id = (value["id"] as Double).toInt(),
            value = value["value"] as String,
            gold = (value["gold"] as Double).toInt(),
            isFree = (value["is_free"] as Boolean?) ?: false
        )
    }

    /**
     * reward_list is required, and every reward needs both type and value.
     */
    fun getRewardList(value: Map<*, *>): List<Reward> {
        val list = value[KEY_REWARD_LIST] as List<*>

        return list.map {
            val map = it as Map<*, *>
            Reward(
                type = map["type"] as String,
                value = (map["value"] as Double).toInt()
            )
        }
    }

    fun getPackageInfo(value: Map<*, *>): PackageInfo {
        val packageList = getPackageList(value)
        return PackageInfo(packageList)
    }

    /**
     * Every field in ad_power_info is required; ready_power_time is kept as Long while the counts
     * become Int.
     */
    fun getPowerInfo(value: Map<*, *>): PowerInfo {
        val powerInfo = value["ad_power_info"] as Map<String, Any>
        val power = (powerInfo["power"] as Double).toInt()
        val max = (powerInfo["max_power"] as Double).toInt()
        val todayBuyCount = (powerInfo["today_buy_count"] as Double).toInt()
        val maxBuyCount = (powerInfo["max_buy_count"] as Double).toInt()
        val readyPower = powerInfo["is_ready_power"] as Boolean
        val time = (powerInfo["ready_power_time"] as Double).toLong()
        return PowerInfo(
            power = power,
            max = max,
            todayBuyCount = todayBuyCount,
            maxBuyCount = maxBuyCount,
            isReadyPower = readyPower,
            readyTime = time
        )
    }

    /**
     * Merges three server lists: save_list_all gives the save slots, save_list gives timestamps
     * for some keys, and history gives the keys already played. A message without save_list
     * returns null instead of an empty list.
     */
    fun getSaveList(value: Map<*, *>): MutableList<SaveData>? {
        if (!value.containsKey("save_list")) return null
        val newHistory = value[KEY_LIST_ALL] as MutableList<Map<String, Any?>>
        val saveMap = getSaveMap(value["save_list"] as MutableList<Map<String, Double>>)
        val historyMap = getSaveKeySet(value[KEY_HISTORY] as MutableList<String>)

        val list = arrayListOf<SaveData>()
        // Slots are sorted by index before numbering, so the first argument i is the position
        // after sorting; entries without an index sort first under sortedBy and get index 0.
        newHistory.sortedBy { it["index"] as? Double }.forEachIndexed { i, it ->
            val title = it["title"] as? String ?: ""
            val desc = it["description"] as? String ?: ""

            val saveKey = it["save_key"] as String
            val index = (it["index"] as? Double)?.toInt() ?: 0
            val gold = (it["gold"] as Double).toInt()

            // A save key absent from save_list gets timestamp -1 and newly false; for example a
            // key stored in save_list with timestamp 1500.0 yields 1500 and newly true.
            val timestamp = saveMap[saveKey]?.toLong() ?: -1
            val newly = saveMap.containsKey(saveKey)
            val isPlayed = historyMap.contains(saveKey)
            val save = SaveData(i, title, desc, saveKey, index, gold, timestamp, newly, isPlayed)
            list.add(save)
        }
        return list
    }

    /**
     * Builds a set so the membership test for each save slot does not scan the whole history list.
     */
    private fun getSaveKeySet(list: MutableList<String>?): HashSet<String> {
        val set = hashSetOf<String>()
        list?.forEach { set.add(it) }
        return set
    }

    /**
     * Maps each save_key to its timestamp. The element is read through Map<*, *> so the key value
     * is turned into text with toString; a missing key becomes "0.0", a missing timestamp 0.0, and
     * a repeated key keeps its last timestamp.
     */
    private fun getSaveMap(list: MutableList<Map<String, Double>>): Map<String, Double> {
        val map = mutableMapOf<String, Double>()
        list.forEach {
            val saveKey = (it as Map<*, *>)[KEY_SAVE_KEY] ?: 0.0
            val timestamp = it[KEY_TIMESTAMP] ?: 0.0
            map[saveKey.toString()] = timestamp
        }
        return map
    }

    /* common */
    private fun getSaveKey(value: Map<*, *>): String {
        return value[KEY_SAVE_KEY] as String
    }

    private fun getTimestamp(value: Map<*, *>): Long {
        return (value[KEY_TIMESTAMP] as Double).toLong()
    }

    private fun getLastSeq(value: Map<*, *>): Int {
        return (value[KEY_LAST_SEQ] as Double).toInt()
    }

    /* purchase */
    fun getProductInfo(value: Map<*, *>): ProductInfo? {
        // Returns null when product_info is absent; both shop lists are required when it is
        // present.
        if (!value.containsKey(KEY_PRODUCT_INFO)) return null

        val productInfo = value[KEY_PRODUCT_INFO] as Map<String, Any?>

        // The battery_shop list and the gold_shop list are passed to ProductInfo in that order,
        // after batteryHead and goldHead respectively; swapping the arguments would swap the two
        // shops.
        val goldShop = getProductList(productInfo["battery_shop"] as List<Map<String, Any?>>)
        val packageShop = getProductList(productInfo["gold_shop"] as List<Map<String, Any?>>)
        val batteryHead = productInfo["battery_head"] as String? ?: ""

        val goldHead = productInfo["gold_head"] as String? ?: ""

        return ProductInfo(batteryHead, goldShop, goldHead, packageShop)
    }

    /**
     * Every product field is required, including the one-time flag, so one incomplete entry makes
     * the whole list throw.
     */
    private fun getProductList(list: List<*>): MutableList<Product> {
        val products = mutableListOf<Product>()

        list.forEach {
            val value = it as Map<*, *>
            val price = (value[KEY_PRICE] as Double).toInt()
            val productId = value[KEY_KAKAO_PID] as String
            val gold = (value[KEY_GOLD] as Double).toInt()
            val title = value[KEY_TITLE] as String

            val isOneTime = value[KEY_ONE_TIME] as Boolean

            val product = Product(productId, price, gold, title, isOneTime)
            products.add(product)
        }

        return products
    }

    /* curator */
    fun getSalaryInfo(value: Map<*, *>): SalaryInfo {
        // All three salary fields are required; last_salary_time is kept as Long.
        val salary = value["salary_info"] as Map<*, *>
        val lastTime = (salary["last_salary_time"] as Double).toLong()
        val battery = (salary["battery"] as Double).toInt()
        val totalBattery = (salary["total_battery"] as Double).toInt()

        return SalaryInfo(lastSalaryTime = lastTime, battery = battery, totalBattery = totalBattery)
    }

    fun getGoldInfo(value: Map<*, *>): GoldInfo {
        val goldInfo = value[KEY_GOLD_INFO] as Map<*, *>
        val gold = (goldInfo["value"] as Double).toInt()
        val type = goldInfo["type"] as String
        // schedule_at must be present, since the cast to Any throws on null.
        val schedule = goldInfo["schedule_at"] as Any // string or boolean

        // A non-blank string counts as scheduled, a boolean is used as it is, and any other type
        // gives false; for example "" or "   " gives false.
        val isBlock = when (schedule) {
            is String -> schedule.isNotBlank()
            is Boolean -> schedule
            else -> false
        }

        return GoldInfo(value = gold, type = type, scheduleAt = isBlock)
    }

    /**
     * Each element wraps its data in a user_purchase map; source_id may be null and value_str
     * defaults to empty, while all other fields are required.
     */
    fun getPurchaseList(mapValue: Map<*, *>): List<UserPurchase> {
        val list = mapValue["list"] as List<Map<String, Any>>

        return list.map { map1 ->
            val know = map1["user_purchase"] as Map<String, Any>
            // inserted_at arrives in milliseconds
            UserPurchase(
                (know["inserted_at"] as Double).toLong() / 1000,
                know["source"] as String,
                know["source_id"] as String?,
                know["type"] as String,
                (know["value"] as Double).toInt(),
                know["value_str"] as? String ?: "",
                (know["value_expiration_day"] as Double).toLong(),
                know["value_type"] as String
            )
        }
    }
}
