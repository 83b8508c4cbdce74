/*
 * Drives a chat screen between the user and one AI actor in a single room. On creation it resolves
 * the room, loads its stored messages and fills in the actor from the room if none was given. It
 * then merges repository saves from a shared message stream into a raw list, which is re-rendered
 * together with the room's play state. The actor's valid tickets are merged and fed to a throttled
 * countdown, and that countdown gates both send methods. A ten-second wait marks a pending AI
 * reply as failed, and the room can be reset and restarted with the actor's greeting.
 */
package com.jalnelia.picka.ui.feature.companion.play

import analytics.AnalyticsLogger
import android.os.SystemClock
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.toLiveData
import androidx.lifecycle.viewModelScope
import actor.PriviZaActorSummary
import model.PriviZaInfo
import app.tarot.viewmodel.UserProfileViewModel
import subjects.ReactiveStreams
import app.priviza.PlayMessage as ChatMessage
import app.priviza.PriviZaHistoryMessage as HistoryMessage
import app.priviza.MessageType
import app.priviza.PlayState
import app.priviza.Sender
import com.jalnelia.picka.component.companion.play.PriviZaPlayRemainTimeState
import com.jalnelia.picka.preference.auth.Account
import chat.Message2 as PriviZaPlayMessageUiModel
import chat.Message2.MessageFactory.create
import eligibility.EligibilityChecker
import oneshot.OneShot
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import state.ChatStateHolder
import app.companion.chat.PriviZaPlayRepository
import error.UserTalkTicket as ActorTicket
import error.ErrorCode
import outbound.RequestSender
import app.tortetro.PlayUserRepository
import util.throttle

class PriviZaPlayViewModel constructor(
    actorId: Int,
    roomId: Int,
    private val priviZaRepository: PriviZaPlayRepository,
    userRepository: PlayUserRepository
) : UserProfileViewModel(userRepository) {
    interface PriviZaPlayFactory {
        fun create(actorId: Int, roomId: Int): PriviZaPlayViewModel
    }

    companion object {
        /**
         * Ignores modelClass and always returns the assisted instance, so the unchecked cast holds
         * only when the requested class is PriviZaPlayViewModel.
         */
        fun provideFactory(
            assistedFactory: PriviZaPlayFactory,
            actorId: Int,
            roomId: Int
        ): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return assistedFactory.create(actorId, roomId) as T
            }
        }
    }

    /**
     * A non-positive id becomes null here and is later filled in init from the room's first actor.
     */
    val selectedActorId = MutableLiveData<Int?>(if (actorId > 0) actorId else null)
    /**
     * Stays null until init resolves the room, so room-dependent guards return early before then.
     */
    private val selectedRoomId = MutableLiveData<Int?>()

    private val companionInfo: LiveData<PriviZaInfo> = ReactiveStreams.pendingSubject
        .toFlowable(BackpressureStrategy.LATEST)
        .toLiveData()

    /**
     * findActor reads the current value of pendingSubject, so this yields null if no info has been
     * published yet.
     */
    private val actorSummary: LiveData<PriviZaActorSummary?> = selectedActorId.map {
        findActor(it)
    }

    // Countdown ticks are throttled before they reach the remaining-time state.
    private val onTickCallback: (PriviZaPlayRemainTimeState) -> Unit =
        throttle(400L, viewModelScope) { time ->
            onTimerTick(time)
        }
    private val ticketCountdown = TicketCountdown(
        ChatStateHolder.lastRequestTime,
        onTickCallback
    )

    /**
     * Recomputes when either the companion info or the actor changes. updateSendingStatus must run
     * before the assignment because it compares against the previous ticket still in value. A null
     * actor id or an empty ticket list leaves the old ticket in place.
     */
    private val ticketState = MediatorLiveData<ActorTicket>().apply {
        addSource(companionInfo) { info ->
            val actorId = selectedActorId.value
            val tickets = info?.userTalkTicketList ?: return@addSource
            val ticket = getActorTicket(actorId, tickets) ?: return@addSource
            updateSendingStatus(value, ticket)
            value = ticket
        }
        addSource(actorSummary) { actor ->
            val actorId = actor?.id
            val tickets = companionInfo.value?.userTalkTicketList ?: return@addSource
            val ticket = getActorTicket(actorId, tickets) ?: return@addSource
            updateSendingStatus(value, ticket)
            value = ticket
        }
    }
    private val messages = MutableLiveData<List<PriviZaPlayMessageUiModel>>(emptyList())
    /**
     * Pushes each ticket's end time into the countdown. init registers it with observeForever only
     * after the room resolves, and onCleared removes it.
     */
    private val ticketObserver = Observer<ActorTicket> { ticket ->
        updateTicketEndTime(ticket)
    }
    private var greetingDisposable: Disposable? = null

    init {
        subscribeToRoomList()
        viewModelScope.launch {
            // If no room resolves, the coroutine stops, and neither the messages nor the ticket
            // observer are set up.
            val resolvedRoomId = refreshRoom(actorId, roomId) ?: return@launch
            selectedRoomId.value = resolvedRoomId
            loadMessages(resolvedRoomId)
            // This runs after loadMessages, which returns early without an actor, so an actor-less
            // start shows no stored history from this path.
            if (actorId <= 0) {
                selectedActorId.postValue(
                    priviZaRepository.getRoom(resolvedRoomId)?.aiActorInfoIdList?.firstOrNull() ?: return@launch
                )
            }
            ticketState.observeForever(ticketObserver)
        }
    }

    private val eligibilityChecker by lazy { EligibilityChecker(ChatStateHolder.lastRequestTime) }

    /**
     * Keeps only errors whose first element matches the actor currently selected and exposes the
     * second element.
     */
    internal val errorEvents = ReactiveStreams.talkErrors
        .filter { it.first == selectedActorId.value }
        .map { it.second }
        .toFlowable(BackpressureStrategy.LATEST)
        .toLiveData()

    private val _remainTime = MutableLiveData<PriviZaPlayRemainTimeState>(
        PriviZaPlayRemainTimeState.OnCheckTicketAvailable
    )
    val remainTime: LiveData<PriviZaPlayRemainTimeState> get() = _remainTime

    /**
     * Matches rooms by the constructor's actorId, not selectedActorId, and falls back to
     * PendingUserInput when no room contains it. asLiveData collects only while observed, so the
     * timer below starts only then.
     */
    private val _playState: LiveData<PlayState> = priviZaRepository.observeRooms()
        .map { rooms ->
            rooms.firstOrNull { it.aiActorInfoIdList.contains(actorId) }?.playState ?: PlayState.PendingUserInput
        }
        .onEach { state ->
            when (state) {
                // Every PendingAiResponse emission restarts the reply wait, because
                // startTicketTimer disposes the previous wait first.
                PlayState.PendingAiResponse -> startTicketTimer()
                else -> Unit
            }
        }
        .asLiveData()
    val playState: LiveData<PlayState> get() = _playState

    private val _showNoTicketPopup = MutableLiveData(false)
    val showNoTicketPopup: LiveData<Boolean> get() = _showNoTicketPopup
    private val _isSending = MutableLiveData(false)
    val isSending: LiveData<Boolean> get() = _isSending

    /**
     * Each change schedules a recompute 100 ms later. The messages branch uses the list it
     * received, while the play-state branch reads messages.value when the delay ends.
     */
    private val _messagesState = MediatorLiveData<List<PriviZaPlayMessageUiModel>>().apply {
        addSource(messages) { list ->
            viewModelScope.launch {
                delay(100L)
                val state = _playState.value
                value = if (state != null) mapMessages(state, list) else list
            }
        }
        addSource(_playState) { state ->
            viewModelScope.launch {
                delay(100L)
                value = mapMessages(state, messages.value ?: emptyList())
            }
        }
    }
    val messagesState: LiveData<List<PriviZaPlayMessageUiModel>> get() = _messagesState

    val outputState = ReactiveStreams.outputSubject
        .toFlowable(BackpressureStrategy.LATEST)
        .toLiveData()

    /**
     * Drops null entries, then passes a frame only if it is empty or every message belongs to the
     * selected room. A frame that mixes rooms is dropped whole.
     */
    private fun subscribeToRoomList() {
        ReactiveStreams.savedMessages
            .map { it.filterNotNull() }
            .filter {
                it.isEmpty() || it.all { message -> message.roomId == selectedRoomId.value }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { items ->
                updateMessages(items)
            }.apply { addDisposable(this) }
    }

    // Ten seconds after the AI response is pending with no acknowledgement, the send is marked failed and the timer is dropped.
    private fun startTicketTimer() {
        // Without a resolved actor no wait is started.
        val actor = actorSummary.value ?: return
        val actorId = actor.id
        // Keeps at most one wait per actor in the shared map.
        ReactiveStreams.replyWaits[actorId]?.dispose()
        ReactiveStreams.replyWaits[actorId] =
            Observable.timer(10, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe {
                    CoroutineScope(Dispatchers.IO).launch {
                        // Checks a fresh snapshot when the timer fires, so a reply that arrived
                        // within the ten seconds is not marked failed.
                        val state = priviZaRepository.observeRooms().first()
                            .firstOrNull { it.aiActorInfoIdList.contains(actorId) }?.playState
                        if (state == PlayState.PendingAiResponse) {
                            priviZaRepository.markSendFailed(actorId)
                        }
                        ReactiveStreams.replyWaits[actorId]?.dispose()
                    }
                }
    }

    private fun onTimerTick(time: PriviZaPlayRemainTimeState) {
        Log.d("PriviZaPlayViewModel", "onTimerTick: $time")
        // Skips a set when the state is unchanged, so observers are not notified again for the
        // same value.
        if (_remainTime.value != time) _remainTime.value = time
    }

    private fun findActor(actorId: Int?): PriviZaActorSummary? {
        val info = ReactiveStreams.pendingSubject.value ?: return null
        return info.actorList.firstOrNull { it.id == actorId }
    }

    private fun updateTicketEndTime(ticket: ActorTicket) {
        viewModelScope.launch {
            Log.d("PriviZaPlayViewModel", "updateTicketEndTime: ${ticket.endAt}")
            ticketCountdown.extendExpiry(ticket.endAt)
        }
    }

    /**
     * Sending is shown only when a previous ticket existed and its end changed. For example, an
     * old endAt of 1000 and a new one of 5000 gives true, while the first ticket ever gives false.
     */
    private fun updateSendingStatus(
        ticket: ActorTicket?,
        newTicket: ActorTicket
    ) {
        _isSending.postValue(ticket != null && ticket.endAt != newTicket.endAt)
    }

    /**
     * Takes the last 9 entries that are not date lines, then keeps only user and actor lines. The
     * result can therefore hold fewer than 9 items.
     */
    private fun buildHistory(): List<HistoryMessage> = messagesState.value
        .orEmpty()
        .filterNot { it is PriviZaPlayMessageUiModel.DateLine }
        .takeLast(9)
        .mapNotNull(::toHistory)

    private fun toHistory(message: PriviZaPlayMessageUiModel): HistoryMessage? = when (message) {
        is PriviZaPlayMessageUiModel.UserSay -> HistoryMessage(
            who = Sender.USER,
            message = message.text
        )

        is PriviZaPlayMessageUiModel.ActorSay -> HistoryMessage(
            who = Sender.AI_ACTOR,
            message = message.text
        )

        else -> null
    }

    // Merges the actor's valid tickets into one span; falls back to an empty ticket.
    private fun getActorTicket(actorId: Int?, list: List<ActorTicket>?): ActorTicket? {
        // Null or negative ids return null, and ticketState then keeps its previous value.
        if (actorId == null || actorId < 0) return null
        // Reference time is the stored offset plus the device's monotonic clock, which the
        // tickets' validity check compares against.
        val now = ChatStateHolder.lastRequestTime + SystemClock.elapsedRealtime()
        val actorTicket = list?.filter {
            val result = it.actorId == actorId && it.isActiveAt(now)
            Log.d(
                "PriviZaPlayViewModel",
                "mediateActorTicketList: it.isTicketValid: $result${now}, ${it.startedAt / 1000}, ${it.endAt / 1000}"
            )
            result
        }?.takeIf { it.isNotEmpty() }?.reduce { acc, ticket ->
            ticket.copy(
                startedAt = acc.startedAt.coerceAtMost(ticket.startedAt),
                endAt = acc.endAt.coerceAtLeast(ticket.endAt)
            )
        } ?: ActorTicket(actorId, -1L, -1L, false)
        return actorTicket
    }

    private fun mapMessages(
        playState: PlayState,
        messages: List<PriviZaPlayMessageUiModel>
    ): List<PriviZaPlayMessageUiModel> {
        // Only the last user message is flagged. For example, with [User a, Actor b, User c] in
        // FailedToSendMessage, only c gets hasFailedToSend.
        val lastUserIndex = messages.indexOfLast { it is PriviZaPlayMessageUiModel.UserSay }
        val base = messages.mapIndexed { index, message ->
            when {
                message is PriviZaPlayMessageUiModel.UserSay
                        && playState == PlayState.FailedToSendMessage
                        && index == lastUserIndex -> message.copy(hasFailedToSend = true)
                else -> message
            }
        }
        // Outside PendingAiResponse, any typing placeholder is removed.
        if (playState != PlayState.PendingAiResponse) {
            return base.filterNot { it is PriviZaPlayMessageUiModel.ActorSay && it.typing }
        }
        val actor = actorSummary.value ?: return base
        val roomId = selectedRoomId.value ?: return base
        // The placeholder uses id -1, empty text and the current time, so it never collides with a
        // stored message in updateMessages' id matching.
        val ghostMessage = ChatMessage(
            -1,
            actor.id.toString(),
            "",
            MessageType.Text,
            System.currentTimeMillis(),
            roomId
        ).create(
            actor,
            typing = true
        )
        return base + ghostMessage
    }

    /**
     * Upserts by messageId. Replacements keep their position and new ids are appended. The whole
     * frame is dropped while no actor is resolved.
     */
    private fun updateMessages(messagePackFrame: List<ChatMessage>) {
        val currentMessages = messages.value.orEmpty().toMutableList()
        val actor = actorSummary.value ?: return
        val newMessages = messagePackFrame.map {
            it.create(actor)
        }
        newMessages.forEach { newMessage ->
            val index = currentMessages.indexOfFirst { it.messageId == newMessage.messageId }
            if (index >= 0) {
                currentMessages[index] = newMessage
            } else {
                currentMessages.add(newMessage)
            }
        }

        messages.postValue(currentMessages)
    }

    /**
     * Guards run in order: blank input, not awaiting input, no room, then an expired ticket, which
     * shows the popup instead of sending.
     */
    fun sendUserMessage(input: String) {
        if (input.isBlank()) return
        if (_playState.value != PlayState.PendingUserInput) return
        val noRemainTime = _remainTime.value == PriviZaPlayRemainTimeState.TicketExpired
        val roomId = selectedRoomId.value ?: return
        if (noRemainTime) {
            _showNoTicketPopup.postValue(true)
            return
        }
        val actorId = selectedActorId.value ?: return

        // History is taken from the rendered list before the coroutine starts, with the new input
        // appended, for up to 10 entries.
        val history =
            buildHistory() + (HistoryMessage(Sender.USER, input))
        viewModelScope.launch(Dispatchers.IO) {
            RequestSender.sendChatHistory(actorId, history, Account.userId)
            val result = priviZaRepository.sendUserMessage(roomId, input)
            // The saved result goes back through savedMessages, where subscribeToRoomList merges
            // it into the list.
            ReactiveStreams.savedMessages.onNext(result)
        }
    }

    /**
     * Mirrors sendUserMessage, but it requires a state other than PendingUserInput and saves the
     * message as an AI response. The history it sends does not include this message.
     */
    fun sendAiMessage(message: PriviZaPlayMessageUiModel.UserSay) {
        val input = message
        if (input.text.isBlank()) return
        if (_playState.value == PlayState.PendingUserInput) return
        val noRemainTime = _remainTime.value == PriviZaPlayRemainTimeState.TicketExpired
        val roomId = selectedRoomId.value ?: return
        if (noRemainTime) {
            _showNoTicketPopup.postValue(true)
            return
        }
        val actorId = selectedActorId.value ?: return
        val history = buildHistory()
        viewModelScope.launch(Dispatchers.IO) {
            RequestSender.sendChatHistory(actorId, history, Account.userId)
            val result = priviZaRepository.saveAiResponse(message.toChatMessage(), roomId)
            ReactiveStreams.savedMessages.onNext(result)
        }
    }

    // Clears the room and starts it over with the actor's greeting, waiting for one if none is stored yet.
    fun refreshMessages() {
        viewModelScope.launch(Dispatchers.IO) {
            val roomId = selectedRoomId.value ?: return@launch
            priviZaRepository.resetRoom(roomId)
            messages.postValue(emptyList())
            // Cancels any earlier greeting wait so two resets cannot both post a greeting.
            greetingDisposable?.dispose()
            val greeting = ReactiveStreams.actorMap[selectedActorId.value]
            if (greeting == null) {
                // Subscribes before sending the request below, so the actor info answer cannot
                // arrive unobserved.
                greetingDisposable = ReactiveStreams.actorInfo
                    .filter { it.id == selectedActorId.value }
                    .take(1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe { pending ->
                        if (pending.id == selectedActorId.value) {
                            viewModelScope.launch(Dispatchers.IO) {
                                val result = priviZaRepository.sendReplyMessage(pending.id, pending.greetingMessage)
                                ReactiveStreams.savedMessages.onNext(result)
                            }
                        }
                    }.apply { addDisposable(this) }
                // The actor's info, which carries the greeting, is requested only on the waiting path.
                RequestSender.sendActorInfoRequest(selectedActorId.value ?: return@launch)
            } else {
                val result = priviZaRepository.sendReplyMessage(greeting.id, greeting.greetingMessage)
                ReactiveStreams.savedMessages.onNext(result)
            }
        }
    }

    /**
     * Passes the gate if the ticket is free now or the price fits the gold. Unknown gold counts as
     * -1, so a price of 50 with unknown or 30 gold, not free, emits NO_GOLD.
     */
    fun useTicket() {
        val actorId = selectedActorId.value ?: return
        val checker = eligibilityChecker
        val info = companionInfo.value ?: return
        val isFree = checker.isEligibleNow(info, actorId)
        val gold = getGold().value ?: -1
        val ticketPrice = companionInfo.value?.actorList?.firstOrNull { it.id == actorId }?.talkTicket ?: return
        val hasEnoughGold = ticketPrice.gold <= gold
        if (!isFree && !hasEnoughGold) {
            ReactiveStreams.outputSubject.onNext(OneShot(ErrorCode.NO_GOLD))
            return
        }
        // Resets the countdown display to its checking state until the new ticket arrives through
        // companionInfo.
        _remainTime.postValue(PriviZaPlayRemainTimeState.OnCheckTicketAvailable)
        RequestSender.sendNotificationSetting(actorId, isFree)
        val currentActorId = selectedActorId.value
        // Reads the price again from the current pendingSubject value for analytics, and logs only
        // when both the actor and the price are present.
        val currentPrice = ReactiveStreams.pendingSubject.value?.actorList
            ?.firstOrNull { it.id == currentActorId }
            ?.talkTicket
        if (currentActorId != null && currentPrice != null) {
            AnalyticsLogger.logExtendChatCharacterComp(currentActorId, currentPrice.period, currentPrice.gold)
        }
    }

    /**
     * Returns without loading while no actor is resolved. It assigns with value directly, so it
     * relies on running on the main thread from viewModelScope.
     */
    private suspend fun loadMessages(roomId: Int) {
        var lastUserIndex = -1
        val actor = actorSummary.value ?: return
        val result = priviZaRepository.getMessages(roomId).mapIndexed { index, message ->
            if (message.sender == "user") {
                lastUserIndex = index
            }
            message.create(actor)
        }
        val lastUserMessage = result.getOrNull(lastUserIndex) as? PriviZaPlayMessageUiModel.UserSay
        messages.value =
            if (lastUserIndex >= 0 && lastUserMessage != null && _playState.value == PlayState.FailedToSendMessage) {
                result.mapIndexed { index, message ->
                    if (index == lastUserIndex) lastUserMessage.copy(hasFailedToSend = true) else message
                }
            } else {
                result
            }
    }

    private suspend fun refreshRoom(actorId: Int, roomId: Int): Int? {
        val room = priviZaRepository.getRoomsForActor(actorId).firstOrNull()
        // Any non-negative room id passed in wins, including 0. Otherwise the actor's first room
        // is used, so an input of -1 with rooms [7, 9] gives 7, and no rooms gives null.
        return roomId.takeIf { it >= 0 } ?: room?.id
    }

    override fun onCleared() {
        ticketState.removeObserver(ticketObserver)
        super.onCleared()
    }
}
