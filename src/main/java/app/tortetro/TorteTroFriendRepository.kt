/*
 * Keeps the friend rows of one ending book in the play database. observeFriends turns the DAO's
 * stream of entities into external models and wraps it as an RxJava Flowable. replaceFriends swaps
 * the book's whole friend set in one step.
 */
package app.tortetro

import androidx.room.withTransaction
import com.jalnelia.picka.database.PlayDatabase
import com.jalnelia.picka.database.dao.tortetro.TorteTroPlayFriendDao
import com.jalnelia.picka.database.entity.tortetro.TorteTroPlayFriendEntity
import com.jalnelia.picka.model.tortetro.play.TorteTroPlayFriend
import io.reactivex.rxjava3.core.Flowable
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.reactive.asPublisher

// 엔딩북 친구 목록에 관련된 repository
class TorteTroFriendRepository(
    private val torteTroPlayFriendDao: TorteTroPlayFriendDao,
    private val playDatabase: PlayDatabase,
) {
    /**
     * Emits the book's friends again whenever the table changes.
     */
    fun observeFriends(bookId: Int): Flowable<List<TorteTroPlayFriend>> =
        Flowable.fromPublisher(
            torteTroPlayFriendDao.getFriends(bookId).map { list -> list.map { it.asExternalModel() } }.asPublisher()
        )

    /**
     * Deletes the book's friends, then stores the new list.
     */
    suspend fun replaceFriends(bookId: Int, friends: List<TorteTroPlayFriend>) {
        // The delete and insert commit together, so an observer never sees the book with its
        // friends deleted but the new list not yet stored. An exception in either step rolls both
        // back.
        playDatabase.withTransaction {
            torteTroPlayFriendDao.deleteFriends(bookId)
            // An empty list leaves the book with no friends.
            torteTroPlayFriendDao.insert(friends.map { friend -> with(TorteTroPlayFriendEntity) { friend.fromExternal() } })
        }
    }
}
