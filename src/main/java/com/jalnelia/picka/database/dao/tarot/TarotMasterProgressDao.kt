/*
 * Room access to tarot_master_progress by tarot_master_id: upsert inserts or replaces a row, and
 * getByMasterId returns one matching row or null when that master has none.
 */
package com.jalnelia.picka.database.dao.tarot

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import com.jalnelia.picka.database.entity.tarot.TarotMasterProgressEntity

@Dao
interface TarotMasterProgressDao {

    @Upsert(entity = TarotMasterProgressEntity::class)
    suspend fun upsert(tarotMasterProgressEntity: TarotMasterProgressEntity)

    @Query("SELECT * FROM tarot_master_progress WHERE tarot_master_id = :masterId")
    suspend fun getByMasterId(masterId: Int): TarotMasterProgressEntity?

    @Query("DELETE FROM tarot_master_progress")
    fun deleteAll()
}
