/*
 * Keeps one chat room's message list for the UI and sends the player's typed text, select choices
 * and replies. Stored rows from messageRepository fill messageList, and each message pushed on
 * ChatStateHolder.messageSignal is appended to that list and also published as a one-shot
 * new-message event. The send paths build a Message from PlayControl's shared state, push it on
 * the signal, store it through saveMessage, report it through RequestSender and log it with
 * AnalyticsLogger. Most send paths first change PlayControl globals (sentMessageCount,
 * lastReadTime, playState), and the new ackId or timestamp is taken from those updated values.
 */
package message

import app.rennovan.repository.RennoVanRepository
import analytics.AnalyticsLogger
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.toLiveData
import androidx.lifecycle.viewModelScope
import playstate.BubbleMode
import com.jalnelia.picka.model.play.message.Message
import com.jalnelia.picka.model.play.message.select.Option
import com.jalnelia.picka.model.play.room.PlayRoom
import message.MessageDirection
import messagetype.MessageType
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import app.tortetro.play.PlayMessage
import app.bubble.model.RennoVanRoom
import oneshot.OneShot
import com.jalnelia.picka.model.play.forum.ForumMessageValue
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject
import app.play.PlayControl
import app.story.catalog.VisibilityLevel
import outbound.RequestSender
import app.tortetro.PlayMessageDao2
import app.tortetro.PlayRoomDao2
import state.ChatStateHolder

/**
 * Created per room through the assisted factory: scenarioId and roomId come from the caller, while
 * the saved state and repositories are injected.
 */
class MessageViewModel @AssistedInject constructor(
    @Assisted("scenarioId") private val scenarioId: Int,
    @Assisted("roomId") private val roomId: Int,
    savedStateHandle: SavedStateHandle,
    private val messageRepository: PlayMessageDao2,
    private val roomRepository: PlayRoomDao2,
    private val rennoVanRepository: RennoVanRepository
) : ViewModel() {

    @dagger.assisted.AssistedFactory
    interface AssistedFactory {
        fun create(
            @Assisted("scenarioId") scenarioId: Int,
            @Assisted("roomId") roomId: Int
        ): MessageViewModel
    }

    companion object {
        private const val MESSAGE_KEY = "message"

        /**
         * Wraps the assisted factory so ViewModelProvider can build this ViewModel with a given
         * scenario and room; the requested modelClass is ignored and the result is cast to T.
         */
        fun provideFactory(
            assistedFactory: AssistedFactory,
            scenarioId: Int,
            roomId: Int
        ): ViewModelProvider.Factory =
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return assistedFactory.create(
                        scenarioId = scenarioId,
                        roomId = roomId
                    ) as T
                }
            }
    }

    /**
     * Holds the message load and the signal subscription so that onCleared can end both together.
     */
    private val disposables = CompositeDisposable()

    /**
     * Public, so subscriptions made outside this class can also be tied to this ViewModel's
     * lifetime.
     */
    fun addDisposable(disposable: Disposable){
        disposables.add(disposable)
    }

    /**
     * Every message on the select signal, delivered on the main thread in the order it was sent.
     * The subscription in init lasts until the disposables are cleared.
     */
    private val messageStream = ChatStateHolder.messageSignal.map { it as Message }
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * Backed by the saved-state entry MESSAGE_KEY, so setting it writes that entry. OneShot wraps
     * each message so that one arrival is handled as a single event.
     */
    private val newMessageEvent = savedStateHandle.getLiveData<OneShot<Message>>(MESSAGE_KEY)
    /**
     * Returns the mutable holder, so callers can also set or reset the event.
     */
    fun getNewMessageEvent(): MutableLiveData<OneShot<Message>> = newMessageEvent

    /**
     * With the LATEST strategy, only the newest cleared-state value is kept while the observer is
     * behind.
     */
    val status = ChatStateHolder.recentMessagesCleared
        .toFlowable(BackpressureStrategy.LATEST).toLiveData()

    /**
     * Starts with no value until either the first database load or the first signal message
     * arrives.
     */
    private val messageList = MutableLiveData<List<Message>>()
    fun getMessageList(): LiveData<List<Message>> = messageList

    /**
     * Starts the database load before subscribing to the signal. A signal message that arrives
     * before the load result is appended, but it is dropped when the load result replaces the
     * whole list.
     */
    init {
        loadMessages()
        addDisposable(messageStream.subscribe(::onNewMessageArrived))
    }

    override fun onCleared() {
        // Disposing also ends the message stream's subscription, so nothing more is delivered to
        // this cleared ViewModel.
        disposables.dispose()
        super.onCleared()
    }

    /**
     * Defaults to this ViewModel's room, but any scenario and room can be passed in. Their rows
     * then replace messageList.
     */
    fun loadMessages(scenarioId: Int = this.scenarioId, roomId: Int = this.roomId) {
        addDisposable(
            Flowable.fromPublisher(messageRepository.getMessages(scenarioId, roomId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<List<PlayMessage>> {
                    override fun accept(data: List<PlayMessage>) {
                        // setValue needs the main thread, so results are read on io and then moved
                        // to the main thread. Each emission replaces the whole list instead of
                        // merging into it.
                        messageList.setValue(
                            data.map {
                                Message(
                                    it.ackId,
                                    it.scenarioId,
                                    it.stageId,
                                    it.type,
                                    it.roomId,
                                    it.who,
                                    it.bodyType,
                                    it.body,
                                    it.timestamp,
                                    PlayControl.findFriend(it.who),
                                    it.failed
                                )
                            })
                    }
                })
        )
    }


    /**
     * Sets the event first, then the list. With no list yet, the list becomes just this message;
     * otherwise it becomes a new list with the message added at the end.
     */
    private fun onNewMessageArrived(message: Message) {
        newMessageEvent.setValue(OneShot(message))
        messageList.setValue(
            messageList.value?.let { it + message } ?: listOf(message)
        )
    }

    /**
     * Each converted entity gets id 0. ackId, scenario, stage and room carry over from the
     * message, and isFailed maps to failed.
     */
    private fun Message.toEntity(): PlayMessage {
        return PlayMessage(
            id = 0,
            ackId = this.ackId,
            scenarioId = this.scenarioId,
            stageId = this.stageId,
            type = this.type,
            roomId = this.roomId,
            who = this.who,
            bodyType = this.bodyType,
            body = this.body,
            timestamp = this.timestamp,
            failed = this.isFailed
        )
    }

    /**
     * Records the action and the current time as the room's recent save. This is skipped when
     * roomManager is null, when it has no state for the room, or when the state equals
     * PlayRoom.getSecondType().
     */
    private fun reportRoomEvent(
        scenarioId: Int,
        roomId: Int,
        actionName: String
    ) {
        val roomState = PlayControl.roomManager?.getRoomState(roomId)
        if (roomState != null && roomState.toInt() != PlayRoom.getSecondType()) {
            roomRepository.updateRecentSave(
                scenarioId,
                roomId,
                actionName,
                System.currentTimeMillis()
            )
        }
    }

    /**
     * Produces an object with the nickname and a nested say_info holding text and image. Null
     * values are passed into the map unchanged.
     */
    private fun buildSayInfoJson(nickname: String?, text: String?, image: String?): String {
        val escapedNickname = nickname
        val escapedText = text
        val escapedImage = image
        return JSONObject(
            mapOf(
                "nickname" to escapedNickname,
                "say_info" to mapOf(
                    "text" to escapedText,
                    "image" to escapedImage
                )
            )
        ).toString()
    }

    /**
     * Default arguments are read from PlayControl at call time. ackId is the current
     * sentMessageCount as text, so callers that bump the count first get the new number. Scenario
     * and stage always come from PlayControl.
     */
    private fun createMessage(
        ackId: String = PlayControl.sentMessageCount.toString(),
        type: Int = MessageDirection.Sent.value,
        roomId: Int = PlayControl.roomId,
        who: String = PlayControl.statusText,
        bodyType: Int = MessageType.Text.value,
        body: String,
        timestamp: Long,
        isFailed: Boolean = false
    ): Message {
        return Message(
            ackId = ackId,
            scenarioId = PlayControl.scenarioId,
            stageId = PlayControl.stageId,
            type = type,
            roomId = roomId,
            who = who,
            bodyType = bodyType,
            body = body,
            timestamp = timestamp,
            actor = null,
            isFailed = isFailed
        )
    }

    // 메시지를 데이터베이스에 저장한다.
    private fun saveMessage(message: Message): Job =
        viewModelScope.launch {
            // Runs in viewModelScope and callers do not wait for the Job, so the insert can finish
            // after the message is already shown. It is cancelled if the ViewModel is cleared
            // first.
            val entity = message.toEntity()
            messageRepository.insertMessage(entity)
        }

    /**
     * Copies the outgoing message with a fresh default ackId. For reply post or comment modes, the
     * body type is changed to Post or Comment.
     */
    private fun sendMessage(
        message: Message,
        mode: BubbleMode,
        isEnd: Boolean,
        isCanceled: Boolean
    ) {
        // 저장할 메세지 복제
        val newMessage = createMessage(
            type = message.type,
            roomId = message.roomId,
            who = message.who,
            bodyType = when (mode) {
                BubbleMode.ReplyContentMode.ReplyPostMode -> MessageType.Post.value
                BubbleMode.ReplyContentMode.ReplyCommentMode -> MessageType.Comment.value
                else -> message.bodyType
            },
            body = message.body,
            timestamp = message.timestamp,
            isFailed = message.isFailed
        )
        // When isEnd is true, the copy is still stored, passed to PlayControl and logged, but it
        // is not put on the signal, so this list does not show it.
        if (!isEnd) {
            // 내가 보낸 메세지 보여주기
            ChatStateHolder.messageSignal.onNext(newMessage)
        }
        // 메세지 저장하고
        saveMessage(newMessage)
        // PlayControl 에 전달
        PlayControl.displayMessage(newMessage, false)
        // 로그 남기기
        AnalyticsLogger.logMessageSent(
            newMessage,
            newMessage.body,
            isCanceled,
            "say",
            PlayControl.playType == VisibilityLevel.Tutorial.value
        )
    }

    /**
     * Thread post and comment modes wrap the option in say-info JSON using the select request's
     * nickname. Every other mode sends the plain option value as Text.
     */
    private fun sendOption(option: Option, mode: BubbleMode, isEnd: Boolean) {
        val bodyType = when (mode) {
            BubbleMode.ThreadContentMode.ThreadPostMode -> MessageType.Post.value
            BubbleMode.ThreadContentMode.ThreadCommentMode -> MessageType.Comment.value
            else -> MessageType.Text.value
        }
        val body = if (
            mode == BubbleMode.ThreadContentMode.ThreadPostMode
            || mode == BubbleMode.ThreadContentMode.ThreadCommentMode
        ) {
            buildSayInfoJson(
                ChatStateHolder
                    .selectRequest?.nickname,
                option.value,
                option.image
            )
        } else {
            option.value
        }
        // Throws if no select info is set; the message takes its timestamp from it rather than
        // from the clock.
        val info = PlayControl.selectInfo!!
        val message = createMessage(
            bodyType = bodyType,
            body = body,
            timestamp = info.timestamp
        )
        // Stores the message before it is shown on the signal, and uses the option's value as the
        // room action name.
        saveMessage(message)
        // 방 이벤트 저장하기
        reportRoomEvent(
            message.scenarioId,
            message.roomId,
            option.value
        )
        // 선택받은 메세지 보여주기
        ChatStateHolder.messageSignal.onNext(message)
        // 로그 남기기
        AnalyticsLogger.logMessageSent(
            message,
            message.body,
            isEnd,
            "select",
            PlayControl.playType == VisibilityLevel.Tutorial.value
        )
    }

    /**
     * The sent-message count goes up first because createMessage takes its default ackId from it; a
     * count of 4 becomes 5 and the stored message gets ackId "5".
     */
    fun selectOption(selectedStageIndex: Int, ackId: String, option: Option, isEnd: Boolean) {
        PlayControl.sentMessageCount = PlayControl.sentMessageCount + 1
        // Reads the thread mode before playState is reset to StartedMode. When playState is not a
        // ThreadContentMode, the ThreadContentMode value itself is used, which leads sendOption to
        // a plain Text body.
        val secondaryMode = PlayControl.playState as? BubbleMode.ThreadContentMode
            ?: BubbleMode.ThreadContentMode
        PlayControl.playState = BubbleMode.StartedMode
        RequestSender.sendSelect(
            PlayControl.scenarioId,
            ackId,
            option.id,
            secondaryMode
        )
        PlayControl.stopCountdown(selectedStageIndex)
        sendOption(option, secondaryMode, isEnd)
    }

    /**
     * Only clears the room's badge through roomRepository; stored messages are not deleted here.
     */
    fun removeRoomMessages(scenarioId: Int, roomId: Int) {
        roomRepository.clearBadge(scenarioId, roomId)
    }

    /**
     * Returns the first room found for this scenario, nickname and timestamp. A room is created
     * from the given ids only when none is found.
     */
    suspend fun fetchFirstMessage(
        scenarioId: Int,
        ackId: String,
        nickname: String,
        roomId: Int,
        stageId: Int,
        timestamp: Long,
    ): RennoVanRoom {
        val rooms = rennoVanRepository.findRooms(scenarioId, nickname, timestamp)
        if (rooms.isNotEmpty()) {
            return rooms.first()
        } else {
            val created = rennoVanRepository.createRoom(
                scenarioId,
                ackId,
                nickname,
                roomId,
                stageId,
                timestamp
            )
            return created
        }
    }

    /** One read of the room's messages from [timestamp] on (the first result of the query). */
    fun requestMessages(scenarioId: Int, roomId: Int, timestamp: Long) =
        Flowable.fromPublisher(messageRepository.loadMessagesSince(scenarioId, roomId, timestamp)).firstElement()

    /**
     * Builds a message from typed text and uses the read time as both a counter and the timestamp.
     * If lastReadTime is 1000, it becomes 1001 and the message is stamped 1001.
     */
    fun sendText(text: String, isSwipe: Boolean) {
        PlayControl.lastReadTime = PlayControl.lastReadTime + 1
        val timestamp = PlayControl.lastReadTime
        val state = PlayControl.playState
        // Content post and comment modes wrap the text in say-info JSON, taking the nickname from
        // the pending input request if one exists.
        val bodyType = when (state) {
            BubbleMode.ContentMode.ContentPostMode -> MessageType.Post.value
            BubbleMode.ContentMode.ContentCommentMode -> MessageType.Comment.value
            else -> MessageType.Text.value
        }
        val body = if (
            state == BubbleMode.ContentMode.ContentPostMode
            || state == BubbleMode.ContentMode.ContentCommentMode
        ) {
            buildSayInfoJson(
                (ChatStateHolder
                    .inputRequest
                    .value as OneShot<ForumMessageValue>?)
                    ?.peek()
                    ?.nickname,
                text,
                null
            )
        } else {
            text
        }
        val message = createMessage(
            bodyType = bodyType,
            body = body,
            timestamp = timestamp
        )
        // Shows the message first so the UI updates at once. Saving, room update, room event,
        // server report and logging follow in that order.
        ChatStateHolder.messageSignal.onNext(message)
        saveMessage(message)
        PlayControl.roomManager?.applyMessage(message, false)
        reportRoomEvent(
            message.scenarioId,
            message.roomId,
            text
        )
        // The analytics log gets the raw text, while the server report carries the full message,
        // whose body may be JSON.
        reportMessage(
            message
        )
        AnalyticsLogger.logMessageSent(
            message,
            text,
            isSwipe,
            "input",
            PlayControl.playType == VisibilityLevel.Tutorial.value
        )
    }

    private fun reportMessage(
        message: Message
    ) {
        // Passes the current mode only when it is a ContentMode; otherwise the cast gives null.
        RequestSender.sendInput(message, PlayControl.playState as? BubbleMode.ContentMode)
    }

    /**
     * Sends a reply only when playState is a ReplyContentMode. The sent count goes up first
     * because the stored copy made in sendMessage takes its ackId from it.
     */
    fun sendMessageWithType(
        message: Message,
        isEnd: Boolean,
        isCanceled: Boolean
    ) {
        PlayControl.sentMessageCount = PlayControl.sentMessageCount + 1
        val mode = PlayControl.playState as? BubbleMode.ReplyContentMode
        PlayControl.playState = BubbleMode.StartedMode
        val requestSender = RequestSender
        // By this point the count is already raised and playState is already StartedMode, so those
        // changes stay even when nothing is sent.
        if (mode == null) {
            return
        }
        requestSender.sendSay(
            message, mode
        )
        sendMessage(
            message,
            mode,
            isEnd,
            isCanceled
        )
    }
}
