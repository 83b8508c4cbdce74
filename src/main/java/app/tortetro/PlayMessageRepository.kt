/*
 * Adapts PlayMessageDao to the PlayMessageDao2 interface, converting between PlayMessageEntity
 * rows and PlayMessage models. Stream reads return the DAO's Flowable mapped through one of three
 * mapper objects. Writes that return nothing are launched on ioScope and return at once, so
 * callers get no completion signal or error. Deletes that return Completable pass the DAO's
 * Completable through untouched, leaving subscription to the caller.
 */
package app.tortetro

import app.tortetro.play.PlayMessage
import com.jalnelia.picka.database.dao.PlayMessageDao
import com.jalnelia.picka.database.entity.PlayMessageEntity
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.functions.Function
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PlayMessageRepository(
    private val messageDao: PlayMessageDao,
    private val ioScope: CoroutineScope
) : PlayMessageDao2 {

    override fun getMessages(scenarioId: Int): Flowable<List<PlayMessage>> {
        // Rows keep the order the DAO emits them in, unlike the two room-scoped reads below, which
        // reverse it.
        return messageDao.getMessages(scenarioId).map(MessagesMapper)
    }

    override fun getMessages(scenarioId: Int, roomId: Int): Flowable<List<PlayMessage>> {
        // MessagesPageMapper reverses each emitted list, so a DAO list [c, b, a] reaches callers
        // as [a, b, c].
        return messageDao.getMessages(scenarioId, roomId).map(MessagesPageMapper)
    }

    override fun loadMessagesSince(scenarioId: Int, roomId: Int, timestamp: Long): Flowable<List<PlayMessage>> {
        // Applies the same reversal as the room query, and each new emission from the DAO query
        // yields a freshly mapped list.
        return messageDao.getRecentMessage(scenarioId, roomId, timestamp).map(RecentMessagesMapper)
    }

    override fun getSaveMessage(scenarioId: Int, saveKey: String): List<PlayMessage> {
        // This is a blocking read: the map here is Kotlin's collection map, not the Rx operator,
        // so it runs on the calling thread.
        return messageDao.getSaveMessage(scenarioId, saveKey).map(PlayMessageEntity::asExternalModel)
    }

    override suspend fun checkDuplicatedMsg(scenarioId: Int, createAt: Long): PlayMessage? {
        // Returns null when the DAO finds no row for that scenario and timestamp.
        return messageDao.checkDuplicatedMsg(scenarioId, createAt)?.asExternalModel()
    }

    override fun deleteMessage(scenarioId: Int, roomId: Int, createAt: Long, bodyType: Int) {
        // The call returns before the delete runs, so a read right after it may still see the row.
        ioScope.launch { messageDao.delete(scenarioId, roomId, createAt, bodyType) }
    }

    override fun updateMessage(scenarioId: Int, roomId: Int, playMessage: PlayMessage) {
        ioScope.launch {
            // fromExternalModel is declared on PlayMessageEntity's companion, so it is only
            // reachable inside with(PlayMessageEntity).
            messageDao.upsertRecentSameMessageBodyType(scenarioId, roomId, with(PlayMessageEntity) { playMessage.fromExternalModel() })
        }
    }

    override fun insertMessage(playMessage: PlayMessage) {
        ioScope.launch { messageDao.insert(with(PlayMessageEntity) { playMessage.fromExternalModel() }) }
    }

    override fun deleteRecentSameMessageBodyType(scenarioId: Int, roomId: Int, bodyType: Int) {
        ioScope.launch { messageDao.deleteRecentSameMessageBodyType(scenarioId, roomId, bodyType) }
    }

    override fun deleteAll(): Completable {
        // Nothing is deleted until the returned Completable is subscribed.
        return messageDao.deleteAll()
    }

    override fun deleteScenarioMessage(scenarioId: Int, createAt: Long): Completable {
        return messageDao.deleteScenarioMessage(scenarioId, createAt)
    }

    override fun deleteScenarioMessage(scenarioId: Int): Completable {
        return messageDao.deleteScenarioMessage(scenarioId)
    }

    private object MessagesMapper : Function<List<PlayMessageEntity>, List<PlayMessage>> {
        override fun apply(list: List<PlayMessageEntity>): List<PlayMessage> {
            return list.map { it.asExternalModel() }
        }
    }

    /** A room's rows come newest first; its messages are read oldest first, as the chat shows them. */
    private object MessagesPageMapper : Function<List<PlayMessageEntity>, List<PlayMessage>> {
        override fun apply(list: List<PlayMessageEntity>): List<PlayMessage> {
            // asReversed is only a view over the input; map copies it into a new list, leaving the
            // DAO's list unchanged.
            return list.asReversed().map { it.asExternalModel() }
        }
    }

    /** Oldest first, as MessagesPageMapper. */
    private object RecentMessagesMapper : Function<List<PlayMessageEntity>, List<PlayMessage>> {
        override fun apply(list: List<PlayMessageEntity>): List<PlayMessage> {
            return list.asReversed().map { it.asExternalModel() }
        }
    }
}
