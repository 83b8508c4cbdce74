/*
 * Reads and writes play_friend rows, matched by scenario_id together with either actor or id.
 * Lookups return a scenario's friends, one actor's rows, or only the rows with status 1, wrapped
 * in j_2 or f_2. The update methods overwrite chosen columns of the row matched by scenario and id
 * and leave the other columns alone. Whole rows are written through REPLACE inserts, and deleteAll
 * or deleteScenarioFriends clear the whole table or one scenario.
 */
package com.jalnelia.picka_english.data.db.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import cf.b_2
import cf.f_2
import cf.j_2
import com.jalnelia.picka_english.data.db.room.entity.PlayFriend

@Dao
interface PlayFriendDao {
    /**
     * Matches on both scenario_id and actor and returns a list, because nothing here limits the
     * match to one row. An unknown actor gives an empty list.
     */
    @Query("SELECT * FROM play_friend WHERE scenario_id = :scenarioId AND actor = :actor")
    fun getFriend(scenarioId: Int, actor: String): j_2<List<PlayFriend>>

    @Query("SELECT * FROM play_friend WHERE scenario_id = :scenarioId")
    fun loadFriends(scenarioId: Int): j_2<List<PlayFriend>>

    /**
     * Returns only rows with status = 1. That column is set per actor by updateStatus.
     */
    @Query("SELECT * FROM play_friend WHERE scenario_id = :scenarioId AND status = 1")
    fun loadActiveFriends(scenarioId: Int): f_2<List<PlayFriend>>

    /**
     * Rewrites every profile column of one friend but leaves status and the effect_fin_* columns
     * unchanged. A scenarioId/id pair that matches no row changes nothing and raises no error.
     */
    @Query(
        """UPDATE play_friend
                  SET actor = :actor,
                    profile = :profile,
                    phone = :phone,
                    image = :image,
                    thought = :thought,
                    date_clock_path = :dateClockPath,
                    day_night_type_param = :dayNightTypeParam,
                    time_zone_param = :timeZoneParam,
                    timestamp = :timeStamp
        WHERE scenario_id = :scenarioId AND id = :id"""
    )
    fun update(
        scenarioId: Int, id: String, actor: String, profile: String,
        phone: String, image: String, thought: String, dateClockPath: Int,
        dayNightTypeParam: Int, timeZoneParam: Int, timeStamp: String
    )

    /**
     * With REPLACE, a conflicting existing row is deleted and this one inserted, so any column not
     * set on friend is not carried over from the old row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun upsert(friend: PlayFriend)

    @Query("SELECT * FROM play_friend")
    fun getAll(): f_2<List<PlayFriend>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(friend: List<PlayFriend>)

    @Query("DELETE FROM play_friend")
    fun deleteAll(): b_2

    @Query("DELETE FROM play_friend WHERE scenario_id = :scenarioId")
    fun deleteScenarioFriends(scenarioId: Int)

    /**
     * Matches by actor, not id, so every row of that scenario with the same actor gets the new
     * status.
     */
    @Query("UPDATE play_friend SET status = :status WHERE scenario_id = :scenarioId AND actor = :actor")
    fun updateStatus(scenarioId: Int, actor: String, status: Int)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(friend: PlayFriend)

    /**
     * Each of the four effect methods sets one effect_fin_* column of the row matched by scenario
     * and id. Note that id is the last parameter in these methods.
     */
    @Query(
        """UPDATE play_friend
                  SET effect_fin_background = :background
        WHERE scenario_id = :scenarioId AND id = :id"""
    )
    fun updateEffectBackground(scenarioId: Int, background: String, id: String)

    @Query(
        """UPDATE play_friend
                  SET effect_fin_msg = :msg
        WHERE scenario_id = :scenarioId AND id = :id"""
    )
    fun updateEffectMessage(scenarioId: Int, msg: String, id: String)

    @Query(
        """UPDATE play_friend
                  SET effect_fin_name = :name
        WHERE scenario_id = :scenarioId AND id = :id"""
    )
    fun updateEffectName(scenarioId: Int, name: String, id: String)

    @Query(
        """UPDATE play_friend
                  SET effect_fin_image = :image
        WHERE scenario_id = :scenarioId AND id = :id"""
    )
    fun updateEffectImage(scenarioId: Int, image: String, id: String)
}
