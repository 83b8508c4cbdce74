/*
 * Keeps chat rooms and their messages in the database, converting between stored entities and the
 * external room and message models. Rooms created here take the actor id as their room id, and
 * each room keeps a list of actor ids. Sending a user message, storing a reply and saving an AI
 * response all follow the same order: first a date separator may be stored, then the whole room
 * row is written with its new play state and preview text, then the message itself. Each of these
 * returns a list with the separator (or null) followed by the message.
 */
package app.companion.chat

import android.icu.util.Calendar
import app.priviza.MessageType
import app.priviza.PlayMessage
import app.priviza.PriviZaPlayRoom as PlayRoom2
import app.priviza.PlayState
import com.jalnelia.picka.database.dao.companion.PriviZaPlayMessageDao
import com.jalnelia.picka.database.dao.companion.PriviZaPlayRoomDao
import com.jalnelia.picka.database.entity.companion.PriviZaPlayMessageEntity
import com.jalnelia.picka.database.entity.companion.PriviZaPlayRoomEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class PriviZaPlayRepository(
    private val roomDao: PriviZaPlayRoomDao,
    private val messageDao: PriviZaPlayMessageDao,
) {
    /**
     * Each time the DAO stream emits, the stored rooms are converted, so observers get a fresh
     * list on every change.
     */
    fun observeRooms(): Flow<List<PlayRoom2>> =
        roomDao.getAllInLiveData().map { list -> list.map { it.asExternalModel() } }

    /**
     * Emits true while any stored room lists the actor; a room with actors [3, 7] counts for both
     * 3 and 7.
     */
    fun observeRoomsForActor(aiActorId: Int): Flow<Boolean> =
        roomDao.getAllInLiveData().map { rooms ->
            rooms.any { room -> room.aiActorInfoIdList.contains(aiActorId) }
        }

    /**
     * Loads all rooms and searches them in memory; returns null when no id matches.
     */
    suspend fun getRoom(roomId: Int): PlayRoom2? =
        roomDao.getAll().find { it.id == roomId }?.asExternalModel()

    suspend fun getRoomsForActor(aiActorId: Int): List<PlayRoom2> =
        roomDao.getAll()
            .filter { room -> room.aiActorInfoIdList.contains(aiActorId) }
            .map { it.asExternalModel() }

    /**
     * Only the actor lists are checked, not room ids; if none matches, actor 5 gets a new room 5
     * with actors [5], an empty preview and PendingUserInput.
     */
    suspend fun getOrCreateRoom(aiActorId: Int, initialTimestamp: Long): PlayRoom2 {
        val existingRoom = getRoomsForActor(aiActorId).firstOrNull()
        if (existingRoom != null) {
            return existingRoom
        }

        val room = PlayRoom2(
            id = aiActorId,
            aiActorInfoIdList = listOf(aiActorId),
            playState = PlayState.PendingUserInput,
            recentMessageTimestamp = initialTimestamp,
            recentMessage = "",
        )
        // The new room is written before it is returned, so a later lookup finds it instead of
        // creating another.
        roomDao.upsert(with(PriviZaPlayRoomEntity) { room.fromExternalModel() })
        return room
    }

    /**
     * Overwrites the room row with a fresh state first, then removes every message stored under
     * that room id.
     */
    suspend fun resetRoom(aiActorId: Int) {
        val room = PlayRoom2(
            id = aiActorId,
            aiActorInfoIdList = listOf(aiActorId),
            playState = PlayState.PendingUserInput,
            recentMessageTimestamp = System.currentTimeMillis(),
            recentMessage = "",
        )
        roomDao.upsert(with(PriviZaPlayRoomEntity) { room.fromExternalModel() })
        messageDao.deleteByRoomId(aiActorId)
    }

    /**
     * Shows [message] as the room's latest message in the room list; nothing happens when the room does not exist.
     */
    suspend fun updateRecentMessage(roomId: Int, message: String?) {
        val room = getRoom(roomId)?.copy(recentMessage = message.orEmpty()) ?: return
        roomDao.upsert(with(PriviZaPlayRoomEntity) { room.fromExternalModel() })
    }

    suspend fun getMessages(roomId: Int): List<PlayMessage> =
        messageDao.getByRoomId(roomId).map { it.asExternalModel() }

    /**
     * The room row is rebuilt rather than read, so its actor list becomes just [roomId] and its
     * state becomes PendingAiResponse.
     */
    suspend fun sendUserMessage(roomId: Int, content: String): List<PlayMessage?> {
        val now = System.currentTimeMillis()
        val message = PlayMessage(
            messageId = 0,
            sender = "user",
            content = content,
            type = MessageType.Text,
            timestamp = now,
            roomId = roomId,
        )
        val room = PlayRoom2(
            id = roomId,
            aiActorInfoIdList = listOf(roomId),
            playState = PlayState.PendingAiResponse,
            recentMessageTimestamp = now,
            recentMessage = content,
        )
        // The separator check must run before the new message is stored; otherwise the latest
        // message would always be from today and no separator would ever be added.
        val daySeparator = addDaySeparatorMessage(roomId, now)
        roomDao.upsert(with(PriviZaPlayRoomEntity) { room.fromExternalModel() })
        // Id 0 is a placeholder; the id that upsert returns (a Long) is narrowed to Int and put on
        // the returned copy.
        val messageId = messageDao.upsert(with(PriviZaPlayMessageEntity) { message.fromExternalModel() })
        return listOf(daySeparator, message.copy(messageId = messageId.toInt()))
    }

    suspend fun sendReplyMessage(roomId: Int, content: String): List<PlayMessage?> {
        val now = System.currentTimeMillis()
        // The room is found through its actor list; when no room lists the actor, nothing is
        // stored and an empty list is returned.
        val room = getRoomsForActor(roomId).firstOrNull()?.copy(
            playState = PlayState.PendingUserInput,
            recentMessageTimestamp = now,
            recentMessage = content,
        ) ?: return emptyList()
        val message = PlayMessage(
            messageId = 0,
            sender = roomId.toString(),
            content = content,
            type = MessageType.Text,
            timestamp = now,
            roomId = room.id,
        )
        val daySeparator = addDaySeparatorMessage(room.id, now)
        roomDao.upsert(with(PriviZaPlayRoomEntity) { room.fromExternalModel() })
        val messageId = messageDao.upsert(with(PriviZaPlayMessageEntity) { message.fromExternalModel() })
        return listOf(daySeparator, message.copy(messageId = messageId.toInt()))
    }

    suspend fun markSendFailed(roomId: Int) {
        // Only the play state changes here; the preview and timestamp stay as they were, and a
        // missing room means nothing is written.
        val room = getRoomsForActor(roomId).firstOrNull()?.copy(
            playState = PlayState.FailedToSendMessage,
        ) ?: return
        roomDao.upsert(with(PriviZaPlayRoomEntity) { room.fromExternalModel() })
    }

    suspend fun saveAiResponse(message: PlayMessage, roomId: Int): List<PlayMessage?> {
        val now = System.currentTimeMillis()
        // The incoming timestamp is replaced with the current time, while the message id is kept
        // as given.
        val message = message.copy(timestamp = now)
        val room = PlayRoom2(
            id = roomId,
            aiActorInfoIdList = listOf(roomId),
            playState = PlayState.PendingAiResponse,
            recentMessageTimestamp = now,
            recentMessage = message.content,
        )
        val daySeparator = addDaySeparatorMessage(roomId, now)
        roomDao.upsert(with(PriviZaPlayRoomEntity) { room.fromExternalModel() })
        messageDao.upsert(with(PriviZaPlayMessageEntity) { message.fromExternalModel() })
        return listOf(daySeparator, message)
    }

    // Stores a date separator when the room's latest message is missing or from another day.
    private suspend fun addDaySeparatorMessage(roomId: Int, timestamp: Long): PlayMessage? {
        // Compares the current day of year and year with those of the latest stored message; e.g.
        // last message on Dec 31 (day 365) and now Jan 1 (day 1) gives a separator.
        val lastMessage = messageDao.getLatestByRoomId(roomId)
        val calendar = Calendar.getInstance()
        val lastCalendar = Calendar.getInstance()
        if (lastMessage != null) {
            lastCalendar.timeInMillis = lastMessage.timestamp
        }
        return if (lastMessage == null || calendar.get(Calendar.DAY_OF_YEAR) != lastCalendar.get(Calendar.DAY_OF_YEAR) ||
            calendar.get(Calendar.YEAR) != lastCalendar.get(Calendar.YEAR)
        ) {
            // The separator has empty content and type Date, and is stored at once so it gets a
            // real message id.
            PlayMessage(
                messageId = 0,
                sender = "system",
                content = "",
                type = MessageType.Date,
                timestamp = timestamp,
                roomId = roomId,
            ).let { systemMessage ->
                val messageId = messageDao.upsert(with(PriviZaPlayMessageEntity) { systemMessage.fromExternalModel() })
                systemMessage.copy(messageId = messageId.toInt())
            }
        } else {
            null
        }
    }
}
