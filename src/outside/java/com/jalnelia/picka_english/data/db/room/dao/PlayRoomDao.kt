/*
 * Manages play_room rows, each matched by scenario_id plus room id. Incoming messages go through
 * updateRoomWithBadge, which raises the unread count and records the last-message time. clearBadge
 * resets the count, and loadRooms sorts by that time so rooms with recent activity come first.
 * Other updates change one room's status, actor list, completion text, change timestamp or effect
 * background, while REPLACE inserts write whole rows.
 */
package com.jalnelia.picka_english.data.db.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import cf.b_2
import cf.f_2
import cf.j_2
import com.jalnelia.picka_english.data.db.room.entity.PlayRoom

@Dao
interface PlayRoomDao {
    /**
     * Sorts by timestamp descending, so if several rows match, the newest comes first.
     */
    @Query("SELECT * FROM play_room WHERE scenario_id = :scenarioId AND id = :roomId ORDER BY timestamp desc")
    fun getRoom(scenarioId: Int, roomId: Int): j_2<List<PlayRoom>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(room: PlayRoom)

    @Query("DELETE FROM play_room")
    fun deleteAll(): b_2

    /**
     * Sets only the completion text and the show flag of one room.
     */
    @Query("UPDATE play_room SET completion = :text, `show` = :show WHERE scenario_id = :scenarioId AND id = :id")
    fun update(scenarioId: Int, id: Int, text: String, show: Boolean, role: String, stage: String, actor: String, currency: String, currenyParam: String, status: String)

    /**
     * Adds 1 to unread_message_count inside SQL, so repeated calls accumulate without reading the
     * row first. It also forces status to 3 and show to 1 and stores the message timestamp used by
     * loadRooms.
     */
    @Query("UPDATE play_room SET unread_message_count = unread_message_count + 1, completion =:text, status =3,`show` =1, last_message_timestamp=:timestamp WHERE scenario_id = :scenarioId AND id = :roomId")
    fun updateRoomWithBadge(scenarioId: Int, roomId: Int, text: String, timestamp: Long)

    /**
     * IFNULL falls back to change_timestamp for rooms that never had a message. For example, a
     * room with a null last_message_timestamp and change_timestamp 500 sorts above a room whose
     * last message was at 300.
     */
    @Query("SELECT * FROM play_room WHERE scenario_id = :scenarioId ORDER BY IFNULL(last_message_timestamp, change_timestamp) DESC")
    fun loadRooms(scenarioId: Int): j_2<List<PlayRoom>>

    /**
     * Returns the same rows as loadRooms but with no defined order.
     */
    @Query("SELECT * FROM play_room WHERE scenario_id = :scenarioId")
    fun loadRoomsOnce(scenarioId: Int): j_2<List<PlayRoom>>

    @Query("SELECT * FROM play_room WHERE scenario_id = :scenarioId AND status = 1")
    fun loadActiveRooms(scenarioId: Int): f_2<List<PlayRoom>>

    /**
     * Writes actor_list, status and the last-message time together for one room.
     */
    @Query("UPDATE play_room SET actor_list = :actorList, status = :status, last_message_timestamp = :timestamp WHERE scenario_id = :scenarioId AND id = :roomId")
    fun updateActorListWith(scenarioId: Int, roomId: Int, actorList: String, status: Int, role: String, stage: String, actor: String, effectFinBackground: String, roomList: String, timestamp: Long)

    @Query("UPDATE play_room SET status = :status, last_message_timestamp = :timestamp WHERE scenario_id = :scenarioId AND id = :roomId")
    fun updateStatus(scenarioId: Int, roomId: Int, status: Int, timestamp: Long)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(room: MutableList<PlayRoom>)

    @Query("DELETE FROM play_room WHERE scenario_id = :scenarioId")
    fun deleteScenarioRooms(scenarioId: Int)

    @Query("SELECT * FROM play_room ORDER BY timestamp desc")
    fun getAll(): f_2<List<PlayRoom>>

    /**
     * Resets the counter that updateRoomWithBadge increments.
     */
    @Query("UPDATE play_room SET unread_message_count = 0 WHERE scenario_id = :scenarioId AND id = :roomId")
    fun clearBadge(scenarioId: Int, roomId: Int)

    /**
     * Writes only change_timestamp, which loadRooms sorts by when a room has no
     * last_message_timestamp.
     */
    @Query("UPDATE play_room SET change_timestamp = :changeTimestamp WHERE scenario_id = :scenarioId AND id = :roomId")
    fun updateRoom(scenarioId: Int, roomId: Int, timestamp: String, changeTimestamp: Long)

    @Query("UPDATE play_room SET effect_fin_background = :background WHERE scenario_id = :scenarioId AND id = :roomId")
    fun updateEffectBackground(scenarioId: Int, roomId: Int, background: String)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun upsert(room: PlayRoom)

    @Query("SELECT * FROM play_room")
    fun getAllList(): j_2<List<PlayRoom>>
}
