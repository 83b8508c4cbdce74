package com.jalnelia.picka.database.dao.bubble

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.jalnelia.picka.database.entity.bubble.RennoVanMessageEntity
import ks.b_2
import ks.j_2
import nw.f_2

@Dao
interface RennoVanMessageDao {
    @Insert
    suspend fun insert(playMessage: RennoVanMessageEntity)

    @Insert
    suspend fun insert(playMessageList: List<RennoVanMessageEntity>)

    @Query("SELECT * FROM ai_bubble_message WHERE roomId = :scenarioId ORDER BY ordinal ASC")
    fun getMessageList(scenarioId: Int): j_2<List<RennoVanMessageEntity>>

    /**
     * Messages come back in ascending ordinal order.
     */
    @Query("SELECT * FROM ai_bubble_message WHERE roomId = :roomId ORDER BY ordinal ASC")
    fun getMessages(roomId: Int): f_2<List<RennoVanMessageEntity>>


    /**
     * Removes only this scenario's messages saved at the given saveTs, so messages with other
     * saveTs values stay.
     */
    @Query("DELETE FROM ai_bubble_message WHERE scenarioId = :scenarioId AND saveTs = :saveTimestamp")
    fun deleteAll(scenarioId: Int, saveTimestamp: Long): b_2
}
