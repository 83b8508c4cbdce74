/*
 * Wraps the app's play database behind one object: the per-scenario user, friend, scenario, room,
 * message and currency-log tables, plus the separate ending-book (TorteTro) tables keyed by
 * bookId. Most methods forward to a single repository built from the shared application. A few go
 * straight to PlayDatabase DAOs, and four build chains whose results are handed to disposable.
 * Room previews are derived here: getBodyByType swaps media, call and link bodies for fixed string
 * resources, while the message table keeps the raw body. Reset and restore paths delete a
 * scenario's rows before inserting replacements, and the ending-book save and clear paths handle
 * child tables before the book row.
 */
package com.jalnelia.picka_english.data.db

import android.app.Application

import androidx.lifecycle.LiveData

import com.jalnelia.picka_english.R
import com.jalnelia.picka_english.RolePlApplication
import com.jalnelia.picka_english.data.db.room.PlayDatabase
import com.jalnelia.picka_english.data.db.room.entity.PlayFriend
import com.jalnelia.picka_english.data.db.room.entity.PlayMessage
import com.jalnelia.picka_english.data.db.room.entity.PlayRoom
import com.jalnelia.picka_english.data.db.room.entity.PlayScenario
import com.jalnelia.picka_english.data.db.room.entity.tortetro.TorteTro
import com.jalnelia.picka_english.data.db.room.entity.tortetro.TorteTroPlayFriend
import com.jalnelia.picka_english.data.db.room.entity.tortetro.TorteTroPlayMessage
import com.jalnelia.picka_english.data.db.room.entity.tortetro.TorteTroPlayRoom
import com.jalnelia.picka_english.data.db.room.entity.tortetro.TorteTroSaveData
import com.jalnelia.picka_english.data.db.room.entity.tortetro.TorteTroWithMessage
import com.jalnelia.picka_english.data.db.room.repository.PlayFriendRepository
import com.jalnelia.picka_english.data.db.room.repository.PlayLogCurrencyRepository
import com.jalnelia.picka_english.data.db.room.repository.PlayMessageRepository
import com.jalnelia.picka_english.data.db.room.repository.PlayRoomRepository
import com.jalnelia.picka_english.data.db.room.repository.PlayScenarioRepository
import com.jalnelia.picka_english.data.db.room.repository.PlayUserRepository
import com.jalnelia.picka_english.data.db.room.repository.tortetro.TorteTroPlayFriendRepository
import com.jalnelia.picka_english.data.db.room.repository.tortetro.TorteTroPlayMessageRepository
import com.jalnelia.picka_english.data.db.room.repository.tortetro.TorteTroPlayRoomRepository
import com.jalnelia.picka_english.data.db.room.repository.tortetro.TorteTroRepository
import com.jalnelia.picka_english.data.db.room.repository.tortetro.TorteTroSaveDataRepository
import com.jalnelia.picka_english.data.protocol.model.Message
import com.jalnelia.picka_english.data.protocol.model.ProgressInfo
import com.jalnelia.picka_english.data.protocol.model.UserInfo
import com.jalnelia.picka_english.data.protocol.model.WaitInfo

import id.AppUtils

import app.protocol.request.AppState

import app.play.PlayControl

object DBControl {
    /**
     * This one context is passed to all eleven repositories below and to every
     * PlayDatabase.getInstance call in this object.
     */
    private val application = RolePlApplication.registerActivityCallbacks() as Application

    /**
     * Only resetScenario(scenarioId, stageId, …), restorePlayScenario, upsertScenario and
     * updateRoomRecentChatForWaitDone pass their built chains to this object's c method; the other
     * methods return their chains or call repositories directly.
     */
    private val disposable = df.b_2()

    /**
     * The user table is reached only through the four updateUser methods; neither clearDatabase
     * nor resetScenario touches it.
     */
    private var userRepository: PlayUserRepository = PlayUserRepository(application)
    private var friendRepository: PlayFriendRepository = PlayFriendRepository(application)
    private var scenarioRepository: PlayScenarioRepository = PlayScenarioRepository(application)
    private var roomRepository: PlayRoomRepository = PlayRoomRepository(application)
    private var messageRepository: PlayMessageRepository = PlayMessageRepository(application)
    /**
     * Used only by clearDatabase in this object.
     */
    private var logCurrencyRepository: PlayLogCurrencyRepository = PlayLogCurrencyRepository(application)

    /**
     * The TorteTro repositories are addressed by bookId rather than scenarioId, and only
     * saveTorteTro, clearTorteTro, updateTorteTroTitle and the TorteTro getters use them.
     */
    private var torteTroRepository: TorteTroRepository = TorteTroRepository(application)
    private var torteTroFriendRepository: TorteTroPlayFriendRepository = TorteTroPlayFriendRepository(application)
    private var torteTroMessageRepository: TorteTroPlayMessageRepository = TorteTroPlayMessageRepository(application)
    private var torteTroRoomRepository: TorteTroPlayRoomRepository = TorteTroPlayRoomRepository(application)
    private var torteTroSaveDataRepository: TorteTroSaveDataRepository = TorteTroSaveDataRepository(application)

    fun updateUser(userInfo: UserInfo) {
        userRepository.upsert(userInfo)
    }

    fun updateUserGold(gold: Int) {
        userRepository.updateGold(gold)
    }

    fun updateUserBattery(battery: Int) {
        userRepository.updateBattery(battery)
    }

    fun updateUserName(name: String) {
        userRepository.updateUserName(name)
    }

    fun deleteMessage(scenarioId: Int, roomId: Int, timestamp: Long, who: Int) {
        messageRepository.delete(scenarioId, roomId, timestamp, who)
    }

    fun deleteRecentSameMessageBodyType(scenarioId: Int, roomId: Int, bodyType: Int) {
        messageRepository.deleteRecentSameMessageBodyType(scenarioId, roomId, bodyType)
    }

    private fun getBodyByType(bodyType: Int, body: String): String {
        return when (bodyType) {
            Message.BODY_TYPE_SOUND -> {
                AppUtils.getStringById(R.string.message_body_type_sound)
            }
            Message.BODY_TYPE_VIDEO -> {
                AppUtils.getStringById(R.string.message_body_type_video)
            }
            Message.BODY_TYPE_VIDEO_SHORT_FORM -> {
                AppUtils.getStringById(R.string.message_body_type_video_short_form)
            }
            Message.BODY_TYPE_PROMOTION -> {
                AppUtils.getStringById(R.string.message_body_type_promotion)
            }
            Message.BODY_TYPE_CALL_COMPLETE -> {
                AppUtils.getStringById(R.string.message_body_type_call_complete)
            }
            Message.BODY_TYPE_CALL_PASS -> {
                AppUtils.getStringById(R.string.message_body_type_call_pass)
            }
            Message.BODY_TYPE_TEXT -> {
                if (body.startsWith(prefix = "http", ignoreCase = true)) {
                    AppUtils.getStringById(R.string.message_body_type_link)
                } else {
                    body
                }
            }
            else -> {
                body
            }
        }
    }

    /**
     * Refreshes a room's preview for a sent or received message. A received message (isGet true)
     * goes through updateRoomWithBadge with the message's own timestamp. Otherwise updatePlayRoom
     * stamps the current time and does not touch the badge.
     */
    fun updatePlayRoomAndBadge(message: Message, isGet: Boolean) {
        val scenarioId = message.scenarioId
        val roomId = message.roomId
        // The body is mapped before the type check below, so the lookup also runs for messages
        // that are then dropped.
        val body = getBodyByType(message.bodyType, message.body)
        val timestamp = message.timestamp
        // Narration messages and line-body messages never become a room preview or raise a badge.
        if (message.type == Message.MSG_TYPE_NARR || message.bodyType == Message.BODY_TYPE_LINE) return
        if (isGet) {
            roomRepository.updateRoomWithBadge(scenarioId, roomId, body, timestamp)
        } else {
            updatePlayRoom(scenarioId, roomId, body)
        }
    }

    fun updatePlayRoom(scenarioId: Int, roomId: Int, body: String) {
        // The time is taken when the call is made, not from any message, so a preview written here
        // is ordered by when it was stored.
        roomRepository.updateRoom(scenarioId, roomId, body, System.currentTimeMillis())
    }

    /**
     * The pair (scenarioId, roomId) identifies the room whose badge is reset.
     */
    fun clearBadge(scenarioId: Int, roomId: Int) {
        roomRepository.clearBadge(scenarioId, roomId)
    }

    fun insertMessage(msg: Message) {
        // Each Message field is copied one-for-one, and the first positional argument is 0. The
        // body is stored raw, not through getBodyByType, so link and media labels exist only in
        // room previews.
        val playMessage = PlayMessage(
            0,
            ackId = msg.ackId,
            scenarioId = msg.scenarioId,
            stageId = msg.stageId,
            type = msg.type,
            roomId = msg.roomId,
            who = msg.who,
            bodyType = msg.bodyType,
            body = msg.body,
            timestamp = msg.timestamp
        )
        messageRepository.insert(playMessage)
    }

    /**
     * The duplicate check is keyed only on scenarioId and timestamp. Two messages in different
     * rooms with the same timestamp therefore match each other.
     */
    fun checkDuplicatedMsg(scenarioId: Int, timestamp: Long): cf.q_2<PlayMessage> {
        return messageRepository.checkDuplicatedMsg(scenarioId, timestamp)
    }

    fun upsertRecentSameMessageBodyType(msg: Message) {
        val body = msg.body
        // The PlayMessage is built the same way as in insertMessage. The repository receives the
        // scenario and room separately to pick which earlier message of the same body type to
        // replace.
        val playMessage = PlayMessage(
            0,
            ackId = msg.ackId,
            scenarioId = msg.scenarioId,
            stageId = msg.stageId,
            type = msg.type,
            roomId = msg.roomId,
            who = msg.who,
            bodyType = msg.bodyType,
            body = body,
            timestamp = msg.timestamp
        )
        messageRepository.upsertRecentSameMessageBodyType(msg.scenarioId, msg.roomId, playMessage)
    }

    /**
     * The stage is stored as a String here, while the resetScenario overload takes stageId as a
     * Long.
     */
    fun updateStageId(scenarioId: Int, stageId: String) {
        scenarioRepository.updateStage(scenarioId, stageId)
    }

    /**
     * The user row and all ending-book tables are left untouched. clearTorteTro handles the
     * latter.
     */
    fun clearDatabase(): cf.b_2 {
        // Deletes friends, scenarios, rooms, messages and the currency log in that order, and
        // returns the chain to the caller instead of passing it to disposable.
        return friendRepository.deleteAll()
            .e(scenarioRepository.deleteAll())
            .e(roomRepository.deleteAll())
            .e(messageRepository.deleteAll())
            .e(logCurrencyRepository.deleteAll())
    }

    fun clearTorteTro(): cf.b_2 {
        // Deletes messages, friends, rooms and save data before torteTroRepository.clearTorteTro
        // clears the book rows. This is the same child-before-book order that saveTorteTro writes
        // in.
        return torteTroMessageRepository.deleteAllMessages()
            .e(torteTroFriendRepository.deleteAllFriends())
            .e(torteTroRoomRepository.deleteAllRooms())
            .e(torteTroSaveDataRepository.deleteAllSaveData())
            .e(torteTroRepository.clearTorteTro())
    }

    fun resetScenario(scenarioId: Int) {
        // This overload calls the DAOs inside the method body, bypassing the repositories. It
        // removes every message, room and friend of the scenario, but leaves the scenario row and
        // the user row in place.
        PlayDatabase.getInstance(application).playMessageDao().deleteScenarioMessage(scenarioId)
        PlayDatabase.getInstance(application).playRoomDao().deleteScenarioRooms(scenarioId)
        PlayDatabase.getInstance(application).playFriendDao().deleteScenarioFriends(scenarioId)
    }

    fun resetScenario(
        scenarioId: Int,
        stageId: Long,
        playFriends: List<PlayFriend>,
        playRooms: List<PlayRoom>
    ) {
        val result = jf.b_2 {
            // Unlike the overload above, message deletion here also takes stageId.
            PlayDatabase.getInstance(application).playMessageDao()
                .deleteScenarioMessage(scenarioId, stageId)
            // Rooms and friends are each deleted before the given lists are inserted, so the
            // scenario ends up with exactly the supplied rows. Reversing either pair would let the
            // delete wipe the rows just inserted.
            PlayDatabase.getInstance(application).playRoomDao().deleteScenarioRooms(scenarioId)
            PlayDatabase.getInstance(application).playRoomDao().insert(playRooms)
            PlayDatabase.getInstance(application).playFriendDao().deleteScenarioFriends(scenarioId)
            PlayDatabase.getInstance(application).playFriendDao().insert(playFriends)
        }.j(vf.a_2.d())
            .f(bf.b_2.c())
            .g {
                // This passes true to PlayControl.setTyping, while upsertScenario passes false.
                PlayControl.setTyping(true)
            }
        disposable.c(result)
    }

    /**
     * Covers every room of the scenario, unlike getOldMessages, which reads one room.
     */
    fun getMessageBackupData(scenarioId: Int): cf.j_2<List<PlayMessage>> {
        return messageRepository.getMessages(scenarioId)
    }

    /**
     * Runs the same repository query as loadFriends.
     */
    fun getFriendBackupData(scenarioId: Int): cf.j_2<List<PlayFriend>> {
        return friendRepository.loadFriends(scenarioId)
    }

    /**
     * Runs the same repository query as loadRooms.
     */
    fun getRoomBackupData(scenarioId: Int): cf.j_2<List<PlayRoom>> {
        return roomRepository.loadRooms(scenarioId)
    }

    fun restorePlayScenario(list: List<PlayScenario>) {
        val result = jf.b_2 {
            // Inserts the whole list in one DAO call, bypassing PlayScenarioRepository.
            PlayDatabase.getInstance(application).playScenarioDao().insert(list)
        }.j(vf.a_2.d())
            .f(bf.b_2.c())
            .g {
                // The lambda given to g passes true to AppState.storyTabs.b.
                AppState.storyTabs.b(true)
            }
        disposable.c(result)
    }

    fun upsertScenario(
        playScenario: PlayScenario,
        playFriends: List<PlayFriend>,
        playRooms: List<PlayRoom>
    ) {
        // Friends and rooms are upserted one at a time, and the scenario row is written after
        // them. With empty lists both loops do nothing and only the scenario row is written.
        val result = jf.b_2 {
            for (friend in playFriends) {
                friendRepository.upsert(friend)
            }
            for (room in playRooms) {
                roomRepository.upsert(room)
            }
            scenarioRepository.upsert(playScenario)
        }.j(vf.a_2.d())
            .f(bf.b_2.c())
            .g {
                PlayControl.setTyping(false)
            }
        disposable.c(result)
    }

    fun loadScenario(scenarioId: Int): cf.j_2<PlayScenario> {
        return scenarioRepository.load(scenarioId)
    }

    fun loadRooms(scenarioId: Int): cf.j_2<List<PlayRoom>> {
        return roomRepository.loadRooms(scenarioId)
    }

    fun loadFriends(scenarioId: Int): cf.j_2<List<PlayFriend>> {
        return friendRepository.loadFriends(scenarioId)
    }

    /**
     * Returns rooms across all scenarios, not just one.
     */
    fun getAllRoom(): cf.j_2<List<PlayRoom>> {
        return roomRepository.getAllList()
    }

    /**
     * The timestamp argument is passed through to the repository to bound which messages come
     * back.
     */
    fun getRecentMessage(scenarioId: Int, roomId: Int, timestamp: Long): cf.j_2<List<PlayMessage>> {
        return messageRepository.getRecentMessages(scenarioId, roomId, timestamp)
    }

    fun getOldMessages(scenarioId: Int, roomId: Int): cf.j_2<List<PlayMessage>> {
        return messageRepository.getMessages(scenarioId, roomId)
    }

    /**
     * Unlike the other getters, this returns a plain List, so the repository query runs inside
     * this call on the caller's thread.
     */
    fun getSaveMessage(scenarioId: Int, saveKey: String): List<PlayMessage> {
        return messageRepository.getSaveMessage(scenarioId, saveKey)
    }

    fun updateFriendEffectImage(friend: PlayFriend) {
        // Each friend update addresses the row by scenarioId and actor and writes a single field
        // taken from the passed PlayFriend.
        friendRepository.updateEffectImage(friend.scenarioId, friend.actor, friend.effectImage)
    }

    fun updateFriendEffectBackground(friend: PlayFriend) {
        // The background update writes effectBackground1.
        friendRepository.updateEffectBackground(friend.scenarioId, friend.actor, friend.effectBackground1)
    }

    fun updateFriendEffectMessage(friend: PlayFriend) {
        friendRepository.updateEffectMessage(friend.scenarioId, friend.actor, friend.effectMessage)
    }

    fun updateFriendEffectName(friend: PlayFriend) {
        friendRepository.updateEffectName(friend.scenarioId, friend.actor, friend.effectName)
    }

    fun updateFriendActivation(friend: PlayFriend) {
        // The status is always FRIEND_STATUS_ACTIVATION. Only the friend's scenarioId and actor
        // are read.
        friendRepository.updateStatus(friend.scenarioId, friend.actor, PlayFriend.FRIEND_STATUS_ACTIVATION)
    }

    fun updateRoomActivation(room: PlayRoom) {
        // Activation also stamps the room with the current time.
        roomRepository.updateStatus(room.scenarioId, room.roomId, PlayRoom.ROOM_STATUS_ACTIVATION, System.currentTimeMillis())
    }

    fun updateRoom(room: PlayRoom, replaceTimestamp: Boolean) {
        // Writes the actor list, actor count, title, the four images and a timestamp. With
        // replaceTimestamp false the room keeps its own timestamp; with true it gets the current
        // time. Fields not listed here, such as status or badge, are not passed.
        roomRepository.updateActorListWith(
            room.scenarioId, room.roomId, room.actorList, room.actorNum, room.title,
            room.image1, room.image2, room.image3, room.image4,
            if (replaceTimestamp) System.currentTimeMillis() else room.timestamp
        )
    }

    fun updateScenarioStatus(scenarioId: Int, status: String) {
        scenarioRepository.updateStatus(scenarioId, status)
    }

    fun updateScenarioProgress(scenarioId: Int, progressInfo: ProgressInfo) {
        scenarioRepository.updateProgress(scenarioId, progressInfo)
    }

    fun updateActiveScenario(scenarioId: Int) {
        // The activation time comes from AppUtils.currentTimeMicros, not the
        // System.currentTimeMillis used by the room updates.
        scenarioRepository.activate(scenarioId, AppUtils.currentTimeMicros())
    }

    fun updateRoomEffectBackground(scenarioId: Int, roomId: Int, effectBackground: String) {
        roomRepository.updateEffectBackground(scenarioId, roomId, effectBackground)
    }

    fun updateRoomRecentChatForWaitDone(waitInfo: WaitInfo) {
        // recentChat stays empty unless a qualifying message is found, so the preview is then
        // written as an empty string.
        var recentChat = ""
        // Reads every stored message of the room, then rebuilds its preview from them.
        val result = messageRepository.getMessages(waitInfo.scenarioId, waitInfo.roomId)
            .j(vf.a_2.d())
            .e(bf.b_2.c())
            .b {
                // The lambda given to b writes the preview from recentChat as it stands when that
                // lambda runs.
                updatePlayRoom(
                    scenarioId = waitInfo.scenarioId,
                    roomId = waitInfo.roomId,
                    body = recentChat
                )
            }
            .f { playMessages ->
                if (!playMessages.isEmpty()) {
                    val newList = ArrayList<PlayMessage>()
                    for (playMessage in playMessages) {
                        // This filter drops narration, save and line messages.
                        // updatePlayRoomAndBadge skips only narration and line, so save messages
                        // are excluded only here. For example, [text "hi", narration, save] leaves
                        // newList as [text "hi"].
                        if (playMessage.type == Message.MSG_TYPE_NARR
                            || playMessage.type == Message.MSG_TYPE_SAVE
                            || playMessage.bodyType == Message.BODY_TYPE_LINE) {
                            continue
                        }
                        newList.add(playMessage)
                    }
                    if (!newList.isEmpty()) {
                        // The preview stores the body of the element bg.j_2.L picks, mapped
                        // through getBodyByType like every other room preview.
                        recentChat = bg.j_2.L(newList).let { getBodyByType(it.bodyType, it.body) }
                    }
                }
                // updatePlayRoom stamps the current time, not the time of the chosen message.
                updatePlayRoom(
                    scenarioId = waitInfo.scenarioId,
                    roomId = waitInfo.roomId,
                    body = recentChat
                )
            }
        disposable.c(result)
    }

    fun getAllTorteTro(): cf.j_2<List<TorteTro>> {
        return torteTroRepository.getAllList()
    }

    /**
     * This is the only method here that returns LiveData. Each TorteTroWithMessage comes from the
     * book repository.
     */
    fun getAllTorteTroLiveData(): LiveData<List<TorteTroWithMessage>> {
        return torteTroRepository.getAllListLiveData()
    }

    fun getAllTorteTroFriends(): cf.j_2<List<TorteTroPlayFriend>> {
        return torteTroFriendRepository.getFriends()
    }

    fun getAllTorteTroRooms(): cf.j_2<List<TorteTroPlayRoom>> {
        return torteTroRoomRepository.getRooms()
    }

    fun getAllTorteTroMessages(): cf.j_2<List<TorteTroPlayMessage>> {
        return torteTroMessageRepository.getMessages()
    }

    fun getAllTorteTroSaveData(): cf.j_2<List<TorteTroSaveData>> {
        return torteTroSaveDataRepository.getSaveData()
    }

    /**
     * These getters filter by bookId; the getAllTorteTro ones above return rows for every book.
     */
    fun getTorteTroFriends(bookId: Int): cf.j_2<List<TorteTroPlayFriend>> {
        return torteTroFriendRepository.getFriends(bookId)
    }

    fun getTorteTroRooms(bookId: Int): cf.j_2<List<TorteTroPlayRoom>> {
        return torteTroRoomRepository.getRooms(bookId)
    }

    fun getTorteTroMessages(bookId: Int): cf.j_2<List<TorteTroPlayMessage>> {
        return torteTroMessageRepository.getMessages(bookId)
    }

    /**
     * Narrows a book's messages to a single room.
     */
    fun getTorteTroMessages(bookId: Int, roomId: Int): cf.j_2<List<TorteTroPlayMessage>> {
        return torteTroMessageRepository.getMessages(bookId, roomId)
    }

    fun getTorteTroSaveData(bookId: Int): cf.j_2<List<TorteTroSaveData>> {
        return torteTroSaveDataRepository.getSaveData(bookId)
    }

    /**
     * Writes messages, friends, rooms and save data under bookId before the book row. The calls
     * run one after another in the caller's thread, not as a returned chain like clearTorteTro.
     */
    fun saveTorteTro(bookId: Int, bookTitle: String, scenarioId: Int, scenarioTitle: String, image: String, roleName: String, messageList: List<TorteTroPlayMessage>, friendList: List<TorteTroPlayFriend>, roomList: List<TorteTroPlayRoom>, saveDataList: List<TorteTroSaveData>) {
        torteTroMessageRepository.upsert(bookId, messageList)
        torteTroFriendRepository.upsert(bookId, friendList)
        torteTroRoomRepository.upsert(bookId, roomList)
        torteTroSaveDataRepository.upsert(bookId, saveDataList)
        // The book title, scenario id and title, image and role name go only into the book row.
        // The third argument is always false here.
        torteTroRepository.upsert(bookId, bookTitle, false, scenarioId, scenarioTitle, image, roleName)
    }

    /**
     * Changes only the book row's title; the child tables are left as they are.
     */
    fun updateTorteTroTitle(bookId: Int, title: String) {
        torteTroRepository.updateTitle(bookId, title)
    }
}
