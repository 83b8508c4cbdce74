/*
 * Serves as the single process-wide entry point for local persistence. One singleton builds a
 * repository for each kind of stored data from the application context and forwards callers' reads
 * and writes to them, converting entities to models with toModel where a mapping lambda is given.
 * Multi-table work is assembled here: clearing play data, resetting or upserting a scenario, and
 * saving a TorteTro book. Some of it is returned as a Completable that does nothing until the
 * caller subscribes. The rest is subscribed by this object on the IO scheduler, tracked in one
 * shared CompositeDisposable, and finished with a callback on the main thread. Room previews are
 * built from messages by getBodyByType and written through updatePlayRoom, which first checks the
 * room status held by PlayManager's current play.
 */
package com.jalnelia.picka.data.db

import android.annotation.SuppressLint
import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.map

import repository.EndingBookFriendRepository
import repository.EndingBookMessageRepository
import repository.EndingBookRepository
import repository.EndingBookRoomRepository
import repository.EndingBookSaveDataRepository
import repository.FriendRepository
import repository.LogCurrencyRepository
import repository.MessageRepository
import repository.NotificationRepository
import repository.RoomRepository
import repository.ScenarioRepository
import repository.StoryRecommendRepository
import repository.UserRepository
import amarepository.VeltaVexRecordRepository
import tarotrepository.TarotRepository

import com.jalnelia.picka.R
import com.jalnelia.picka.RolePlApplication
import com.jalnelia.picka.database.PlayDatabase
import com.jalnelia.picka.database.entity.PlayFriendEntity
import com.jalnelia.picka.database.entity.PlayRoomEntity
import com.jalnelia.picka.model.tortetro.TorteTro
import com.jalnelia.picka.model.tortetro.TorteTroSaveData
import com.jalnelia.picka.model.tortetro.play.TorteTroPlayFriend
import com.jalnelia.picka.model.tortetro.play.TorteTroPlayMessage
import com.jalnelia.picka.model.tortetro.play.TorteTroPlayRoom
import com.jalnelia.picka.model.play.friend.PlayFriend
import com.jalnelia.picka.model.play.message.Message
import com.jalnelia.picka.model.play.room.PlayRoom
import com.jalnelia.picka.model.play.user.UserInfo
import com.jalnelia.picka.preference.auth.Account

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.Callable

import kotlinx.coroutines.flow.Flow

import ms.f_2
import ms.j_2
import ms.q_2

import messageentity.MessageEntity
import messagetype.MessageType
import messagetype.MessageSubType
import scenario.PlayScenario
import entity.ScenarioEntity
import endingbookitem.TorteTroItem
import notification.NotificationEntity
import notification.PushHashKey
import tarot.TarotMasterProgress
import tarot.TarotMessage
import storyrecommend.StoryRecommend
import recommendsource.StoryRecommendSource
import ama.AmaVisitRecord
import progress.ScenarioProgressInfo
import play.PlayManager
import util.ResourceProvider
import image.PrefixType
import cache.ImageCache
import eventbus.EventHub
import event.Event

/**
 * The object keeps a context in a static field, which lint flags; the value stored is the
 * Application itself, not an Activity.
 */
@SuppressLint("StaticFieldLeak")
object DBControl {
    /**
     * Kotlin objects initialize on first access, so this cast and every repository below are
     * created the first time any member of DBControl is touched, in declaration order. If
     * getContext returns a Context that is not an Application, that first access throws
     * ClassCastException.
     */
    private val application: Application = RolePlApplication.getContext() as Application
    /**
     * Collects the subscriptions this object starts itself: resetScenario with a timestamp,
     * restorePlayScenario, upsertScenario and updateRoomRecentChatOnPlayResumed.
     */
    private val disposable: CompositeDisposable = CompositeDisposable()

    /**
     * Every repository receives the same Application instance and is built once, so each one lives
     * as long as this singleton.
     */
    private val userRepository: UserRepository = UserRepository(application)
    private val friendRepository = FriendRepository(application)
    private val scenarioRepository = ScenarioRepository(application)
    private val roomRepository = RoomRepository(application)
    private val messageRepository = MessageRepository(application)
    private val logCurrencyRepository = LogCurrencyRepository(application)
    private val torteTroRepository = EndingBookRepository(application)
    private val torteTroFriendRepository = EndingBookFriendRepository(application)
    private val torteTroMessageRepository = EndingBookMessageRepository(application)
    private val torteTroRoomRepository = EndingBookRoomRepository(application)
    private val torteTroSaveDataRepository = EndingBookSaveDataRepository(application)
    private val storyRecommendRepository = StoryRecommendRepository(application)
    private val notificationRepository = NotificationRepository(application)
    private val veltaVexRecordRepository = VeltaVexRecordRepository(application)
    private val tarotRepository = TarotRepository(application)


    private fun getBodyByType(message: Message): String {
        return when (message.bodyType) {
            MessageType.Sound.value -> ResourceProvider.getString(R.string.message_body_type_sound)
            MessageType.Video.value -> ResourceProvider.getString(R.string.message_body_type_video)
            MessageType.VideoShortForm.value -> ResourceProvider.getString(R.string.message_body_type_video_short_form)
            MessageType.Promotion.value -> ResourceProvider.getString(R.string.message_body_type_promotion)
            MessageType.CallComplete.value -> ResourceProvider.getString(R.string.message_body_type_call_complete)
            MessageType.CallPass.value -> ResourceProvider.getString(R.string.message_body_type_call_pass)
            MessageType.Text.value -> {
                // ignoreCase is true, so HTTP and Http prefixes also count as links; a URL that
                // appears later in the text does not match.
                if (message.body.startsWith("http", true)) {
                    ResourceProvider.getString(R.string.message_body_type_link)
                } else message.body

            }
            // Line messages are also filtered out of the preview picked in
            // updateRoomRecentChatOnPlayResumed.
            MessageType.Line.value -> ResourceProvider.getString(R.string.message_body_type_line)
            else -> message.body
        }
    }

    /**
     * Duplicates are matched only by scenario and exact timestamp; neither room nor body is
     * passed.
     */
    fun checkDuplicatedMsg(scenarioId: Int, timestamp: Long): q_2<MessageEntity> =
        messageRepository.observeDuplicated(scenarioId, timestamp)

    /**
     * Despite the check prefix this is a write: the recommendation is upserted.
     */
    fun checkStoryRecommend(storyRecommend: StoryRecommend) {
        storyRecommendRepository.upsert(storyRecommend)
    }

    fun clearBadge(scenarioId: Int, roomId: Int) {
        roomRepository.clearBadge(scenarioId, roomId)
    }

    /**
     * The steps are chained with andThen, so each delete starts only after the previous one
     * completes, the first error stops the rest, and nothing runs until the caller subscribes. The
     * user, notification, story recommendation and TorteTro repositories are not part of this
     * chain.
     */
    fun clearDatabase(): Completable {
        return friendRepository.deleteAll()
            .andThen(scenarioRepository.deleteAll())
            .andThen(roomRepository.deleteAll())
            .andThen(messageRepository.deleteAll())
            .andThen(logCurrencyRepository.deleteAll())
            .andThen(veltaVexRecordRepository.deleteAll())
            .andThen(tarotRepository.deleteAll())
    }

    /**
     * Messages, friends, rooms and save data are deleted in sequence, and the book repository's
     * clearTorteTro runs last; as with clearDatabase, nothing runs before subscription.
     */
    fun clearTorteTro(): Completable {
        return torteTroMessageRepository.deleteAll()
            .andThen(torteTroFriendRepository.deleteAll())
            .andThen(torteTroRoomRepository.deleteAll())
            .andThen(torteTroSaveDataRepository.deleteAll())
            .andThen(torteTroRepository.clearTorteTro())
    }

    /**
     * The same delete is also a step of clearDatabase; here it runs alone, again only when
     * subscribed.
     */
    fun deleteAllVeltaVexRecord(): Completable {
        return veltaVexRecordRepository.deleteAll()
    }

    fun deleteMessage(scenarioId: Int, roomId: Int, messageId: Long, type: Int) {
        messageRepository.delete(scenarioId, roomId, messageId, type)
    }

    fun deleteNotificationList(notificationList: List<NotificationEntity>) {
        notificationRepository.deleteList(notificationList)
    }

    fun deletePushHashKey(hashKey: String) {
        notificationRepository.deleteByHashKey(hashKey)
    }

    /**
     * Works on the same scenario, room and body-type key that upsertRecentSameMessageBodyType
     * writes to.
     */
    fun deleteRecentSameMessageBodyType(scenarioId: Int, roomId: Int, bodyType: Int) {
        messageRepository.deleteRecentSameBodyType(scenarioId, roomId, bodyType)
    }

    fun deleteTarotMessageByMasterId(masterId: Int) {
        tarotRepository.deleteMessageByMasterId(masterId)
    }

    /**
     * The lambda converts each stored element with toModel, so callers receive TorteTro models
     * rather than database rows; the save-data getters use the same pattern.
     */
    fun getAllTorteTro(): j_2<List<TorteTro>> {
        return torteTroRepository.getAll().e { bookList ->
            bookList.map { it.toModel() }
        }
    }

    fun getAllTorteTroFriends(): j_2<List<TorteTroPlayFriend>> {
        return torteTroFriendRepository.getAll()
    }

    /**
     * Uses the lifecycle map extension, so the conversion reruns on each emission of the source,
     * and only while the LiveData has an active observer.
     */
    fun getAllTorteTroLiveData(): LiveData<List<TorteTroItem>> {
        return torteTroRepository.observeAll().map { bookList ->
            bookList.map { it.toModel() }
        }
    }

    fun getAllTorteTroMessages(): j_2<List<TorteTroPlayMessage>> {
        return torteTroMessageRepository.getAll()
    }

    fun getAllTorteTroRooms(): j_2<List<TorteTroPlayRoom>> {
        return torteTroRoomRepository.getAll()
    }

    fun getAllTorteTroSaveData(): j_2<List<TorteTroSaveData>> {
        return torteTroSaveDataRepository.getAll().e { saveDataList ->
            saveDataList.map { it.toModel() }
        }
    }

    fun getAllNotificationList(): q_2<List<NotificationEntity>> {
        return notificationRepository.getAll()
    }

    fun getAllPushHashKeyList(): q_2<List<PushHashKey>> {
        return notificationRepository.getAllHashKeys()
    }

    fun getAllRoom(): j_2<List<PlayRoom>> {
        return roomRepository.getAll()
    }

    /**
     * This getter is the only one in the object that returns a coroutine Flow; results cover only
     * the ids in the given list.
     */
    fun getVeltaVexRecordList(amaIdList: List<Int>): Flow<List<AmaVisitRecord>> {
        return veltaVexRecordRepository.getList(amaIdList)
    }

    fun getTorteTroFriends(bookId: Int): j_2<List<TorteTroPlayFriend>> {
        return torteTroFriendRepository.getByBook(bookId)
    }

    fun getTorteTroMessages(bookId: Int): j_2<List<TorteTroPlayMessage>> {
        return torteTroMessageRepository.getByBook(bookId)
    }

    /**
     * This overload narrows the book's messages to a single room.
     */
    fun getTorteTroMessages(
        bookId: Int,
        roomId: Int
    ): j_2<List<TorteTroPlayMessage>> {
        return torteTroMessageRepository.getByBookAndRoom(bookId, roomId)
    }

    fun getTorteTroRooms(bookId: Int): j_2<List<TorteTroPlayRoom>> {
        return torteTroRoomRepository.getByBook(bookId)
    }

    fun getTorteTroSaveData(bookId: Int): j_2<List<TorteTroSaveData>> {
        return torteTroSaveDataRepository.getByBook(bookId).e { saveDataList ->
            saveDataList.map { it.toModel() }
        }
    }

    /**
     * Runs the same friendRepository.getAll query as loadFriends.
     */
    fun getFriendBackupData(scenarioId: Int): j_2<List<PlayFriend>> {
        return friendRepository.getAll(scenarioId)
    }

    fun getMessageBackupData(scenarioId: Int): j_2<List<MessageEntity>> {
        return messageRepository.getBackup(scenarioId)
    }

    /**
     * The same query feeds the preview picked in updateRoomRecentChatOnPlayResumed.
     */
    fun getOldMessages(scenarioId: Int, roomId: Int): j_2<List<MessageEntity>> {
        return messageRepository.getOld(scenarioId, roomId)
    }

    fun getRecentMessage(
        scenarioId: Int,
        roomId: Int,
        timestamp: Long
    ): j_2<List<MessageEntity>> {
        return messageRepository.getRecent(scenarioId, roomId, timestamp)
    }

    /**
     * Runs the same room backup query as loadRooms.
     */
    fun getRoomBackupData(scenarioId: Int): j_2<List<PlayRoom>> {
        return roomRepository.getBackup(scenarioId)
    }

    /**
     * Returns a plain List, not a deferred result, so the lookup completes within this call on the
     * caller's thread.
     */
    fun getSaveMessage(scenarioId: Int, saveKey: String): List<MessageEntity> {
        return messageRepository.getSave(scenarioId, saveKey)
    }

    fun getStoryRecommend(scenarioId: Int): j_2<List<StoryRecommend>> {
        return storyRecommendRepository.getAll(scenarioId)
    }

    /**
     * The result is nullable, so callers must handle a master that has no stored progress.
     */
    suspend fun getTarotMasterProgress(masterId: Int): TarotMasterProgress? {
        return tarotRepository.getMasterProgress(masterId)
    }

    suspend fun getTarotMessageList(masterId: Int): List<TarotMessage> {
        return tarotRepository.getMessageList(masterId)
    }

    /**
     * A null source is ignored and the stored recommendations are left unchanged.
     */
    fun initStoryRecommend(scenarioId: Int, source: StoryRecommendSource?) {
        source?.let { storyRecommendRepository.init(scenarioId, source) }
    }

    fun insertMessage(msg: Message) {
        // The leading 0 fills MessageEntity's first parameter, as in
        // upsertRecentSameMessageBodyType. The remaining arguments follow constructor order by
        // position, so reordering MessageEntity's parameters would silently misassign values of
        // the same type, such as the ids.
        val entity = MessageEntity(
            0,
            msg.messageId,
            msg.scenarioId,
            msg.stageId,
            msg.friendId,
            msg.roomId,
            msg.type,
            msg.bodyType,
            msg.body,
            msg.time,
            msg.saveKey
        )
        messageRepository.insert(entity)
    }

    fun loadFriends(scenarioId: Int): j_2<List<PlayFriend>> {
        return friendRepository.getAll(scenarioId)
    }

    fun loadRooms(scenarioId: Int): j_2<List<PlayRoom>> {
        return roomRepository.getBackup(scenarioId)
    }

    fun loadScenario(scenarioId: Int): j_2<PlayScenario> {
        return scenarioRepository.getById(scenarioId)
    }

    fun loadScenarioList(): f_2<List<PlayScenario>> {
        return scenarioRepository.getScenarioList()
    }

    fun recordAmaContentVisit(amaId: Int, contentId: Int) {
        veltaVexRecordRepository.record(amaId, contentId)
    }

    /**
     * The three DAO deletes run directly on the calling thread, with no scheduler and no
     * transaction, in the order messages, rooms, friends; an exception in one leaves the later
     * tables untouched.
     */
    fun resetScenario(scenarioId: Int) {
        val database = PlayDatabase.getInstance(application)
        database.messageDao().deleteByScenario(scenarioId)
        database.roomDao().deleteByScenario(scenarioId)
        database.friendDao().deleteByScenario(scenarioId)
    }

    /**
     * Unlike the single-argument overload, messages are pruned with deleteOlderThan against the
     * timestamp instead of being wiped, while rooms and friends are replaced with the given lists.
     * On success, the main-thread callback sets PlayManager's reset flag to true; upsertScenario
     * sets the same flag back to false.
     */
    fun resetScenario(scenarioId: Int, timestamp: Long, playFriends: List<PlayFriend>, playRooms: List<PlayRoom>) {
        val task = Completable.fromAction {
            val database = PlayDatabase.getInstance(application)
            database.messageDao().deleteOlderThan(scenarioId, timestamp)
            database.roomDao().deleteByScenario(scenarioId)
            // Rooms are inserted only after the scenario's rooms are deleted, so the given list
            // becomes that scenario's full room set, and an empty list leaves it with no rooms;
            // friends follow the same pattern below.
            database.roomDao().insertAll(playRooms.map { PlayRoomEntity.from(it) })
            val friendDatabase = PlayDatabase.getInstance(application)
            friendDatabase.friendDao().deleteByScenario(scenarioId)
            friendDatabase.friendDao().insertAll(playFriends.map { PlayFriendEntity.from(it) })
        }
        // Only a completion action is passed to subscribe, so an error from any DAO call goes to
        // RxJava's global error handler and the reset flag is not set.
        disposable.add(task.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe {
            PlayManager.setScenarioReset(true)
        })
    }

    /**
     * Only scenario rows are written, on the IO scheduler. Success emits Event(true) on
     * EventHub.scenarioRestored from the main thread.
     */
    fun restorePlayScenario(list: List<PlayScenario>) {
        val task = Completable.fromAction {
            val database = PlayDatabase.getInstance(application).scenarioDao()
            database.insertAll(list.map { ScenarioEntity.from(it) })
        }
        disposable.add(
            task.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe {
                EventHub.scenarioRestored.emit(Event(true))
            }
        )
    }

    /**
     * The database instance is fetched when this method is called, but the Callable runs only on
     * subscription. Messages, friends, rooms and save data are stored under bookId before the book
     * row itself, which is inserted last with false as its third argument.
     */
    fun saveTorteTro(
        bookId: Int,
        bookTitle: String,
        scenarioId: Int,
        scenarioTitle: String,
        image: String,
        roleName: String,
        messageList: List<TorteTroPlayMessage>,
        friendList: List<TorteTroPlayFriend>,
        roomList: List<TorteTroPlayRoom>,
        saveDataList: List<TorteTroSaveData>
    ): Completable {
        val database = PlayDatabase.getInstance(application)
        val task = Callable {
            torteTroMessageRepository.insertAll(bookId, messageList)
            torteTroFriendRepository.insertAll(bookId, friendList)
            torteTroRoomRepository.insertAll(bookId, roomList)
            torteTroSaveDataRepository.insertAll(bookId, saveDataList)
            torteTroRepository.insert(
                bookId,
                bookTitle,
                false,
                scenarioId,
                scenarioTitle,
                image,
                roleName
            )
        }
        // The inserts run in a transaction when the returned Completable is subscribed
        return Completable.fromCallable { database.runInTransaction(task) }
    }

    fun saveNotification(notification: NotificationEntity) {
        notificationRepository.insert(notification)
    }

    fun savePushHashKey(hashKey: String) {
        // Wraps the raw key in a PushHashKey before storing it; deletePushHashKey removes by the
        // same string.
        val obj = PushHashKey(hashKey)
        notificationRepository.insertHashKey(obj)
    }

    fun saveTarotMasterProgress(tarotMasterProgress: TarotMasterProgress) {
        tarotRepository.saveMasterProgress(tarotMasterProgress)
    }

    fun saveTarotMessage(tarotMessage: TarotMessage) {
        tarotRepository.saveMessage(tarotMessage)
    }

    fun updateActiveScenario(scenarioId: Int) {
        // The activity time comes from ResourceProvider.currentTime, whereas room updates in this
        // object use System.currentTimeMillis.
        scenarioRepository.updateActive(scenarioId, ResourceProvider.currentTime())
    }

    fun updateTorteTroTitle(id: Int, title: String) {
        torteTroRepository.updateTitle(id, title)
    }

    fun updateFriend(friend: PlayFriend) {
        friendRepository.update(friend)
    }

    /**
     * Each friend effect updater writes one field, addressed by the friend's scenarioId and id,
     * while updateFriend passes the whole friend.
     */
    fun updateFriendEffectBackground(friend: PlayFriend) {
        friendRepository.updateEffectBackground(
            friend.scenarioId,
            friend.id,
            friend.effectBackground
        )
    }

    fun updateFriendEffectImage(friend: PlayFriend) {
        friendRepository.updateEffectImage(friend.scenarioId, friend.id, friend.effectImage)
    }

    fun updateFriendEffectMessage(friend: PlayFriend) {
        friendRepository.updateEffectMessage(friend.scenarioId, friend.id, friend.effectMessage)
    }

    fun updateFriendEffectName(friend: PlayFriend) {
        friendRepository.updateEffectName(friend.scenarioId, friend.id, friend.effectName)
    }

    fun updateImage(imagePath: String, prefix: String) {
        // The cache for the prefix is cleared before the match, so it is cleared even when the
        // prefix is neither profile nor background, in which case nothing else is written. In the
        // two matching cases, the stored path and the matching Account field are both set to
        // imagePath.
        ImageCache.clear(prefix)
        when (prefix) {
            PrefixType.profile() -> {
                userRepository.updateProfileImage(imagePath)
                Account.userImagePath = imagePath
            }
            PrefixType.background() -> {
                userRepository.updateBackgroundImage(imagePath)
                Account.userBackgroundPath = imagePath
            }
        }
    }

    fun updatePlayRoom(scenarioId: Int, roomId: Int, body: String) {
        // Writes only when PlayManager has a current play, that play reports a status for this
        // room, and the status differs from PlayRoom.defaultState(). If the play or the status is
        // null, the write is skipped without notice. The row receives the body and the current
        // wall-clock time.
        PlayManager.currentPlay?.getRoomStatus(roomId)?.let { status ->
            when (status) {
                // Rooms still in the default state keep their stored preview and time.
                PlayRoom.defaultState() -> {
                }
                else -> {
                    roomRepository.updateRoom(
                        scenarioId,
                        roomId,
                        body,
                        System.currentTimeMillis()
                    )
                }
            }
        }

    }

    /**
     * The preview text comes from getBodyByType. With the badge flag, the repository updates the
     * room and its badge using the message's own time and skips the room-status check. Without the
     * flag, updatePlayRoom applies that check and stamps the current time instead.
     */
    fun updatePlayRoomAndBadge(message: Message, isAddingBadge: Boolean) {
        val scenarioId = message.scenarioId
        val roomId = message.roomId
        val lastMessage = getBodyByType(message)
        val time = message.time
        if (isAddingBadge) {
            roomRepository.updateRoomAndBadge(scenarioId, roomId, lastMessage, time)
        } else {
            updatePlayRoom(scenarioId, roomId, lastMessage)
        }
    }

    fun updateRoom(room: PlayRoom, shouldUpdateTimestamp: Boolean) {
        // With the flag false, the room's own updatedAt() value is written back, so its stored
        // timestamp does not move.
        val timestamp = when {
            shouldUpdateTimestamp -> System.currentTimeMillis()
            else -> room.updatedAt()
        }
        roomRepository.update(room, timestamp)
    }

    fun updateRoomEffectBackground(scenarioId: Int, roomId: Int, effectBackground: String) {
        roomRepository.updateEffectBackground(scenarioId, roomId, effectBackground)
    }

    fun updateRoomRecentChatOnPlayResumed(scenarioId: Int, roomId: Int) {
        // recentChat starts empty and is captured by both callbacks below. The first passes its
        // current value unchanged to updatePlayRoom, and the second chooses the preview from the
        // loaded message list.
        var recentChat = ""
        disposable.add(
            messageRepository.getOld(scenarioId, roomId)
                .k(Schedulers.io()).f(AndroidSchedulers.mainThread())
                .b {
                    updatePlayRoom(
                        scenarioId,
                        roomId,
                        recentChat
                    )
                }
                .g { messageList ->
                    if (messageList.isNotEmpty()) {
                        // Narration, save and line messages are dropped, and the body of the last
                        // message left becomes the preview. For example, with [text A, narration,
                        // text B] the preview is B. If only narration and save messages remain,
                        // recentChat keeps its starting value.
                        val chatList = messageList.filter {
                            it.type != MessageSubType.Narr.value
                                    && it.type != MessageSubType.Save.value
                                    && it.bodyType != MessageType.Line.value
                        }
                        if (chatList.isNotEmpty()) {
                            recentChat = chatList.last().body
                        }
                    }
                    updatePlayRoom(
                        scenarioId,
                        roomId,
                        recentChat
                    )
                }
        )

    }

    /**
     * The repository takes the room id before the scenario id, the reverse of the other room calls
     * in this object.
     */
    fun updateRoomStatus(room: PlayRoom) {
        roomRepository.updateStatus(
            room.id,
            room.scenarioId,
            room.status,
            System.currentTimeMillis()
        )

    }

    fun updateScenarioProgress(scenarioId: Int, progressInfo: ScenarioProgressInfo) {
        scenarioRepository.updateProgress(scenarioId, progressInfo)
    }

    fun updateScenarioStatus(scenarioId: Int, status: String) {
        scenarioRepository.updateStatus(scenarioId, status)
    }

    fun updateStageId(scenarioId: Int, stageId: String) {
        scenarioRepository.updateStageId(scenarioId, stageId)
    }

    /**
     * Inserts userInfo when no user row exists. Otherwise it updates name, gold and battery as
     * three separate writes. Account.userName is set only on this update path.
     */
    fun updateUser(userInfo: UserInfo) {
        userRepository.getAll { userList ->
            if (userList.isEmpty()) {
                userRepository.insert(userInfo)
            } else {
                userRepository.updateName(userInfo.name)
                Account.userName = userInfo.name
                userRepository.updateGold(userInfo.gold)
                userRepository.updateBattery(userInfo.battery)
            }
        }
    }

    fun updateUserBattery(battery: Int) {
        userRepository.updateBattery(battery)
    }

    fun updateUserGold(gold: Int) {
        userRepository.updateGold(gold)
    }

    /**
     * Keeps Account.userName equal to the stored name, as the update path of updateUser does.
     */
    fun updateUserName(name: String) {
        userRepository.updateName(name)
        Account.userName = name
    }

    /**
     * Builds the entity the same way insertMessage does, but stores it through
     * upsertRecentSameBodyType keyed by the message's scenario and room.
     */
    fun upsertRecentSameMessageBodyType(msg: Message) {
        val entity = MessageEntity(
            0,
            msg.messageId,
            msg.scenarioId,
            msg.stageId,
            msg.friendId,
            msg.roomId,
            msg.type,
            msg.bodyType,
            msg.body,
            msg.time,
            msg.saveKey
        )
        messageRepository.upsertRecentSameBodyType(msg.scenarioId, msg.roomId, entity)
    }

    fun upsertScenario(
        playScenario: PlayScenario,
        playFriends: List<PlayFriend>,
        playRooms: List<PlayRoom>
    ) {
        // On the IO scheduler, friends are upserted first, then rooms, then the scenario, one row
        // at a time and outside any transaction. Success clears PlayManager's reset flag on the
        // main thread.
        val task = Completable.fromAction {
            playFriends.forEach(friendRepository::upsert)
            playRooms.forEach(roomRepository::upsert)
            scenarioRepository.upsert(playScenario)
        }
        disposable.add(
            task.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe {
                PlayManager.setScenarioReset(false)
            }
        )
    }
}
