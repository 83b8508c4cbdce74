/*
 * Room access to tarot_master_message, grouped by tarot_master_id: upsert writes one message,
 * getByMasterId returns a master's messages by ascending inserted_at, and the deletes clear one
 * master's messages or the whole table.
 */
package com.jalnelia.picka.database.dao.tarot

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import com.jalnelia.picka.database.entity.tarot.TarotMessageEntity

@Dao
interface TarotMessageDao {

    @Upsert(entity = TarotMessageEntity::class)
    suspend fun upsert(tarotMessageEntity: TarotMessageEntity)

    @Query("SELECT * FROM tarot_master_message WHERE tarot_master_id = :masterId ORDER BY inserted_at")
    suspend fun getByMasterId(masterId: Int): List<TarotMessageEntity>

    @Query("DELETE FROM tarot_master_message WHERE tarot_master_id = :masterId")
    suspend fun deleteByMasterId(masterId: Int)

    @Query("DELETE FROM tarot_master_message")
    fun deleteAll()
}
