package com.jalnelia.picka.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Upsert
import com.jalnelia.picka.database.entity.PlayFriendEntity
import ks.b_2
import ks.h_2
import ks.j_2

@Dao
interface PlayFriendDao {

    @Insert
    fun insert(playFriendEntityList: List<PlayFriendEntity>): b_2

    @Insert
    suspend fun insert(playFriendEntity: PlayFriendEntity)

    /**
     * Inserts, or updates the existing row when the primary key already exists.
     */
    @Upsert
    suspend fun upsert(playFriendEntity: PlayFriendEntity)

    @Query("DELETE FROM play_friend")
    fun deleteAll(): b_2

    @Query("DELETE FROM play_friend WHERE scenarioId = :scenarioId")
    fun deleteScenarioFriends(scenarioId: Int): b_2

    /**
     * Rows are sorted by the actor text, so the order is alphabetical, not insertion order.
     */
    @Query("SELECT * FROM play_friend WHERE scenarioId = :scenarioId ORDER BY actor ASC")
    fun loadFriends(scenarioId: Int): j_2<List<PlayFriendEntity>>

    @Query("SELECT * FROM play_friend WHERE scenarioId = :scenarioId AND isActive = 1 ORDER BY actor ASC")
    fun loadActiveFriends(scenarioId: Int): h_2<List<PlayFriendEntity>>

    @Query("SELECT * FROM play_friend WHERE scenarioId = :scenarioId ORDER BY actor ASC")
    suspend fun loadFriendList(scenarioId: Int): List<PlayFriendEntity>

    /**
     * Friends are matched by scenarioId together with actor, as in every update below.
     */
    @Query("SELECT * FROM play_friend WHERE scenarioId = :scenarioId AND actor = :actor")
    fun getFriend(scenarioId: Int, actor: String): j_2<PlayFriendEntity>

    @Query("SELECT * FROM play_friend")
    fun getAll(): h_2<List<PlayFriendEntity>>

    /**
     * Writes one column only. If no row matches the scenario and actor pair, nothing changes and
     * no error is raised.
     */
    @Query("UPDATE play_friend SET effect_name = :effectName WHERE scenarioId = :scenarioId AND actor = :actor")
    suspend fun updateEffectName(scenarioId: Int, actor: String, effectName: String)

    @Query("UPDATE play_friend SET effect_message = :effectMessage WHERE scenarioId = :scenarioId AND actor = :actor")
    suspend fun updateEffectMessage(scenarioId: Int, actor: String, effectMessage: String)

    @Query("UPDATE play_friend SET effect_image = :effectImage WHERE scenarioId = :scenarioId AND actor = :actor")
    suspend fun updateEffectImage(scenarioId: Int, actor: String, effectImage: String)

    @Query("UPDATE play_friend SET effect_background = :effectBackground1 WHERE scenarioId = :scenarioId AND actor = :actor")
    suspend fun updateEffectBackground(scenarioId: Int, actor: String, effectBackground1: String)
}
