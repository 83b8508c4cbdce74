/*
 * Keeps the player profile in play_user. None of the updates has a WHERE clause, so each writes
 * its value into every row. getUser and getUserOnce run the same full-table query, wrapped in f_2
 * and j_2 respectively.
 */
package com.jalnelia.picka_english.data.db.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import cf.b_2
import cf.f_2
import cf.j_2
import com.jalnelia.picka_english.data.db.room.entity.PlayUser

@Dao
interface PlayUserDao {
    @Query("SELECT * FROM play_user")
    fun getUser(): f_2<List<PlayUser>>

    @Query("SELECT * FROM play_user")
    fun getUserOnce(): j_2<List<PlayUser>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(user: PlayUser)

    @Query("DELETE FROM play_user")
    fun deleteAll(): b_2

    @Query("UPDATE play_user SET name = :name")
    fun updateUserName(name: String)

    /**
     * Stores the value outright rather than adding to it, so callers pass the new total.
     */
    @Query("UPDATE play_user SET gold = :gold")
    fun updateGold(gold: Int)

    @Query("UPDATE play_user SET image_background = :image")
    fun updateImageBackground(image: String)

    @Query("UPDATE play_user SET image_profile = :image")
    fun updateImageProfile(image: String)

    @Query("UPDATE play_user SET battery = :battery")
    fun updateBattery(battery: Int)
}
