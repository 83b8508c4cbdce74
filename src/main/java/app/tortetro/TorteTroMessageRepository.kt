package app.tortetro

import androidx.room.withTransaction
import com.jalnelia.picka.database.PlayDatabase
import com.jalnelia.picka.database.dao.tortetro.TorteTroPlayMessageDao
import com.jalnelia.picka.database.entity.tortetro.TorteTroPlayMessageEntity
import com.jalnelia.picka.model.tortetro.play.TorteTroPlayMessage
import io.reactivex.rxjava3.core.Flowable
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.reactive.asPublisher

// 엔딩북 메시지에 관련된 repository
class TorteTroMessageRepository(
    private val torteTroPlayMessageDao: TorteTroPlayMessageDao,
    private val playDatabase: PlayDatabase,
) {
    /**
     * Emits all messages of the book again whenever the table changes.
     */
    fun observeMessages(bookId: Int): Flowable<List<TorteTroPlayMessage>> =
        Flowable.fromPublisher(
            torteTroPlayMessageDao.getMessages(bookId).map { list -> list.map { it.asExternalModel() } }.asPublisher()
        )

    /**
     * Same as observeMessages, keeping only the messages of one room of the book.
     */
    fun observeMessagesByScenario(bookId: Int, roomId: Int): Flowable<List<TorteTroPlayMessage>> =
        Flowable.fromPublisher(
            torteTroPlayMessageDao.getMessages(bookId, roomId).map { list -> list.map { it.asExternalModel() } }.asPublisher()
        )

    /**
     * Deletes the book's messages, then stores the new list.
     */
    suspend fun replaceMessages(bookId: Int, messages: List<TorteTroPlayMessage>) {
        playDatabase.withTransaction {
            torteTroPlayMessageDao.deleteMessage(bookId)
            torteTroPlayMessageDao.insert(messages.map { message -> with(TorteTroPlayMessageEntity) { message.fromPlayMessage() } })
        }
    }
}
