/*
 * Connects the Room DAOs for bubble rooms and messages to the app's model types, keyed by an
 * integer book id. Reads return Flows or suspend lists, converted element by element with
 * fromEntity. Writes go through replaceBubbles, which swaps all of a book's stored rooms and
 * messages in one database transaction.
 */
package app.rennovan.repository

import androidx.room.withTransaction
import com.jalnelia.picka.database.PlayDatabase
import com.jalnelia.picka.database.dao.bubble.TorteTroRennoVanMessageDao
import com.jalnelia.picka.database.dao.bubble.TorteTroRennoVanRoomDao
import com.jalnelia.picka.database.entity.tortetro.bubble.TorteTroRennoVanMessageEntity
import com.jalnelia.picka.database.entity.tortetro.bubble.TorteTroRennoVanRoomEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.bubble.model.RennoVanMessage
import app.bubble.model.RennoVanRoom

class TorteTroRennoVanRepository(
    private val roomDao: TorteTroRennoVanRoomDao,
    private val messageDao: TorteTroRennoVanMessageDao,
    private val playDatabase: PlayDatabase,
) {
    fun observeMessages(bookId: Int): Flow<List<RennoVanMessage>> {
        // Each list the DAO emits is mapped item by item, so an empty list stays empty.
        return messageDao.getMessages(bookId).map { list -> list.map { it.fromEntity() } }
    }

    /**
     * Integer division truncates, so a lastAckTs of 12_345 ms reaches the DAO as 12.
     */
    suspend fun fetchRooms(
        bookId: Int,
        ackId: String,
        lastAckTs: Long
    ): List<RennoVanRoom> {
        // The DAO is queried with the timestamp in seconds.
        return roomDao.getRoom(bookId, ackId, lastAckTs / 1000).map { it.fromEntity() }
    }

    fun observeRoom(bookId: Int): Flow<RennoVanRoom> {
        return roomDao.getRoomFlow(bookId).map { it.fromEntity() }
    }

    /**
     * Running in withTransaction means a failure in any step also rolls back the earlier removals.
     */
    suspend fun replaceBubbles(
        bookId: Int,
        rooms: List<RennoVanRoom>,
        messages: List<RennoVanMessage>
    ) = playDatabase.withTransaction {
        // Clearing the book first keeps rooms that are missing from the new list from staying in
        // storage.
        roomDao.removeByBookId(bookId)
        roomDao.upsert(
            rooms.map { room ->
                with(TorteTroRennoVanRoomEntity) { room.fromExternalModel(bookId) }
            }
        )
        messageDao.removeByBookId(bookId)
        messageDao.insert(
            messages.map { message ->
                with(TorteTroRennoVanMessageEntity) { message.fromExternalModel(bookId) }
            }
        )
    }
}
