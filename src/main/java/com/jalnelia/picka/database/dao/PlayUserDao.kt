/*
 * Keeps the player profile in play_user. Every update targets the row with userId 1, so that row
 * must be inserted first or the updates change nothing.
 */
package com.jalnelia.picka.database.dao

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.jalnelia.picka.database.entity.PlayUserEntity

@Dao
interface PlayUserDao {
    @Insert
    suspend fun insert(playUserEntity: PlayUserEntity)

    @Query("DELETE FROM play_user")
    fun deleteAll(): Completable

    /**
     * Returns every row as a list; the Flowable emits again whenever play_user changes, while
     * getUserOnce reads only once.
     */
    @Query("SELECT * FROM play_user")
    fun getUser(): Flowable<List<PlayUserEntity>>

    @Query("SELECT * FROM play_user")
    fun getUserOnce(): Maybe<List<PlayUserEntity>>

    @Query("UPDATE play_user SET name = :userName WHERE userId = 1")
    suspend fun updateUserName(userName: String)

    @Query("UPDATE play_user SET battery = :battery WHERE userId = 1")
    suspend fun updateBattery(battery: Int)

    /**
     * Stores an absolute value instead of adding to the old one; for example, passing 50 stores 50
     * whatever was there before.
     */
    @Query("UPDATE play_user SET gold = :gold WHERE userId = 1")
    suspend fun updateGold(gold: Int)
    @Query("UPDATE play_user SET image_profile = :imagePath WHERE userId = 1")
    suspend fun updateImageProfile(imagePath: String)
    @Query("UPDATE play_user SET image_background = :imagePath WHERE userId = 1")
    suspend fun updateImageBackground(imagePath: String)
}
