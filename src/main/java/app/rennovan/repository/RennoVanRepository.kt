/*
 * Wraps a room DAO and a message DAO, converting between their entities and the app's room and
 * message models in both directions. Writes convert with fromExternalModel from the entity
 * companion, and reads convert with fromEntity; the Flow methods convert each emitted list or
 * room. Room creation times are stored in seconds, so createRoom and findRooms take milliseconds
 * and divide by 1000.
 */
package app.rennovan.repository

import app.bubble.model.RennoVanMessage
import app.bubble.model.RennoVanRoom
import app.bubble.model.RennoVanRoomState
import com.jalnelia.picka.database.dao.bubble.RennoVanMessageDao
import com.jalnelia.picka.database.dao.bubble.RennoVanRoomDao
import com.jalnelia.picka.database.entity.bubble.RennoVanMessageEntity
import com.jalnelia.picka.database.entity.bubble.RennoVanRoomEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class RennoVanRepository (
    private val roomDao: RennoVanRoomDao,
    private val messageDao: RennoVanMessageDao
) {
    suspend fun createRoom(
        scenarioId: Int,
        stageId: String,
        ackId: String,
        subscriberCount: Int,
        eggCount: Int,
        createdAt: Long,
    ): RennoVanRoom {
        // Rooms keep their creation time in seconds.
        val room = RennoVanRoom(
            id = 0,
            scenarioId = scenarioId,
            stageId = stageId,
            ackId = ackId,
            subscriberCount = subscriberCount,
            eggCount = eggCount,
            state = RennoVanRoomState.NotStarted,
            createdAt = createdAt / 1000
        )
        // The room is built with id 0, so it must be written before the lookup below can read back
        // the id the database stored.
        roomDao.upsert(with(RennoVanRoomEntity) { room.fromExternalModel() })
        // The lookup matches on scenario, ackId and the same truncated seconds, so the first
        // match's id is used even if several rooms share them.
        val rooms = roomDao.getRoom(scenarioId, ackId, createdAt / 1000).first()

        return room.copy(id = rooms.id)
    }

    /**
     * Unlike createRoom and findRooms, createdAt is passed to the DAO unchanged, without dividing
     * by 1000.
     */
    fun deleteMessages(scenarioId: Int, createdAt: Long = 0) = messageDao.deleteAll(scenarioId, createdAt)
    fun deleteRooms(scenarioId: Int, createdAt: Long = 0) = roomDao.deleteAll(scenarioId, createdAt)

    fun observeMessages(scenarioId: Int): Flow<List<RennoVanMessage>> {
        return messageDao.getMessages(scenarioId).map { list -> list.map { it.fromEntity() } }
    }

    suspend fun getRoom(roomId: Int): RennoVanRoom? {
        return roomDao.getRoom(roomId)?.fromEntity()
    }

    /**
     * Integer division truncates, so 1_700_000_123_456 ms becomes 1_700_000_123 and matches any
     * room created in that second.
     */
    suspend fun findRooms(scenarioId: Int, ackId: String, createdAt: Long): List<RennoVanRoom> {
        return roomDao.getRoom(scenarioId, ackId, createdAt / 1000).map {
            it.fromEntity()
        }
    }

    fun observeRooms(scenarioId: Int) = roomDao.getRoomList(scenarioId).map { list ->
        list.map { it.fromEntity() }
    }

    fun observeRoom(roomId: Int): Flow<RennoVanRoom> {
        return roomDao.getRoomFlow(roomId).map {
            it.fromEntity()
        }
    }

    suspend fun getRoomsNotEnded(scenarioId: Int): List<RennoVanRoom> {
        // Only the End state is excluded; every other state counts as not ended.
        return roomDao.getRoomListFilterNotByState(scenarioId, listOf(RennoVanRoomState.End)).map {
            it.fromEntity()
        }
    }

    fun observeMessageList(scenarioId: Int) = messageDao.getMessageList(scenarioId).map { list ->
        list.map { it.fromEntity() }
    }

    suspend fun addMessage(message: RennoVanMessage) {
        messageDao.insert(with(RennoVanMessageEntity) { message.fromExternalModel() })
    }

    suspend fun addMessages(messages: List<RennoVanMessage>) {
        // The whole list goes to the DAO in one insert call.
        messageDao.insert(messages.map{ with(RennoVanMessageEntity) { it.fromExternalModel() } })
    }

    suspend fun updateRoomEggCount(roomId: Int, eggCount: Int) = roomDao.updateRoomEggCount(
        roomId, eggCount
    )

    suspend fun updateRoomState(roomId: Int, state: RennoVanRoomState) = roomDao.updateRoomState(
        roomId, state
    )

    suspend fun updateRoomSubscriberCount(roomId: Int, subscriberCount: Int) = roomDao.updateRoomSubscriberCount(
        roomId, subscriberCount
    )
}
