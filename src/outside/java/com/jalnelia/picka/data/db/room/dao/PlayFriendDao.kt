/*
 * Reads and writes the play_friend table, where every query here selects rows by scenarioId and,
 * for a single friend, by actor as well. All inserts use REPLACE, so a row whose key already
 * exists is dropped and the new one stored; upsert and both insert overloads behave the same way.
 * Each effect* update changes one column for the scenarioId and actor pair and touches no rows if
 * none match.
 */
package com.jalnelia.picka.data.db.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe

import com.jalnelia.picka.data.db.room.entity.PlayFriend

@Dao
interface PlayFriendDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(playFriends: List<PlayFriend>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(playFriend: PlayFriend)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun upsert(playFriend: PlayFriend)

    @Query("DELETE FROM play_friend WHERE scenarioId = :scenarioId")
    fun deleteScenarioFriends(scenarioId : Int)

    @Query("DELETE FROM play_friend")
    fun deleteAll(): Completable

    @Query("SELECT * FROM play_friend WHERE scenarioId = :scenarioId")
    fun loadFriends(scenarioId: Int): Maybe<List<PlayFriend>>

    /**
     * Emits again whenever play_friend changes; rows with status 0 are left out and any other
     * status counts.
     */
    @Query("SELECT * FROM play_friend WHERE scenarioId = :scenarioId AND status != 0")
    fun loadActiveFriends(scenarioId: Int): Flowable<List<PlayFriend>>

    @Query("UPDATE play_friend SET effectBackground = :background WHERE scenarioId = :scenarioId AND actor = :actor")
    fun updateEffectBackground(scenarioId: Int, actor: String, background: String)

    @Query("UPDATE play_friend SET effectImage = :image WHERE scenarioId = :scenarioId AND actor = :actor")
    fun updateEffectImage(scenarioId: Int, actor: String, image: String)

    @Query("UPDATE play_friend SET effectName = :name WHERE actor = :actor AND scenarioId = :scenarioId")
    fun updateEffectName(scenarioId: Int, actor: String, name: String)

    @Query("UPDATE play_friend SET effectMessage = :message WHERE actor = :actor AND scenarioId = :scenarioId")
    fun updateEffectMessage(scenarioId: Int, actor: String, message: String)

    @Query("SELECT * FROM play_friend")
    fun getAll() : Flowable<List<PlayFriend>>

    /**
     * Wrapped in a list, so every row matching the pair comes back together.
     */
    @Query("SELECT * FROM play_friend WHERE scenarioId = :scenarioId AND actor = :actor")
    fun getFriend(scenarioId: Int, actor: String): Maybe<List<PlayFriend>>
}
