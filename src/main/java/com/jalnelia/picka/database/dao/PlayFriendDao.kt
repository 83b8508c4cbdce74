/*
 * Keeps friend rows per scenario, keyed by scenarioId and actor, and every read by scenario comes
 * back sorted by actor. A scenario's list can be replaced by deleting its rows and inserting a
 * fresh batch. Screens can observe active friends through a Flowable that emits again when the
 * table changes. Single effect columns are patched in place.
 */
package com.jalnelia.picka.database.dao

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Upsert
import com.jalnelia.picka.database.entity.PlayFriendEntity

@Dao
interface PlayFriendDao {

    /**
     * A plain Insert aborts when a row's primary key already exists, so reinserting a list needs
     * deleteScenarioFriends or deleteAll first; upsert overwrites a matching row instead.
     */
    @Insert
    fun insert(playFriendEntityList: List<PlayFriendEntity>): Completable

    @Insert
    suspend fun insert(playFriendEntity: PlayFriendEntity)

    @Upsert
    suspend fun upsert(playFriendEntity: PlayFriendEntity)

    @Query("DELETE FROM play_friend")
    fun deleteAll(): Completable

    @Query("DELETE FROM play_friend WHERE scenarioId = :scenarioId")
    fun deleteScenarioFriends(scenarioId: Int): Completable

    @Query("SELECT * FROM play_friend WHERE scenarioId = :scenarioId ORDER BY actor ASC")
    fun loadFriends(scenarioId: Int): Maybe<List<PlayFriendEntity>>

    /**
     * Only rows with isActive = 1 pass, and the Flowable emits again whenever play_friend changes.
     */
    @Query("SELECT * FROM play_friend WHERE scenarioId = :scenarioId AND isActive = 1 ORDER BY actor ASC")
    fun loadActiveFriends(scenarioId: Int): Flowable<List<PlayFriendEntity>>

    @Query("SELECT * FROM play_friend WHERE scenarioId = :scenarioId ORDER BY actor ASC")
    suspend fun loadFriendList(scenarioId: Int): List<PlayFriendEntity>

    /**
     * Returns a list, so zero or several rows may come back for one scenario and actor pair.
     */
    @Query("SELECT * FROM play_friend WHERE scenarioId = :scenarioId AND actor = :actor")
    fun getFriend(scenarioId: Int, actor: String): Maybe<List<PlayFriendEntity>>

    @Query("SELECT * FROM play_friend")
    fun getAll(): Flowable<List<PlayFriendEntity>>

    /**
     * Each effect update changes only its one column, and it touches no row if scenarioId and
     * actor match nothing.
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
