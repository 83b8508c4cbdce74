package com.jalnelia.picka.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.jalnelia.picka.database.entity.PlayUserEntity
import ks.b_2
import ks.h_2
import ks.j_2

/**
 * Every update targets userId 1. If the single user row has another id, the updates change
 * nothing.
 */
@Dao
interface PlayUserDao {
    @Insert
    suspend fun insert(playUserEntity: PlayUserEntity)

    @Query("DELETE FROM play_user")
    fun deleteAll(): b_2

    /**
     * No WHERE or LIMIT; this expects play_user to hold at most one row.
     */
    @Query("SELECT * FROM play_user")
    fun getUser(): h_2<PlayUserEntity?>

    @Query("SELECT * FROM play_user")
    fun getUserOnce(): j_2<PlayUserEntity?>

    @Query("UPDATE play_user SET name = :userName WHERE userId = 1")
    suspend fun updateUserName(userName: String)

    @Query("UPDATE play_user SET battery = :battery WHERE userId = 1")
    suspend fun updateBattery(battery: Int)

    @Query("UPDATE play_user SET gold = :gold WHERE userId = 1")
    suspend fun updateGold(gold: Int)
    @Query("UPDATE play_user SET image_profile = :imagePath WHERE userId = 1")
    suspend fun updateImageProfile(imagePath: String)
    @Query("UPDATE play_user SET image_background = :imagePath WHERE userId = 1")
    suspend fun updateImageBackground(imagePath: String)
}
