/*
 * Wraps PlayFriendDao and converts between PlayFriend models and PlayFriendEntity rows in both
 * directions. Methods that return Completable, Flowable or Maybe hand the DAO's stream to the
 * caller to subscribe to. Methods that return Unit launch their DAO write on one shared, lazily
 * built IO coroutine scope and do not wait for it. insertFriend subscribes by itself: it looks the
 * friend up, then calls addFriend or upsertFriend on the main thread.
 */
package app.tortetro

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import com.jalnelia.picka.database.dao.PlayFriendDao
import com.jalnelia.picka.database.entity.PlayFriendEntity
import com.jalnelia.picka.model.play.friend.PlayFriend
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PlayFriendRepositoryImpl(private val friendDao: PlayFriendDao) : PlayFriendDao2 {
    /**
     * Built on the first launched write and never cancelled here, so launched jobs are not tied to
     * any caller's lifecycle.
     */
    private val scope by lazy { CoroutineScope(Dispatchers.IO) }
    override fun insert(playFriend: List<PlayFriend>): Completable {
        // Each model becomes an entity through the fromExternalModel extension, which is brought
        // into scope by PlayFriendEntity's companion.
        return friendDao.insert(playFriend.map { with(PlayFriendEntity) { it.fromExternalModel() } })
    }

    override fun getFriend(scenarioId: Int): Flowable<List<PlayFriend>> {
        return friendDao.loadActiveFriends(scenarioId).map(EntityListMapper)
    }

    // Inserts the friend when it is not stored yet, otherwise upserts it.
    override fun insertFriend(playFriend: PlayFriend): Disposable {
        // The lookup by scenarioId and actor runs on the io scheduler and the result arrives on
        // the main thread; the caller holds the returned Disposable.
        return friendDao.getFriend(playFriend.scenarioId, playFriend.actor)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // An empty result means no stored row for this pair, e.g. [] goes to addFriend and
                // a one-row list goes to upsertFriend; both only launch the write, so this
                // callback returns before it finishes.
                if (it.isEmpty()) {
                    addFriend(playFriend)
                } else {
                    // An existing row is overwritten.
                    upsertFriend(playFriend)
                }
            }
    }

    override fun deleteAll(): Completable {
        return friendDao.deleteAll()
    }

    override fun upsertFriend(playFriend: PlayFriend) {
        // Launched and not awaited, so callers get no completion or error signal.
        scope.launch {
            friendDao.upsert(with(PlayFriendEntity) { playFriend.fromExternalModel() })
        }
    }

    override fun deleteScenarioFriends(scenarioId: Int): Completable {
        return friendDao.deleteScenarioFriends(scenarioId)
    }

    /**
     * Fire-and-forget, like the other effect updates.
     */
    override fun updateEffectBackground(scenarioId: Int, actor: String, effectBackground: String) {
        scope.launch {
            friendDao.updateEffectBackground(scenarioId, actor, effectBackground)
        }
    }

    /**
     * These updates run on Dispatchers.IO, so two calls made back to back may finish in either
     * order.
     */
    override fun updateEffectMessage(scenarioId: Int, actor: String, effectMessage: String) {
        scope.launch {
            friendDao.updateEffectMessage(scenarioId, actor, effectMessage)
        }
    }

    override fun updateEffectName(scenarioId: Int, actor: String, effectName: String) {
        scope.launch {
            friendDao.updateEffectName(scenarioId, actor, effectName)
        }
    }

    override fun updateEffectImage(scenarioId: Int, actor: String, effectImage: String) {
        scope.launch {
            friendDao.updateEffectImage(scenarioId, actor, effectImage)
        }
    }

    /**
     * Has no override, unlike the other writes; insertFriend reaches it when the lookup finds no
     * row.
     */
    fun addFriend(playFriend: PlayFriend) {
        scope.launch {
            friendDao.insert(with(PlayFriendEntity) { playFriend.fromExternalModel() })
        }
    }

    /**
     * Suspends in the caller's coroutine rather than on scope, then converts each row.
     */
    override suspend fun loadFriendList(scenarioId: Int): List<PlayFriend> {
        return friendDao.loadFriendList(scenarioId).map { it.asExternalModel() }
    }

    override fun loadFriends(scenarioId: Int): Maybe<List<PlayFriend>> {
        // Same row conversion as getFriend, but the Maybe gives at most one list.
        return friendDao.loadFriends(scenarioId).map(EntityListCopyMapper)
    }

}
