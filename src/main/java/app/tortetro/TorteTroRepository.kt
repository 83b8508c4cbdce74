/*
 * Keeps a book's stored data in line with the current play state. The book list is read from the
 * DAO and each row is mapped to its external model. saveAll runs on ioScope and replaces a book's
 * messages, friends, rooms, save data and bubble data at the same time, each through its own
 * repository keyed by bookId. Alongside those writes it upserts the book row, and the returned
 * Deferred completes once all six writes finish.
 */
package app.tortetro

import app.bubble.model.RennoVanMessage
import app.bubble.model.RennoVanRoom
import app.rennovan.repository.TorteTroRennoVanRepository
import com.jalnelia.picka.database.dao.tortetro.TorteTroDao
import com.jalnelia.picka.database.entity.tortetro.TorteTroEntity
import com.jalnelia.picka.model.tortetro.TorteTroSaveData
import com.jalnelia.picka.model.tortetro.play.TorteTroPlayFriend
import com.jalnelia.picka.model.tortetro.play.TorteTroPlayMessage
import com.jalnelia.picka.model.tortetro.play.TorteTroPlayRoom
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

// 엔딩북에 관련된 repository
class TorteTroRepository(
    private val torteTroDao: TorteTroDao,
    private val torteTroFriendRepository: TorteTroFriendRepository,
    private val torteTroMessageRepository: TorteTroMessageRepository,
    private val torteTroRoomRepository: TorteTroRoomRepository,
    private val torteTroSaveDataRepository: TorteTroSaveDataRepository,
    private val torteTroRennoVanRepository: TorteTroRennoVanRepository,
    private val ioScope: CoroutineScope,
) {
    /**
     *  엔딩북 데이터를 가져옵니다. message 목록과 함께 내보냅니다.
     */
    fun getAllBooks() = torteTroDao.getAll().map { list -> list.map { it.toExternalModel() } }


    /**
     * 책을 세이브 합니다. ioScope에서 백그라운드로 작동합니다.
     */
    fun saveAll(
        bookId: Int,
        bookTitle: String,
        scenarioId: Int,
        scenarioTitle: String,
        image: String,
        roleName: String,
        messageList: List<TorteTroPlayMessage>,
        friendList: List<TorteTroPlayFriend>,
        roomList: List<TorteTroPlayRoom>,
        saveDataList: List<TorteTroSaveData>,
        rennoVanRoomList: List<RennoVanRoom>,
        rennoVanMessageList: List<RennoVanMessage>,
    ) = ioScope.async {
        // The six writes run as children of one async block. If any of them throws, awaitAll
        // rethrows, the other children are cancelled and the returned Deferred fails. Writes that
        // already completed stay in place, because no transaction here spans all six.
        listOf(
            async { torteTroMessageRepository.replaceMessages(bookId, messageList) },
            async { torteTroFriendRepository.replaceFriends(bookId, friendList) },
            async { torteTroRoomRepository.replaceRooms(bookId, roomList) },
            async { torteTroSaveDataRepository.replaceSaveData(bookId, saveDataList) },
            async { torteTroRennoVanRepository.replaceBubbles(bookId, rennoVanRoomList, rennoVanMessageList) },
            async {
                // saveAll always passes false, and that value is stored in the row's isEmpty
                // column.
                upsertTorteTro(
                    bookId = bookId,
                    bookTitle = bookTitle,
                    experienced = false,
                    scenarioId = scenarioId,
                    scenarioTitle = scenarioTitle,
                    image = image,
                    roleName = roleName
                )
            }
        ).awaitAll()
    }

    suspend fun updateBookTitle(bookId: Int, title: String) {
        torteTroDao.updateTitle(bookId, title)
    }

    /**
     * Chooses between update and insert by first reading the book row. A missing row becomes a new
     * entity carrying the same bookId, so the caller's id is kept as the key.
     */
    private suspend fun upsertTorteTro(
        bookId: Int,
        bookTitle: String,
        experienced: Boolean,
        scenarioId: Int?,
        scenarioTitle: String,
        image: String,
        roleName: String,
    ) {
        // The row counts as existing when getById returns at least one result.
        val exists = torteTroDao.getById(bookId).isNotEmpty()
        if (exists) {
            // Overwrites every stored field, including isEmpty, with the given values.
            torteTroDao.updateData(
                id = bookId,
                title = bookTitle,
                isEmpty = experienced,
                scenarioId = scenarioId,
                scenarioTitle = scenarioTitle,
                image = image,
                roleName = roleName
            )
        } else {
            torteTroDao.insert(
                TorteTroEntity(
                    id = bookId,
                    title = bookTitle,
                    isEmpty = experienced,
                    scenarioId = scenarioId,
                    scenarioTitle = scenarioTitle,
                    image = image,
                    roleName = roleName
                )
            )
        }
    }
}
