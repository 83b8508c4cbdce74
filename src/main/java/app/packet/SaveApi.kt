/*
 * Builds the save-list request and turns decoded server maps into save models. Requests stamp the
 * current PacketSequencer sendSeq and ackSeq into a Packet, then advance sendSeq and return the
 * encoded packet. Parsers cast numeric fields as Double and truncate them, and they throw when a
 * required key is missing or has another type. parseSaveInfo and parseSaveSummary hand the same
 * map to the role, friend, room, scenario and progress parsers and combine their results.
 */
package app.packet

import app.packet2.PacketSequencer
import app.save.SaveData
import app.save.SaveInfo
import app.save.SaveKey
import app.save.SaveResult
import app.scenario.parse.ScenarioPacketParser
import com.jalnelia.picka.model.system.Packet
import protocol.PacketSerializer

object SaveApi: PacketSerializer {
    // Orders save entries by their "index" value.
    private class SaveIndexComparator: Comparator<Map<String, Any>> {
        /**
         * Sorts ascending by index; an entry without a Double index throws inside the sort.
         */
        override fun compare(a: Map<String, Any>, b: Map<String, Any>): Int = compareValues(getIndex(a), getIndex(b))
    }

    fun requestSaveList(scenarioId: Int): String {
        val sequencer = PacketSequencer
        val packet = Packet(
            "",
            sequencer.sendSeq,
            sequencer.ackSeq,
            "scenario",
            "req_save_list",
            mapOf("scenario_id" to scenarioId)
        )
        // Incremented only after the Packet has read it, so this request carries the old value.
        sequencer.sendSeq++

        return encode(packet)
    }

    private fun getIndex(map: Map<String, Any>): Int {
        return (map["index"] as Double).toInt()
    }

    private fun getSaveKey(map: Map<String, Any?>): String {
        return map["save_key"] as String
    }

    /**
     * Collects the keys into a set, so a key repeated in the history is counted once and lookups
     * stay cheap.
     */
    private fun getHistorySaveKeys(historyList: List<Any>): HashSet<String> {
        return historyList.map { item ->
            val map = item as Map<*, *>
            map["save_key"] as String
        }.toHashSet()
    }

    private fun toTimestampMap(list: List<Map<String, Any>>): Map<String, Double> {
        // If two entries share a save_key, associate keeps the later timestamp.
        return list.associate {
            it["save_key"] as String to it["timestamp"] as Double
        }
    }

    private fun getTimestampSeconds(map: Map<String, Any?>): Long {
        val value = map["timestamp"] as Double
        // Converts to Long first, then divides as integers, so 1234567.0 ms becomes 1234 seconds,
        // with the remainder dropped.
        return value.toLong() / 1000
    }

    fun parseSaveInfo(value: Map<String, Any?>, defaultTheme: String): SaveInfo? {
        if (!value.containsKey("save_info")) return null
        // A save_info value that is not a map yields null instead of throwing; reason must still
        // be a String.
        val map = value["save_info"] as? Map<String, Any> ?: return null
        val reason = map["reason"] as String
        val role = ScenarioPacketParser.parseRoleInfo(map)
        val friendList = FriendListParser.parseFriendList(map)
        val roomList = RoomPackets.parseRoomList(map, defaultTheme)

        return SaveInfo(
            reason = reason,
            roleInfo = role,
            friendList = friendList,
            roomList = roomList
        )
    }

    fun parseSaveItems(value: Map<String, Any?>): List<SaveData>? {
        // Only save_list is checked here; save_list_all and history are cast without a guard and
        // throw if absent.
        if (!value.containsKey("save_list")) return null
        val saveList = value["save_list_all"] as List<Map<String, Any>>
        val saveTimestamps = value["save_list"] as List<Map<String, Any>>
        val saveTimestampMap = toTimestampMap(saveTimestamps)
        val historyList = value["history"] as List<Any>
        val playedSaveKeySet = getHistorySaveKeys(historyList)

        return saveList
            .sortedWith(SaveIndexComparator())
            .mapIndexed { index, map ->
                val title = map["title"] as? String ?: ""
                val description = map["description"] as? String ?: ""
                val saveKey = map["save_key"] as String
                val saveIndex = (map["index"] as Double).toInt()
                val saveGold = (map["gold"] as Double).toInt()
                // The timestamp comes from the save_list entry and is kept in its original unit,
                // unlike getTimestampSeconds; saves missing from save_list get -1.
                val timestamp = saveTimestampMap[saveKey]?.toLong() ?: -1L
                // isCurrentPlaying is true exactly when the key appears in save_list, and
                // isExperienced when it appears in history.
                val isExist = saveTimestampMap.containsKey(saveKey)
                val isPlay = playedSaveKeySet.contains(saveKey)

                SaveData(
                    id = index,
                    title = title,
                    description = description,
                    saveKey = saveKey,
                    index = saveIndex,
                    gold = saveGold,
                    timestamp = timestamp,
                    isCurrentPlaying = isExist,
                    isExperienced = isPlay
                )
            }
    }

    fun parseSaveKeys(map: Map<String, Any?>): List<SaveKey> {
        val keys = map["save_keys"] as List<Map<String, Any>>

        return keys.map {
            val saveKey = it["save_key"] as String
            val index = (it["index"] as Double).toInt()
            val gold = (it["gold"] as Double).toInt()
            // Title and description fall back to empty strings, while save_key, index and gold are
            // required.
            val title = it["title"] as? String ?: ""
            val description = it["description"] as? String ?: ""

            SaveKey(
                saveKey = saveKey,
                index = index,
                gold = gold,
                title = title,
                description = description
            )
        }
    }

    fun parseSaveSummary(value: Map<String, Any?>): SaveResult {
        val scenarioId = ScenarioPacketParser.parseScenarioId(value)
        // Reads save_key and timestamp from the top-level map, and timestamp is reduced to whole
        // seconds.
        val saveKey = getSaveKey(value)
        val timestamp = getTimestampSeconds(value)
        val progressInfo = ScenarioPackets.parseProgressInfo(value)
        val roomId = RoomPackets.parseRoomId(value)

        return SaveResult(
            scenarioId = scenarioId,
            saveKey = saveKey,
            timestamp = timestamp,
            progressInfo = progressInfo,
            roomId = roomId,
        )
    }
}
