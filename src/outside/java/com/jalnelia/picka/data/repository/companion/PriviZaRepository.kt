/*
 * Stores and reads companion chat rooms and their messages through two DAOs, converting between
 * database entities and the external room and message models. Room lookups by actor load every
 * room and filter in memory, and a room created for an actor takes the actor id as its own id.
 * Each send path runs checkDateChanged before saving the new message, so a date separator is
 * stored ahead of it when the room's latest message is from another day. Send methods return the
 * optional separator followed by the saved message.
 */
package com.jalnelia.picka.data.repository.companion

import android.icu.util.Calendar

import com.jalnelia.picka.data.model.companion.PriviZaMessage
import com.jalnelia.picka.data.model.companion.PriviZaRoom
import com.jalnelia.picka.data.model.companion.MessageType
import com.jalnelia.picka.data.model.companion.RoomStatus
import com.jalnelia.picka.database.dao.companion.PriviZaPlayMessageDao
import com.jalnelia.picka.database.dao.companion.PriviZaPlayRoomDao
import com.jalnelia.picka.database.entity.companion.PriviZaPlayMessageEntity
import com.jalnelia.picka.database.entity.companion.PriviZaPlayRoomEntity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class PriviZaRepository(
    private val priviZaPlayRoomDao: PriviZaPlayRoomDao,
    private val priviZaPlayMessageDao: PriviZaPlayMessageDao,
) {
    fun getAllInLiveData(): Flow<List<PriviZaRoom>> {
        // Maps the room list on every emission, so collectors get fresh models whenever the room
        // table changes.
        return priviZaPlayRoomDao.getAllInLiveData().map { it.map { item -> item.asExternalModel() } }
    }

    suspend fun createByActorId(actorId: Int, now: Long): PriviZaRoom {
        // Returns the first existing room for the actor, so calling this again does not create a
        // duplicate.
        val existingRoom = getRoomListByActorId(actorId).firstOrNull()
        if (existingRoom != null) return existingRoom

        // The room id equals actorId, and the other methods rely on that when they build rooms
        // from a roomId.
        val room = PriviZaRoom(
            id = actorId,
            aiActorInfoIdList = listOf(actorId),
            status = RoomStatus.PendingUserInput,
            lastMessage = "",
            timestamp = now,
        )
        priviZaPlayRoomDao.upsert(PriviZaPlayRoomEntity.from(room))
        return room
    }

    fun hasAnyRoomByActorId(actorId: Int): Flow<Boolean> {
        // Recomputes on every room-list emission and emits true once any room lists the actor.
        return priviZaPlayRoomDao.getAllInLiveData().map { rooms ->
            rooms.any { room -> room.aiActorInfoIdList.contains(actorId) }
        }
    }

    suspend fun getRoomListByActorId(actorId: Int): List<PriviZaRoom> {
        // Loads all rooms and filters in memory, so the cost grows with the total number of rooms.
        return priviZaPlayRoomDao.getAll()
            .filter { it.aiActorInfoIdList.contains(actorId) }
            .map { it.asExternalModel() }
    }

    suspend fun getByRoomId(roomId: Int): PriviZaRoom? {
        return priviZaPlayRoomDao.getAll().firstOrNull { it.id == roomId }?.asExternalModel()
    }

    suspend fun getAllMessageList(roomId: Int): List<PriviZaMessage> {
        return priviZaPlayMessageDao.getByRoomId(roomId)
            .map { it.asExternalModel() }
    }

    suspend fun insertNewMessage(actorId: Int, message: String): List<PriviZaMessage?> {
        val insertActorTimestamp = System.currentTimeMillis()
        // Returns an empty list without saving anything when the actor has no room yet.
        val newRoom = getRoomListByActorId(actorId).firstOrNull() ?: return emptyList()
        val pendingAiResponseRoom = newRoom.copy(status = RoomStatus.PendingUserInput, lastMessage = message, timestamp = insertActorTimestamp)
        val newMessage = PriviZaMessage(
            roomId = pendingAiResponseRoom.id,
            senderId = actorId.toString(),
            text = message,
            type = MessageType.Text,
            timestamp = insertActorTimestamp,
        )
        // Must run before the message upsert below; otherwise the new message would be the latest
        // one and would always count as today, so no separator would be added.
        val datePlainMessage = checkDateChanged(roomId = pendingAiResponseRoom.id, currentTimeMillis = insertActorTimestamp)

        priviZaPlayRoomDao.upsert(PriviZaPlayRoomEntity.from(pendingAiResponseRoom))
        val messageId = priviZaPlayMessageDao.upsert(PriviZaPlayMessageEntity.from(newMessage))

        // The first element is null when no date separator was needed.
        return listOf(datePlainMessage, newMessage.copy(messageId.toInt()))
    }

    suspend fun updateUserMessage(roomId: Int, message: String): List<PriviZaMessage?> {
        val now = System.currentTimeMillis()
        val newMessage = PriviZaMessage(
            roomId = roomId,
            senderId = "user",
            text = message,
            type = MessageType.Text,
            timestamp = now,
        )
        // Builds the room from scratch instead of reading it, so the actor list becomes just
        // roomId and the status changes to PendingAiResponse.
        val pendingRoom = PriviZaRoom(
            id = roomId,
            aiActorInfoIdList = listOf(roomId),
            status = RoomStatus.PendingAiResponse,
            lastMessage = message,
            timestamp = now,
        )
        val datePlainMessage = checkDateChanged(roomId, now)

        priviZaPlayRoomDao.upsert(PriviZaPlayRoomEntity.from(pendingRoom))
        val newId = priviZaPlayMessageDao.upsert(PriviZaPlayMessageEntity.from(newMessage))
        return listOf(datePlainMessage, newMessage.copy(id = newId.toInt()))
    }

    suspend fun updateUserMessage(message: PriviZaMessage, roomId: Int): List<PriviZaMessage?> {
        val now = System.currentTimeMillis()
        // Keeps the incoming message's id, so the upsert can overwrite an existing row; the
        // returned message is not given the id that the upsert returns.
        val sentMessage = message.copy(timestamp = now)
        val pendingRoom = PriviZaRoom(
            id = roomId,
            aiActorInfoIdList = listOf(roomId),
            status = RoomStatus.PendingAiResponse,
            lastMessage = message.text,
            timestamp = now,
        )

        val datePlainMessage = checkDateChanged(roomId, now)

        priviZaPlayRoomDao.upsert(PriviZaPlayRoomEntity.from(pendingRoom))
        priviZaPlayMessageDao.upsert(PriviZaPlayMessageEntity.from(sentMessage))

        return listOf(datePlainMessage, sentMessage)
    }

    // Inserts a date separator message when the room's latest message is not from today.
    private suspend fun checkDateChanged(roomId: Int, currentTimeMillis: Long): PriviZaMessage? {
        // A null result means the room has no messages, which also produces a separator.
        val lastAiMessage = priviZaPlayMessageDao.getLatestByRoomId(roomId)

        val today = Calendar.getInstance()
        val messageDay = Calendar.getInstance()
        lastAiMessage?.let { messageDay.timeInMillis = it.timestamp }

        // Year and day-of-year are both compared, so the same day-of-year a year apart still
        // counts as a change. Both calendars use the device's default time zone. Example: a last
        // message at 23:59 and a send at 00:01 fall on different days, so a separator is saved
        // with the current time.
        val isSameDay = lastAiMessage != null &&
            today.get(Calendar.YEAR) == messageDay.get(Calendar.YEAR) &&
            today.get(Calendar.DAY_OF_YEAR) == messageDay.get(Calendar.DAY_OF_YEAR)

        return if (!isSameDay) {
            val newPlainMessage = PriviZaMessage(
                roomId = roomId,
                senderId = "system",
                text = "",
                type = MessageType.Date,
                timestamp = currentTimeMillis,
            )
            val plainMessageId = priviZaPlayMessageDao.upsert(PriviZaPlayMessageEntity.from(newPlainMessage))
            newPlainMessage.copy(id = plainMessageId.toInt())
        } else {
            null
        }
    }

    suspend fun deleteAllMessages(roomId: Int) {
        // Resets the room to PendingUserInput with an empty last message before its messages are
        // deleted. With no messages left, the next send always gets a date separator.
        val pendingRoom = PriviZaRoom(
            id = roomId,
            aiActorInfoIdList = listOf(roomId),
            status = RoomStatus.PendingUserInput,
            lastMessage = "",
            timestamp = System.currentTimeMillis(),
        )
        priviZaPlayRoomDao.upsert(PriviZaPlayRoomEntity.from(pendingRoom))
        priviZaPlayMessageDao.deleteByRoomId(roomId)
    }

    suspend fun setSendingMessageFailed(actorId: Int) {
        // Does nothing when the actor has no room. Otherwise only the status changes, and the last
        // message and timestamp are kept.
        val pendingRoom = getRoomListByActorId(actorId).firstOrNull() ?: return
        val failedRoom = pendingRoom.copy(status = RoomStatus.FailedToSendMessage)
        priviZaPlayRoomDao.upsert(PriviZaPlayRoomEntity.from(failedRoom))
    }
}
