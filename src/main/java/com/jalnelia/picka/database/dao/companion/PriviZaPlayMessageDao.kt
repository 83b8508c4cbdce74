/*
 * Room access to chat messages in ai_companion_play_messages, grouped by room_id: upsert writes
 * one row, reads return a room's messages oldest first or just its newest, and deletes clear one
 * room or the whole table.
 */
package com.jalnelia.picka.database.dao.companion

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import com.jalnelia.picka.database.entity.companion.PriviZaPlayMessageEntity

@Dao
interface PriviZaPlayMessageDao {

    @Upsert(entity = PriviZaPlayMessageEntity::class)
    suspend fun upsert(message: PriviZaPlayMessageEntity): Long

    @Query("SELECT * FROM ai_companion_play_messages " +
            "WHERE room_id = :roomId "+
            "ORDER BY inserted_at")
    suspend fun getByRoomId(roomId: Int): List<PriviZaPlayMessageEntity>

    /**
     * Matches rows whose inserted_at equals the room's maximum, so when two messages share that
     * time LIMIT 1 keeps one of them; an empty room makes MAX NULL, nothing matches, and the
     * result is null.
     */
    @Query("SELECT * FROM ai_companion_play_messages XP " +
            "WHERE XP.inserted_at = (SELECT MAX(inserted_at) FROM ai_companion_play_messages WHERE room_id = :roomId) " +
            "AND XP.room_id = :roomId " +
            "LIMIT 1")
    suspend fun getLatestByRoomId(roomId : Int): PriviZaPlayMessageEntity?

    @Query("DELETE FROM ai_companion_play_messages " +
            "WHERE room_id = :roomId")
    suspend fun deleteByRoomId(roomId: Int): Int

    @Query("DELETE FROM ai_companion_play_messages")
    fun deleteAll()
}
