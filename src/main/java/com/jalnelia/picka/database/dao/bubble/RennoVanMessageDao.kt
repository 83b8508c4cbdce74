/*
 * Stores bubble chat messages in ai_bubble_message and reads them back in ordinal order, either
 * once as a Maybe or as a Flow that emits again when the table changes.
 */
package com.jalnelia.picka.database.dao.bubble

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import kotlinx.coroutines.flow.Flow
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.jalnelia.picka.database.entity.bubble.RennoVanMessageEntity

@Dao
interface RennoVanMessageDao {
    @Insert
    suspend fun insert(playMessage: RennoVanMessageEntity)

    @Insert
    suspend fun insert(playMessageList: List<RennoVanMessageEntity>)

    @Query("SELECT * FROM ai_bubble_message WHERE roomId = :scenarioId ORDER BY ordinal ASC")
    fun getMessageList(scenarioId: Int): Maybe<List<RennoVanMessageEntity>>

    @Query("SELECT * FROM ai_bubble_message WHERE roomId = :roomId ORDER BY ordinal ASC")
    fun getMessages(roomId: Int): Flow<List<RennoVanMessageEntity>>


    /**
     * Removes only messages that match both scenarioId and saveTs, so other saves of the same
     * scenario stay.
     */
    @Query("DELETE FROM ai_bubble_message WHERE scenarioId = :scenarioId AND saveTs = :saveTimestamp")
    fun deleteAll(scenarioId: Int, saveTimestamp: Long): Completable
}
