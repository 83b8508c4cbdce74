/*
 * Turns message maps into the app's model objects (tabs, stories, saves, rewards, scenarios,
 * selections and popups) and builds one outgoing request. Numbers are read as Double and narrowed
 * with toInt or toLong, so any field read with a hard cast throws if it is missing or has another
 * type. Fields read with "as?" fall back to null, "", false or an empty list instead. The object
 * also holds the send and receive sequence counters and the version code that go into outgoing
 * packets, and getStage is the only method here that changes that state.
 */
package com.jalnelia.picka.data.protocol

import com.jalnelia.picka.data.protocol.model.Packet
import com.jalnelia.picka.data.protocol.model.PopupInfo
import com.jalnelia.picka.data.protocol.model.Reward
import com.jalnelia.picka.data.protocol.model.SalaryInfo
import com.jalnelia.picka.data.protocol.model.SaveData
import com.jalnelia.picka.data.protocol.model.SaveResult
import com.jalnelia.picka.data.protocol.model.Scenario
import com.jalnelia.picka.data.protocol.model.SelectInfo
import com.jalnelia.picka.data.protocol.model.StoryTab
import genre.GenreNames
import story.StoryItem
import story.StoryType
import text.TextNormalizer

// Excerpt: this file shows part of the Protocol object, which turns message maps
// into the model classes used by the app (rewards, saves, scenarios,
// selections, story tabs and popups). The members used here are declared in other parts:
//   private fun getActor(value: Map<*, *>): Actor
//   private fun getFixedRandomList(fixedScenarioList: List<Int>, originalList: List<StoryItem>, isRandom: Boolean): List<StoryItem>
//   private fun getProgressInfo(value: Map<*, *>): ProgressInfo
//   private fun getRoleInfo(value: Map<*, *>): RoleInfo?
//   private fun getSaveKey(value: Map<*, *>): String
//   private fun getSaveKeySet(list: List<*>): HashSet<String>
//   private fun getSaveMap(list: List<*>): Map<String, Double>
//   private fun getTimestamp(value: Map<*, *>): Long
//   private fun makeStoryItem(type: StoryType, value: Map<*, *>): StoryItem
//   private fun toJson(packet: Packet): String
//   fun getOption(value: Map<*, *>): Option
object Protocol {
    /**
     * Written into each packet that getStage builds.
     */
    private var versionCode = 0
    /**
     * Starts at 1 because getStage sends the current value before incrementing it, so the first
     * packet carries sequence 1.
     */
    private var sendSeq = 1
    private var recvSeq = 0

    fun getRecvSeq(): Int {
        return recvSeq
    }

    fun getSendSeq(): Int {
        return sendSeq
    }

    /**
     * Keeps only tabs whose id has a name in GenreNames, then maps type "list" to StoryType.small
     * and every other type through valueOf, which throws for a string that is not a StoryType
     * name. For example, {id: 3.0, type: "list"} with no "random" key becomes StoryTab(small, the
     * name for 3, false).
     */
    fun getTabList(value: Map<*, *>): List<StoryTab> {
        val tabList = (value["story_tab"] as Map<*, *>)["tabs"] as List<*>
        if (tabList.isEmpty()) return listOf()
        return tabList.filter {
            val map = it as Map<*, *>
            val tabId = (map["id"] as Double).toInt()
            GenreNames.getName(tabId) != null
        }.map {
            val map = it as Map<*, *>
            val id = (map["id"] as Double).toInt()
            val type = map["type"] as String
            // A missing or non-Boolean "random" value counts as false.
            val isRandom = map["random"] as? Boolean ?: false
            val finalType = if (type == "list") StoryType.small else StoryType.valueOf(type)
            // The filter above guarantees a name here, so the "" fallback is not reached.
            val name = GenreNames.getName(id) ?: ""
            StoryTab(finalType, name, isRandom)
        }
    }

    /**
     * Picks the tabs whose raw "type" string equals type.name exactly, with no GenreNames filter,
     * so an unnamed id yields the name "". It returns one (items, name) pair per matching tab.
     */
    fun getStoryList(value: Map<*, *>, type: StoryType): List<Pair<List<StoryItem>, String>> {
        val tabList = (value["story_tab"] as Map<*, *>)["tabs"] as List<*>
        val mapOfTabs = tabList.filter {
            val map = it as Map<*, *>
            map["type"] as String == type.name
        }.map {
            val map = it as Map<*, *>
            map
        }
        // Tabs with an empty "data" list are dropped, so there can be fewer pairs than matching
        // tabs.
        return mapOfTabs.filter {
            val dataList = it["data"] as List<*>
            dataList.isNotEmpty()
        }.map { item ->
            val isRandom = item["random"] as? Boolean ?: false
            // A missing "fix" list becomes empty, and the ids are converted from Double to Int
            // before they are passed to getFixedRandomList.
            val fixedScenarioList = (item["fix"] as? List<*>)?.map { (it as Double).toInt() } ?: listOf()
            val originalList = (item["data"] as List<*>).map { makeStoryItem(type, it as Map<*, *>) }
            val name = GenreNames.getName((item["id"] as Double).toInt()) ?: ""
            // The item order in the pair comes from getFixedRandomList, not directly from "data".
            val fixedRandomList = getFixedRandomList(fixedScenarioList, originalList, isRandom)
            Pair(fixedRandomList, name)
        }
    }

    fun getSystemMessage(value: Map<*, *>): String {
        val messageBody = (value["message"] as Map<*, *>)["body"] as String
        // Replaces the two-character sequence backslash plus n with a real line break, so a body
        // of "a\nb" as written in the message is shown on two lines.
        return messageBody.replace("\\n", "\n")
    }

    /**
     * Every field is optional. Absent or non-String values become null, and only text fields that
     * are present are passed through TextNormalizer.
     */
    fun getSystemPopup(value: Map<*, *>): PopupInfo {
        val type = value["type"] as? String
        val icon = value["icon"] as? String
        val bgImage = value["bg_image"] as? String
        val title = (value["title"] as? String)?.let { TextNormalizer.normalize(it) }
        val subTitle = (value["sub_title"] as? String)?.let { TextNormalizer.normalize(it) }
        val message = (value["message"] as? String)?.let { TextNormalizer.normalize(it) }
        val footnote = (value["footnote"] as? String)?.let { TextNormalizer.normalize(it) }
        return PopupInfo(
            type,
            icon,
            bgImage,
            title,
            subTitle,
            message,
            footnote
        )
    }

    fun getRoomId(value: Map<*, *>): Int {
        return (value["room_id"] as Double).toInt()
    }

    fun getRewardList(value: Map<*, *>): List<Reward> {
        val rewardList = value["reward_list"] as List<*>
        return rewardList.map {
            val map = it as Map<*, *>
            Reward(
                map["type"] as String,
                (map["value"] as Double).toInt()
            )
        }
    }

    /**
     * Returns null when "save_list" is absent. When it is present, "save_list_all" and "history"
     * must also be lists. Entries are sorted by "index", and the first SaveData argument is the
     * position after sorting. For example, raw indexes 5 and 2 give position 0 to index 2. The
     * timestamp comes from the save map, or is -1 when the key is not in it. Two flags record
     * whether the key is in that map and whether it is in the history set.
     */
    fun getSaveList(value: Map<*, *>): List<SaveData>? {
        if (value.containsKey("save_list")) {
            val saveList = value["save_list_all"] as List<*>
            val map = getSaveMap(value["save_list"] as List<*>)
            val set = getSaveKeySet(value["history"] as List<*>)

            val newSaveList = saveList.sortedBy { (it as Map<*, *>)["index"] as Double }
            return newSaveList.mapIndexed { index, item ->
                val map1 = item as Map<*, *>
                SaveData(
                    index,
                    map1["title"] as? String ?: "",
                    map1["description"] as? String ?: "",
                    map1["save_key"] as String,
                    (map1["index"] as Double).toInt(),
                    (map1["gold"] as Double).toInt(),
                    map[map1["save_key"] as String]?.toLong() ?: -1,
                    map.containsKey(map1["save_key"] as String),
                    set.contains(map1["save_key"] as String)
                )
            }
        }
        return null
    }

    /**
     * All five parts are read from the same top-level map, so it must carry scenario_id and
     * room_id as numbers, along with whatever the other helpers require.
     */
    fun getSaveResult(value: Map<*, *>): SaveResult {
        val scenarioId = getScenarioId(value)
        val saveKey = getSaveKey(value)
        val timestamp = getTimestamp(value)
        val progressInfo = getProgressInfo(value)
        val roomId = getRoomId(value)
        return SaveResult(scenarioId, saveKey, timestamp, progressInfo, roomId)
    }

    /**
     * Reads the nested "salary_info" map. last_salary_time is narrowed to Long and the battery
     * values to Int.
     */
    fun getSalaryInfo(value: Map<*, *>): SalaryInfo {
        val map = value["salary_info"] as Map<*, *>
        return SalaryInfo(
            (map["last_salary_time"] as Double).toLong(),
            (map["battery"] as Double).toInt(),
            (map["total_battery"] as Double).toInt()
        )
    }

    /**
     * Text fields default to "" but "image" is required. "genre" must be an ArrayList of numbers,
     * and the names that GenreNames returns are cast to ArrayList<String>. The !! throws if
     * getRoleInfo returns null. "lock" defaults to false, and a missing "open_hint" is normalized
     * from "".
     */
    fun getScenario(value: Map<*, *>): Scenario {
        val id = (value["id"] as Double).toInt()
        val title = value["title"] as? String ?: ""
        val subTitle = value["sub_title"] as? String ?: ""
        val notice = value["notice"] as? String ?: ""
        val image = value["image"] as String
        val genreIds = (value["genre"] as ArrayList<*>).map { (it as Double).toInt() }
        val genre = GenreNames.getNames(genreIds) as ArrayList<String>
        val description = value["description"] as? String ?: ""
        val roleDescription = value["role_description"] as? String ?: ""
        val roleInfo = getRoleInfo(value)!!
        val actorList = (value["actor_list"] as List<*>).map { getActor(it as Map<*, *>) }
        val playTime = (value["play_time"] as Double).toInt()
        val saveCount = (value["save_count"] as Double).toInt()
        val lock = value["lock"] as? Boolean ?: false
        val openHint = TextNormalizer.normalize(value["open_hint"] as? String ?: "")
        return Scenario(
            id,
            title,
            subTitle,
            notice,
            image,
            genre,
            description,
            roleDescription,
            roleInfo,
            actorList,
            playTime,
            saveCount,
            lock,
            openHint
        )
    }

    fun getScenarioId(value: Map<*, *>): Int {
        return (value["scenario_id"] as Double).toInt()
    }

    /**
     * The timestamp is divided by 1000 with integer division after it is converted to Long, so
     * 12345.0 becomes 12.
     */
    fun getSelectInfo(value: Map<*, *>): SelectInfo {
        val map = value["select_info"] as Map<*, *>
        return SelectInfo(
            map["ack_id"] as String,
            (map["scenario_id"] as Double).toInt(),
            (map["room_id"] as Double).toInt(),
            (map["max_time"] as Double).toInt(),
            (map["option_list"] as List<*>).map { getOption(it as Map<*, *>) },
            (map["timestamp"] as Double).toLong() / 1000L
        )
    }

    /**
     * The packet takes the current sendSeq before the increment, so two calls in a row send
     * consecutive sequence numbers. The increment happens even though the result is only returned
     * as JSON.
     */
    fun getStage(scenarioId: Int): String {
        val packet = Packet("", sendSeq, versionCode, "get_stage", "", mapOf("scenario_id" to scenarioId))
        sendSeq++
        return toJson(packet)
    }

    /**
     * The stage id is kept as a String and must be present as one.
     */
    fun getStageId(value: Map<*, *>): String {
        return value["stage_id"] as String
    }

}
