/*
 * Keeps the chat-room rows of one ending book in the play database. observeRooms and getRooms both
 * expose the DAO's stream as external models in an RxJava Flowable. replaceRooms overwrites the
 * book's whole room set.
 */
package app.tortetro

import androidx.room.withTransaction
import com.jalnelia.picka.database.PlayDatabase
import com.jalnelia.picka.database.dao.tortetro.TorteTroPlayRoomDao
import com.jalnelia.picka.database.entity.tortetro.TorteTroPlayRoomEntity
import com.jalnelia.picka.model.tortetro.play.TorteTroPlayRoom
import io.reactivex.rxjava3.core.Flowable
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.reactive.asPublisher

// 엔딩북 채팅방 목록에 관련된 repository
class TorteTroRoomRepository(
    private val torteTroPlayRoomDao: TorteTroPlayRoomDao,
    private val playDatabase: PlayDatabase,
) {
    /**
     * Emits the book's rooms again whenever the table changes.
     */
    fun observeRooms(bookId: Int): Flowable<List<TorteTroPlayRoom>> =
        Flowable.fromPublisher(
            torteTroPlayRoomDao.getRooms(bookId).map { list -> list.map { it.asExternalModel() } }.asPublisher()
        )

    /**
     * Returns exactly what observeRooms returns for the same book id.
     */
    fun getRooms(bookId: Int): Flowable<List<TorteTroPlayRoom>> = observeRooms(bookId)

    /**
     * Deletes the book's rooms, then stores the new list.
     */
    suspend fun replaceRooms(bookId: Int, rooms: List<TorteTroPlayRoom>) {
        // Running both steps in one transaction means observers get a single change rather than an
        // empty room list in between. A failure rolls back the delete as well.
        playDatabase.withTransaction {
            torteTroPlayRoomDao.deleteRooms(bookId)
            torteTroPlayRoomDao.insert(rooms.map { room -> with(TorteTroPlayRoomEntity) { room.fromModel() } })
        }
    }
}
