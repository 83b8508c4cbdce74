/*
 * Room access to ai_companion_play_rooms: upsert writes one row, getAllInLiveData returns a Flow
 * that Room re-emits whenever the table changes, and getAll reads the same rows once.
 */
package com.jalnelia.picka.database.dao.companion

import kotlinx.coroutines.flow.Flow
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import com.jalnelia.picka.database.entity.companion.PriviZaPlayRoomEntity

@Dao
interface PriviZaPlayRoomDao {

    @Upsert(entity = PriviZaPlayRoomEntity::class)
    suspend fun upsert(message: PriviZaPlayRoomEntity)

    @Query("SELECT * FROM ai_companion_play_rooms")
    fun getAllInLiveData(): Flow<List<PriviZaPlayRoomEntity>>

    @Query("SELECT * FROM ai_companion_play_rooms")
    suspend fun getAll(): List<PriviZaPlayRoomEntity>

    @Query("DELETE FROM ai_companion_play_rooms")
    fun deleteAll()
}
