/*
 * Keeps the play session as process-wide mutable state and routes each received chat message
 * through storage, friend and room bookkeeping, notification decisions and UI signals on
 * ChatStateHolder. handleMessage resolves the sender, saves or updates the row and publishes it on
 * messageSignal. It then passes the message to handleIncomingMessage for pushes, to
 * shouldShowUnread and the room list for unread state, and to displayMessage for the room preview.
 * Lifecycle calls send requests through RequestSender and move playState between BubbleMode values
 * unless narratorMode is set. Most room and friend steps are skipped while roomManager or
 * friendList is null, that is before loadRooms and loadFriends run.
 */
package app.play

import android.util.Log
import app.tortetro.PlayFriendDao2
import app.tortetro.PlayMessageDao2
import app.tortetro.PlayRoomDao2
import app.tortetro.PlayScenarioDao2
import app.tortetro.play.PlayMessage
import app.floating.FloatingPushInfo
import app.image.ForumMessageParser
import app.paywall.PaywallInfo
import app.util.AppUtils
import app.vibration.Vibration
import analytics.AnalyticsLogger
import com.jalnelia.picka.R
import com.jalnelia.picka.RolePlApplication
import com.jalnelia.picka.model.play.friend.PlayFriend
import com.jalnelia.picka.model.play.message.Message
import com.jalnelia.picka.model.play.message.select.SelectInfo
import com.jalnelia.picka.model.play.room.PlayRoom
import com.jalnelia.picka.model.story.scenario.role.RoleInfo
import com.jalnelia.picka.preference.auth.Account
import com.jalnelia.picka.preference.deeplink.DeepLinkManager
import event.InAndOut
import state.ChatStateHolder
import com.jalnelia.picka.data.protocol.model.WaitInfo
import scenario4.ScenarioInfo
import oneshot.OneShot
import message.MessageDirection
import messagetype.MessageType
import outbound.RequestSender
import notification.NotificationHelper
import notification.PlayNotificationManager
import playstate.BubbleMode
import playstate.PlayDone
import app.story.catalog.VisibilityLevel
import dagger.hilt.android.EntryPointAccessors
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import com.jalnelia.picka.data.protocol.model.TimerInfo
import app.asset.UserAsset
import kotlin.math.roundToLong
import java.util.concurrent.TimeUnit

object PlayControl {
    internal var startTime: Long = 0L
    /**
     * Last end state of the scenario. resumeSession resets it to "running" outside narrator mode,
     * openChat sets it to "open", and finishPlay sets it to the PlayDone reason. The last two also
     * write it to the scenario repository.
     */
    internal var endStatus: String = "running"
    /**
     * StartMode after beginSession, ReadyMode after pauseSession, StartedMode after resumeSession,
     * and DoneMode after finishPlay or openChat. The first three leave it unchanged while
     * narratorMode is true.
     */
    internal var playState: BubbleMode = BubbleMode.NoneMode
    /**
     * Visibility level value that beginSession sends with the scenario start request; startStage
     * sets it.
     */
    internal var playType: Int = VisibilityLevel.Normal.value
    /**
     * Stage id attached to analytics events and to the system messages built for enter and leave
     * events.
     */
    internal var stageId: String = ""
    internal var statusText: String = "empty"
    /**
     * handleMessage passes this as the notify flag to both handleIncomingMessage and
     * shouldShowUnread for every message. It is volatile, so a write from another thread is seen
     * by the next message handled.
     */
    @Volatile
    internal var active: Boolean = true
    internal var sentMessageCount: Int = 1

    // Cached scenario id; falls back to the current user's active scenario when none is cached.
    val scenarioId: Int
        get() {
            val chatStateHolder = ChatStateHolder
            // currentScenarioId is the subject setScenarioId writes, so the id returned here is
            // whatever value was last pushed there; only a negative value triggers the fallback
            // below.
            var cachedScenarioId = chatStateHolder.currentScenarioId.value ?: -1
            // A subject with no value yet maps to -1 above, so it takes the fallback as well.
            if (cachedScenarioId < 0) {
                val currentUser = chatStateHolder.currentUser
                cachedScenarioId =
                    if (currentUser != null) currentUser.activeScenarioId else run {
                        // Without a current user, userInfoMissing is signalled and -1 is both
                        // returned and cached, so every later read repeats this branch and the
                        // signal.
                        chatStateHolder.userInfoMissing.onNext(OneShot(true))
                        -1
                    }
                // The result is pushed back so later reads skip the fallback once a real id was
                // found; an activeScenarioId of 12 is cached here and returned as 12 afterwards.
                chatStateHolder.currentScenarioId.onNext(cachedScenarioId)
            }
            return cachedScenarioId
        }

    internal var sessionInfo: ScenarioInfo? = null
    internal var assetMap: Map<String, UserAsset> = mutableMapOf()
    internal var roleInfo: RoleInfo? = null
    internal var selectInfo: SelectInfo? = null
    internal var scenarioState: WaitInfo? = null
    internal var userState: PaywallInfo? = null
    /**
     * When true, shouldNotify returns true for every message, even one for the viewed room with
     * notify false.
     */
    internal var suppressNotify: Boolean = false
    /**
     * Set by finishScenario; while true, finishPlay and openChat first send a scenario backup
     * through updateStatus. Nothing in this object sets it back to false.
     */
    internal var isAutoOpenEnabled: Boolean = false

    /**
     * True from startCountdown until the countdown ends, errors or is stopped. Ticks publish only
     * while it is set, and stopCountdown sends its zero TimerInfo only if it is set.
     */
    private var isCountingDown = false
    /**
     * While true, beginSession, pauseSession and resumeSession still send their requests but leave
     * playState alone. finishSession sets it back to false after calling resumeSession.
     */
    internal var narratorMode: Boolean = false

    /**
     * Each repository is resolved through the Hilt entry point on first access, not when the
     * object is created.
     */
    private val messageRepository: PlayMessageDao2 by lazy { provideMessageRepository() }
    private val roomRepository: PlayRoomDao2 by lazy { provideRoomRepository() }
    val scenarioRepository: PlayScenarioDao2 by lazy { provideScenarioRepository() }
    val friendRepository: PlayFriendDao2 by lazy { provideFriendRepository() }

    /**
     * The room the user is viewing. handleIncomingMessage compares incoming rooms against it,
     * shouldNotify treats other rooms as notify-worthy, and clearRecentMessages deletes from it.
     */
    internal var roomId: Int = 1
    internal var stageIndex: Int = 1
    internal var pendingMessage: Message? = null
    internal var currentMessage: Message? = null
    /**
     * Created by the first loadRooms call and merged into by later calls; it is null until then,
     * as is friendList until loadFriends runs.
     */
    internal var roomManager: PlayRoomList? = null
    internal var friendList: FriendRoster? = null
    internal var messageTime: Long = 0L
    /**
     * Timestamp of the last message passed to handleMessage.
     */
    internal var lastReadTime: Long = 0L
    // The ack id of the last message shown in the play screen, the message the screen scrolled to
    // for a save key, and whether a message load is still running.
    internal var lastMessageId: String = ""
    internal var targetMessageId: String = ""
    @Volatile
    internal var isMessageLoading: Boolean = false

    /**
     * Holds only the countdown subscription, so clearing it stops the interval.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Records the stage context and sends nothing itself; beginSession is what sends the start
     * request with these values.
     */
    fun startStage(type: Int, scenarioId: Int, id: String, endStatus: String) {
        this.playType = type
        // The scenario id goes to currentScenarioId, which the scenarioId getter reads back.
        setScenarioId(scenarioId)
        stageId = id
        this.endStatus = endStatus
    }


    /**
     * Clears the notification and the newbie flag, then turns on the backup for later finishPlay
     * and openChat calls. It sends the stop request through commitProgress. The change-scenario
     * toast is skipped when DeepLinkManager reports a retarget scenario.
     */
    fun finishScenario() {
        NotificationHelper.cancelNotification(RolePlApplication.context)

        if (Account.newbie) {
            Account.newbie = false
        }

        this.isAutoOpenEnabled = true
        commitProgress()
        if (!DeepLinkManager.hasRetargetScenario()) AppUtils.showAppToast(
            R.string.play_toast_change_scenario
        )
    }

    /**
     * The first call wraps a copy of the list in a new FriendRoster, and later calls merge into
     * the existing roster instead. friendsLoaded fires on both paths.
     */
    fun loadFriends(playFriends: List<PlayFriend>) {
        if (friendList == null) friendList =
            FriendRoster(friendRepository, playFriends.toMutableList())
        else friendList?.mergeFriends(playFriends)

        ChatStateHolder.friendsLoaded.onNext(true)
    }

    /**
     * Creates the room list on the first call and merges on later ones. Every room is then
     * refreshed and the cache cleared before roomsChanged tells observers to reload.
     */
    fun loadRooms(playRoomEntities: List<PlayRoom>) {
        if (roomManager == null) roomManager =
            PlayRoomList(roomRepository, playRoomEntities.toMutableList())
        else roomManager?.mergeRooms(playRoomEntities)
        roomManager?.refreshAllRooms()
        roomManager?.clearCache()
        ChatStateHolder.roomsChanged.onNext(true)
    }

    /**
     * Inserts a new row built from the message fields, with 0 as the first constructor argument.
     */
    fun saveMessage(msg: Message) {
        val playMessage =
            PlayMessage(
                0,
                msg.ackId,
                msg.scenarioId,
                msg.stageId,
                msg.type,
                msg.roomId,
                msg.who,
                msg.bodyType,
                msg.body,
                msg.timestamp,
                msg.isFailed
            )
        messageRepository.insertMessage(playMessage)
    }

    /**
     * Builds the same row as saveMessage but calls updateMessage, keyed by the message's scenario
     * and room, instead of inserting.
     */
    private fun saveCallbackMessage(message: Message) {
        val playMessage =
            PlayMessage(
                0,
                message.ackId,
                message.scenarioId,
                message.stageId,
                message.type,
                message.roomId,
                message.who,
                message.bodyType,
                message.body,
                message.timestamp,
                message.isFailed
            )
        messageRepository.updateMessage(message.scenarioId, message.roomId, playMessage)
    }

    /**
     * Sends the scenario start with the current playType and scenario id, logs it, and moves
     * playState to StartMode unless narratorMode is set.
     */
    fun beginSession() {
        RequestSender.sendScenarioStart(playType, this.scenarioId)
        AnalyticsLogger.logStart(this.scenarioId, stageId)
        if (!narratorMode) playState = BubbleMode.StartMode
    }

    /**
     * resumeSession runs while narratorMode still holds its old value, and the flag is cleared
     * only afterwards. A narrator session therefore keeps its playState and endStatus on this call
     * and behaves normally from the next one.
     */
    fun finishSession() {
        resumeSession()
        narratorMode = false
        AnalyticsLogger.logStarted(this.scenarioId, stageId)
    }

    /**
     * When isAutoOpenEnabled is set, updateStatus sends the backup before the end reason is
     * stored. The stored and persisted status is playDone.reason.
     */
    fun finishPlay(playDone: PlayDone) {
        playState = BubbleMode.DoneMode
        if (this.isAutoOpenEnabled) updateStatus()
        playState = BubbleMode.DoneMode
        endStatus = playDone.reason
        scenarioRepository.updateScenarioStatus(this.scenarioId, this.endStatus)
    }

    /**
     * Publishes the visibility as a one-shot event, then sends the ready request through
     * pauseSession whether visible is true or false.
     */
    fun updateVisibility(visible: Boolean) {
        val chatStateHolder = ChatStateHolder
        chatStateHolder.playVisibility.onNext(OneShot(visible))
        pauseSession()
    }

    /**
     * Drops the finished-play and open-scenario state along with the wait and paywall info, then
     * requests the save named by saveKey.
     */
    fun clearSession(saveKey: String) {
        val chatStateHolder = ChatStateHolder
        chatStateHolder.playDone = null
        chatStateHolder.openScenario = null
        scenarioState = null
        userState = null
        saveState(saveKey)
    }

    /**
     * Follows the same steps as finishPlay, but stores the fixed status "open".
     */
    fun openChat() {
        playState = BubbleMode.DoneMode
        if (this.isAutoOpenEnabled) updateStatus()
        playState = BubbleMode.DoneMode
        this.endStatus = "open"
        scenarioRepository.updateScenarioStatus(this.scenarioId, this.endStatus)
    }

    /**
     * Decides floating pushes and notifications for a message. It returns early when rooms are not
     * loaded, when the message's room or the viewed room is unknown, for CallFake bodies, and for
     * rooms in the PlayRoom.getSecondType() state.
     */
    private fun handleIncomingMessage(message: Message, notify: Boolean) {
        val playRoomList = roomManager ?: return
        val targetRoom = playRoomList.findRoom(message.roomId) ?: return
        val currentRoom = playRoomList.findRoom(roomId) ?: return

        if (message.bodyType == MessageType.CallFake.value) {
            return
        }

        if (playRoomList.getRoomState(message.roomId) == PlayRoom.getSecondType()) {
            return
        }

        // A target room with no messages yet gets at most a notification, gated by shouldNotify,
        // and never a floating push.
        if (roomManager?.hasRoomMessage(targetRoom) == false) {
            if (shouldNotify(notify, message)) {
                PlayNotificationManager.showNotification(message)
            }
            return
        }

        // With notify, the message gets both a notification and a floating push. Without it, a
        // message for the viewed room does nothing and one for another room in the same group only
        // notifies. One for a room in a different group vibrates and adds a floating push.
        if (notify) {
            PlayNotificationManager.showNotification(message)
            insertRoomMessage(targetRoom, message)
        } else if (roomId != targetRoom.roomId) {
            if (targetRoom.group == currentRoom.group) {
                PlayNotificationManager.showNotification(message)
            } else {
                ChatStateHolder.vibrationSignal.onNext(
                    Vibration(1L)
                )
                insertRoomMessage(targetRoom, message)
            }
        }
    }

    internal fun clearUnreadCount(scenarioId: Int?, roomId: Int) {
        roomManager?.clearUnreadCount(scenarioId, roomId)
    }

    /**
     * Replaces any running countdown, then ticks on the main thread every second starting at once,
     * since the initial delay is 0. With duration 3, ticks 0 to 3 publish remaining values 3, 2, 1
     * and 0.
     */
    fun startCountdown(type: Int, duration: Int) {
        disposables.clear()
        isCountingDown = true
        disposables.add(
            Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CountdownTick(duration, type), CountdownError)
        )
    }

    /**
     * Acts only while a countdown runs: it disposes the countdown and publishes an all-zero
     * TimerInfo for the given type.
     */
    internal fun stopCountdown(type: Int) {
        if (isCountingDown) {
            disposables.clear()
            isCountingDown = false
            ChatStateHolder.timerInfoSignal.onNext(TimerInfo(type, 0, 0, 0L))
        }
    }

    /**
     * Adds or refreshes the floating push entry for a room. Nothing happens while floatingPushList
     * has no value.
     */
    fun insertRoomMessage(playRoom: PlayRoom, message: Message, notify: Boolean = false) {
        val chatStateHolder = ChatStateHolder
        val currentList =
            chatStateHolder.floatingPushList.value as List<FloatingPushInfo>? ?: return
        val mutableList = currentList.toMutableList()

        Log.d("PlayControl", "${message.who} message")

        // Only the last entry for this room and group that has no image yet is reused. It is moved
        // to the end of the list with the image filled in; otherwise a new entry is appended, so a
        // room whose entries all have images gets another one.
        val existingInfo =
            mutableList.lastOrNull { it.roomId == playRoom.roomId && it.roomGroup == playRoom.group && it.roomImage == null }

        if (existingInfo != null) {
            mutableList.remove(existingInfo)
            // Uses the room's own image if it is non-empty, else the sender's friend image when
            // notify is false, else null. A room with an empty image and notify true therefore
            // yields null.
            val imageUrl = when {
                playRoom.image.isNotEmpty() -> playRoom.image
                !notify -> findFriend(message.who)?.image
                else -> null
            }
            val updatedInfo = existingInfo.copy(roomImage = imageUrl)
            val newList = mutableList + updatedInfo
            chatStateHolder.floatingPushList.onNext(newList)
        } else {
            val roomId = playRoom.roomId
            val roomGroup = playRoom.group
            val imageUrl = when {
                playRoom.image.isNotEmpty() -> playRoom.image
                !notify -> findFriend(message.who)?.image
                else -> null
            }
            val newInfo = FloatingPushInfo(roomId, roomGroup, imageUrl)
            val newList = currentList + newInfo
            chatStateHolder.floatingPushList.onNext(newList)
        }
    }

    /**
     * Signals the clear, then deletes the repository's recent Callback-type messages for the
     * viewed room in the current scenario.
     */
    fun clearRecentMessages() {
        val chatStateHolder = ChatStateHolder
        chatStateHolder.recentMessagesCleared.onNext(true)
        messageRepository.deleteRecentSameMessageBodyType(
            this.scenarioId,
            roomId,
            MessageType.Callback.value
        )
    }

    private fun pauseSession() {
        RequestSender.sendImReady(this.scenarioId)
        if (!narratorMode) playState = BubbleMode.ReadyMode
    }

    private fun resumeSession() {
        RequestSender.sendScenarioStarted(this.scenarioId)
        if (!narratorMode) {
            playState = BubbleMode.StartedMode
            endStatus = "running"
        }
    }

    /**
     * Sends the stop request and logs it with the current stage id.
     */
    fun commitProgress() {
        RequestSender.sendScenarioStop(this.scenarioId)
        AnalyticsLogger.logStop(this.scenarioId, stageId)
    }

    /**
     * A narrator-direction message counts as narration only for Text, Line and Info bodies; other
     * narrator bodies can still count as unread.
     */
    private fun isNarrationMessage(message: Message): Boolean {
        return message.type == MessageDirection.Narr.value &&
                (message.bodyType == MessageType.Text.value ||
                        message.bodyType == MessageType.Line.value ||
                        message.bodyType == MessageType.Info.value)
    }

    /**
     * Returns false for rooms in the second-type state, for the user's own sent messages and for
     * narration; otherwise shouldNotify decides. A received text in the viewed room, with notify
     * false and suppression off, gives false.
     */
    private fun shouldShowUnread(msg: Message, notify: Boolean): Boolean {
        if (roomManager?.getRoomState(msg.roomId) == PlayRoom.getSecondType()) {
            return false
        }
        if (msg.type == MessageDirection.Sent.value) {
            return false
        }
        if (isNarrationMessage(msg)) {
            return false
        }
        return shouldNotify(notify, msg)
    }

    // Notify when suppression is on, the caller asks for it, or the message is for another room.
    private fun shouldNotify(notify: Boolean, message: Message): Boolean {
        return suppressNotify || notify || roomId != message.roomId
    }

    /**
     * Stamps the preview with the current wall-clock time rather than the message timestamp. It
     * writes only for a room whose state is known and is not the second type, and does nothing
     * before rooms are loaded.
     */
    fun recordMessageBody(scenarioId: Int, roomId: Int, body: String) {
        val playRoomList = roomManager ?: return
        val roomState = playRoomList.getRoomState(roomId)
        if (roomState != null && roomState != PlayRoom.getSecondType()) {
            roomRepository.updateRecentSave(scenarioId, roomId, body, System.currentTimeMillis())
        }
    }

    /**
     * Sends a backup of the role info, friends and rooms. Friends and rooms are passed as null
     * when not loaded yet.
     */
    private fun updateStatus() {
        val playerId = this.scenarioId
        val roleInfo = this.roleInfo
        val playFriends = friendList?.playFriends
        val rooms = roomManager?.getRooms()
        RequestSender.sendScenarioBackup(playerId, roleInfo, playFriends, rooms)
    }

    /**
     * Turns an enter or leave event into a narrator Info message. It updates room membership and
     * builds the localized text from the friend's name, using an empty name for an unknown sender.
     * It then publishes and saves the message and signals a room change.
     */
    fun handleEnterLeave(inAndOut: InAndOut, enter: Boolean) {
        val type = if (enter) "enter" else "leave"
        val roomNumber = inAndOut.roomId
        val name = inAndOut.who
        val targetFriend = findFriend(name)
        val friendName = targetFriend?.name

        val body = if (enter) {
            roomManager?.handleMemberEvent(
                PlayRoomList.getActionAdd(),
                targetFriend,
                name,
                roomNumber
            )
            // Only the enter path marks the friend inactive; the leave path leaves the roster
            // untouched.
            friendList?.markFriendInactive(inAndOut.who)
            RolePlApplication.context
                .getString(R.string.message_enter, friendName ?: "")
        } else {
            roomManager?.handleMemberEvent(
                PlayRoomList.getActionRemove(),
                targetFriend,
                name,
                roomNumber
            )
            RolePlApplication.context
                .getString(R.string.message_leave, friendName ?: "")
        }

        // The sender is the literal "system" and the message is published and saved directly, so
        // it never goes through handleMessage's friend lookup or unread handling.
        val message = Message(
            type,
            scenarioId,
            stageId,
            MessageDirection.Narr.value,
            roomNumber,
            "system",
            MessageType.Info.value,
            body,
            inAndOut.timestamp
        )
        val chatStateHolder = ChatStateHolder
        chatStateHolder.messageSignal.onNext(message)
        this.saveMessage(message)
        chatStateHolder.roomsChanged.onNext(true)
    }

    /**
     * Produces the room-list preview text. Media and call types map to fixed localized labels, and
     * CallFake depends on its parsed type, giving an empty string for unknown or unparsable
     * bodies. Other unlisted types show the raw body.
     */
    private fun buildMessageBody(message: Message): String {
        return when (message.bodyType) {
            MessageType.Sound.value -> RolePlApplication.context
                .getString(R.string.message_body_type_sound)

            MessageType.Video.value -> RolePlApplication.context
                .getString(R.string.message_body_type_video)

            MessageType.VideoShortForm.value -> RolePlApplication.context
                .getString(R.string.message_body_type_video_short_form)

            MessageType.Promotion.value -> RolePlApplication.context
                .getString(R.string.message_body_type_promotion)

            MessageType.CallComplete.value -> RolePlApplication.context
                .getString(R.string.message_body_type_call_complete)

            MessageType.CallPass.value -> RolePlApplication.context
                .getString(R.string.message_body_type_call_pass)

            MessageType.CallFake.value -> {
                val callFakeInfo = ForumMessageParser.parseCallFakeInfo(message.body)
                when (callFakeInfo?.type) {
                    "incoming" -> RolePlApplication.context
                        .getString(R.string.chat_list_chat_room_script_call_fake_message)

                    "missed" -> RolePlApplication.context
                        .getString(R.string.chat_list_chat_room_script_call_fake_missed_message)

                    "canceled" -> RolePlApplication.context
                        .getString(R.string.chat_list_chat_room_script_call_fake_canceled_message)

                    "completed" -> RolePlApplication.context
                        .getString(R.string.chat_list_chat_room_script_call_fake_completed_message)

                    else -> ""
                }
            }

            MessageType.Text.value -> when {
                message.body.startsWith("http", ignoreCase = true) -> RolePlApplication.context
                    .getString(R.string.message_body_type_link)

                else -> message.body
            }

            MessageType.Line.value -> RolePlApplication.context
                .getString(R.string.message_body_type_line)

            // Non-empty parsed text wins. With empty text but an image URL the image label is
            // used, and with neither, or a body that fails to parse, the result is empty.
            MessageType.Post.value, MessageType.Comment.value -> {
                val messageSource = ForumMessageParser.parseForumMessage(message.body)
                when {
                    messageSource?.sayInfo?.text.isNullOrEmpty() -> when {
                        messageSource?.sayInfo?.imageUrl.isNullOrEmpty() -> ""
                        else -> RolePlApplication.context
                            .getString(R.string.message_body_type_image)
                    }

                    else -> messageSource?.sayInfo?.text ?: ""
                }
            }

            MessageType.RennoVan.value -> AppUtils.getStringRes(R.string.message_ai_bubble)
            else -> message.body
        }
    }

    /**
     * Builds the preview text and stores it as the room's recent save, with or without a badge
     * depending on notify.
     */
    internal fun displayMessage(message: Message, notify: Boolean) {
        val scenarioId = message.scenarioId
        val roomId = message.roomId
        val messageBody = buildMessageBody(message)
        // With notify the recent save is always written; otherwise recordMessageBody writes only
        // for a known room that has not ended.
        if (notify) roomRepository.updateRecentSaveWithBadge(
            scenarioId,
            roomId,
            messageBody,
            message.timestamp
        )
        else recordMessageBody(scenarioId, roomId, messageBody)
    }

    /**
     * The sender is resolved, added to the room and marked in the roster before the message is
     * saved and published.
     */
    fun handleMessage(message: Message) {
        lastReadTime = message.timestamp
        message.actor = findFriend(message.who)
        roomManager?.handleMemberEvent(
            PlayRoomList.getActionAdd(),
            message.actor,
            message.who,
            message.roomId
        )
        if (message.actor != null) friendList?.markFriendInactive(message.who)
        // A Callback whose body equals the room title is updated in storage and published, then
        // stops with no push, unread or preview update. Other callbacks update storage and
        // continue like normal messages.
        if (message.bodyType == MessageType.Callback.value) {
            this.saveCallbackMessage((message))
            if (roomManager?.getRoomTitle(message.roomId) == message.body) {
                ChatStateHolder.messageSignal.onNext(message)
                return
            }
        } else this.saveMessage(message)

        ChatStateHolder.messageSignal.onNext(message)
        // active serves as the notify flag for both the push decision and the unread decision.
        handleIncomingMessage(message, active)

        val notify = shouldShowUnread(message, active)
        roomManager?.applyMessage(message, notify)
        displayMessage(message, notify)
        AnalyticsLogger.logPlayReceiveMessage(message)
    }

    /**
     * Returns null until loadFriends has created the roster.
     */
    fun findFriend(who: String): PlayFriend? {
        return friendList?.findFriend(who)
    }

    fun publishAssets(scenarioAssetList: List<Any?>, userAssetMap: Map<String, UserAsset>) {
        val chatStateHolder = ChatStateHolder
        chatStateHolder.scenarioAssetList.onNext(scenarioAssetList)
        chatStateHolder.userAssetMap.onNext(userAssetMap)
    }

    /**
     * Requests the save named by saveKey for the current scenario and logs the load.
     */
    fun saveState(saveKey: String) {
        RequestSender.sendLoadSave(this.scenarioId, saveKey)
        AnalyticsLogger.logLoad(this.scenarioId, saveKey)
    }

    internal fun setScenarioId(scenarioId: Int) {
        ChatStateHolder.currentScenarioId.onNext(scenarioId)
    }

    /**
     * Each provider looks up the entry point from the application context. Only the lazy delegates
     * above call them, so each lookup runs once.
     */
    private fun provideMessageRepository(): PlayMessageDao2 {
        val component = EntryPointAccessors.fromApplication(
            RolePlApplication.context,
            PlayRepositoryProvider::class.java
        )
        return component.pickaPlayMessageRepository
    }

    private fun provideRoomRepository(): PlayRoomDao2 {
        val component = EntryPointAccessors.fromApplication(
            RolePlApplication.context,
            PlayRepositoryProvider::class.java
        )
        return component.pickaPlayRoomRepository
    }

    private fun provideScenarioRepository(): PlayScenarioDao2 {
        val component = EntryPointAccessors.fromApplication(
            RolePlApplication.context,
            PlayRepositoryProvider::class.java
        )
        return component.pickaPlayScenarioRepository
    }

    private fun provideFriendRepository(): PlayFriendDao2 {
        val component = EntryPointAccessors.fromApplication(
            RolePlApplication.context,
            PlayRepositoryProvider::class.java
        )
        return component.pickaPlayFriendRepository
    }

    /**
     * Maps the tick count to a TimerInfo, with remaining = duration - tick and progress = round((1
     * - tick/duration) * 100). For duration 3, tick 0 gives 3 and 100, tick 1 gives 2 and 67, tick
     * 2 gives 1 and 33, and tick 3 gives 0 and 0.
     */
    private class CountdownTick(private val duration: Int, private val type: Int) :
        Consumer<Long> {

            override fun accept(tick: Long) {
                val progress = ((1.0 - tick / duration.toFloat()) * 100).roundToLong()
                val remaining = duration - tick.toInt()

                // No TimerInfo is sent once isCountingDown has been cleared.
                if (isCountingDown) {
                    ChatStateHolder.timerInfoSignal.onNext(
                        TimerInfo(
                            type,
                            remaining,
                            duration,
                            progress
                        )
                    )
                }

                // The tick equal to duration is still published above, then ends the countdown
                // here.
                if (tick >= duration) {
                    disposables.clear()
                    isCountingDown = false
                }
            }
        }

    /**
     * Any stream error disposes the countdown and clears the flag without publishing a final
     * TimerInfo, unlike stopCountdown.
     */
    private object CountdownError : Consumer<Throwable> {

        override fun accept(error: Throwable) {
            disposables.clear()
            isCountingDown = false
        }
    }
}
