/*
 * Implements the room repository on top of PlayRoomDao, converting between stored entities and
 * PlayRoom models. Reads hand back the DAO's Flowable, Maybe, Completable or suspend results, with
 * entities mapped through the mapper objects. Writes that return Unit are launched as coroutines
 * on ioScope and return at once, so callers get no signal of when they finish. insertRoom first
 * looks the room up on the io scheduler, then on the main thread picks a full insert or a partial
 * update, each launched on ioScope.
 */
package app.tortetro

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import com.jalnelia.picka.database.dao.PlayRoomDao
import com.jalnelia.picka.database.entity.PlayRoomEntity
import com.jalnelia.picka.model.play.room.PlayRoom
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PlayRoomRepositoryImpl(
    private val roomDao: PlayRoomDao,
    private val ioScope: CoroutineScope,
) : PlayRoomDao2 {

    // Inserts the room when it is not stored yet, otherwise updates the stored one.
    override fun insertRoom(playRoomEntity: PlayRoom): Disposable =
        roomDao.getRoom(playRoomEntity.scenarioId, playRoomEntity.roomId).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe {
                // An empty lookup result means no row matches these scenario and room ids, so the
                // whole room is inserted; otherwise only the fields updateRoomEntity passes are
                // overwritten. Disposing the returned Disposable before the lookup emits means
                // neither write is launched.
                if (it.isEmpty()) insertRoomEntity(playRoomEntity) else updateRoomEntity(
                    playRoomEntity
                )
            }

    override fun clearBadge(scenarioId: Int, roomId: Int) {
        ioScope.launch {
            roomDao.clearBadge(scenarioId, roomId)
        }
    }

    override fun updateRecentSaveWithBadge(scenarioId: Int, roomId: Int, body: String, timestamp: Long) {
        ioScope.launch {
            roomDao.updateRoomWithBadge(scenarioId, roomId, body, timestamp)
        }
    }

    /**
     * Emits a freshly mapped list each time the DAO's active-room stream emits for this scenario.
     */
    override fun getRoom(scenarioId: Int): Flowable<List<PlayRoom>> =
        roomDao.loadActiveRooms(scenarioId)
            .map(ActiveRoomMapper)

    override fun deleteAll(): Completable = roomDao.deleteAll()

    override fun deleteScenarioRooms(scenarioId: Int): Completable =
        roomDao.deleteScenarioRooms(scenarioId)

    override fun updateRoom(room: PlayRoom, timestamp: Long) {
        // The fields are read here, on the calling thread, so the launched write uses the values
        // the room held when updateRoom was called, not when the coroutine runs.
        val scenarioId = room.scenarioId
        val roomId = room.roomId
        val actorList = room.actorList
        val actorNum = room.actorNum
        val title = room.title
        val image1 = room.image1
        val image2 = room.image2
        val image3 = room.image3
        val image4 = room.image4
        ioScope.launch {
            roomDao.updateActorListWith(
                scenarioId,
                roomId,
                actorList,
                actorNum,
                title,
                image1,
                image2,
                image3,
                image4,
                timestamp
            )
        }
    }

    override fun updateEffectBackground(scenarioId: Int, roomId: Int, effectBackground: String) {
        ioScope.launch {
            roomDao.updateEffectBackground(scenarioId, roomId, effectBackground)
        }
    }

    override fun updateRoomActiveStatus(scenarioId: Int, roomId: Int, status: Int, timestamp: Long) {
        ioScope.launch {
            roomDao.updateStatus(scenarioId, roomId, status, timestamp)
        }
    }

    override fun getAllList(): Maybe<List<PlayRoom>> =
        roomDao.getAllList()
            .map(AllRoomMapper)

    override fun updateRecentSave(scenarioId: Int, roomId: Int, body: String, timestamp: Long) {
        ioScope.launch {
            roomDao.updateRoom(scenarioId, roomId, body, timestamp)
        }
    }

    /**
     * The entity conversion runs eagerly when insert is called, before the returned Completable is
     * subscribed.
     */
    override fun insert(playRooms: List<PlayRoom>): Completable =
        roomDao.insert(playRooms.map { with(PlayRoomEntity) { it.fromPlayRoom() } })

    override suspend fun loadRoomList(scenarioId: Int): List<PlayRoom> =
        roomDao.loadRoomList(scenarioId).map(PlayRoomEntity::asExternalModel)

    /**
     * If the DAO's Maybe completes empty, RoomListMapper is never applied and the result is empty
     * as well.
     */
    override fun loadRooms(scenarioId: Int): Maybe<List<PlayRoom>> =
        roomDao.loadRooms(scenarioId).map(RoomListMapper)

    private fun insertRoomEntity(room: PlayRoom) {
        ioScope.launch {
            val entity = with(PlayRoomEntity) { room.fromPlayRoom() }
            roomDao.insert(entity)
        }
    }

    /**
     * Actor list, actor count and status are not passed here. Those are set through updateRoom and
     * updateRoomActiveStatus.
     */
    private fun updateRoomEntity(room: PlayRoom) {
        ioScope.launch {
            // title and image1 to image4 are also written by updateRoom, so whichever launched
            // write finishes last leaves its values.
            roomDao.update(
                room.scenarioId,
                room.roomId,
                room.title,
                room.titleLock,
                room.image,
                room.background,
                room.image1,
                room.image2,
                room.image3,
                room.image4,
                room.theme,
                room.group
            )
        }
    }
}
