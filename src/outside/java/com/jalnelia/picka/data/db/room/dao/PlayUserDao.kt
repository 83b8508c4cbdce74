/*
 * Holds the player's profile and balances in play_user, observed through getUser or read once
 * through getUserOnce.
 */
package com.jalnelia.picka.data.db.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe

import com.jalnelia.picka.data.db.room.entity.PlayUser

@Dao
interface PlayUserDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(playUser: PlayUser)

    /**
     * No WHERE clause: gold is written to every row in play_user, and the other update methods
     * below do the same for their fields.
     */
    @Query("UPDATE play_user SET gold = :gold")
    fun updateGold(gold: Int)

    @Query("UPDATE play_user SET battery = :battery")
    fun updateBattery(battery: Int)

    @Query("UPDATE play_user SET userName = :userName")
    fun updateUserName(userName: String)

    @Query("UPDATE play_user SET imageBackground = :imageBackground")
    fun updateImageBackground(imageBackground: String)

    @Query("UPDATE play_user SET imageProfile = :imageProfile")
    fun updateImageProfile(imageProfile: String)

    /**
     * A Completable, so nothing is deleted until it is subscribed.
     */
    @Query("DELETE FROM play_user")
    fun deleteAll(): Completable

    @Query("SELECT * FROM play_user")
    fun getUser(): Flowable<List<PlayUser>>

    @Query("SELECT * FROM play_user")
    fun getUserOnce(): Maybe<List<PlayUser>>
}
