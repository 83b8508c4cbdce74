/*
 * Drives one bubble room's screen by observing that room and its messages from the repository and
 * turning global GameState and PlayControl signals into LiveData for the UI. Each room emission
 * publishes its id as the selected room and, depending on state, either sends the opening narrator
 * bubble once or clears the chosen option. Option visibility and the purchase list are
 * MediatorLiveData that recompute whenever any of their sources changes. The user actions send an
 * ack through BubbleSender, write to the repository, move the room into a loading state and, for
 * text input, restart the shared countdown timer.
 */
package com.jalnelia.picka.ui.feature.bubble

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.toLiveData
import androidx.lifecycle.viewModelScope

import app.bubble.model.RennoVanMessage
import app.bubble.model.RennoVanRoom
import app.bubble.model.RennoVanRoomState
import app.bubble.model.BubblePurchaseMessageInfo
import app.bubble.model.PurchaseItem
import state.ChatStateHolder
import com.jalnelia.picka.model.bubble.BubbleInfo
import com.jalnelia.picka.model.play.message.Message
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import app.dialogue.Say
import app.dialogue.SelectableItem
import app.image.ForumMessageParser
import io.reactivex.rxjava3.core.BackpressureStrategy
import oneshot.OneShot
import outbound.BubbleSender
import app.play.PlayControl
import playstate.BubbleMode
import app.tarot.viewmodel.UserProfileViewModel
import app.rennovan.repository.RennoVanRepository
import app.state.GameState
import timing.CountdownTimer
import app.tortetro.PlayUserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * roomId is used both to pick which room and messages to observe and to compare against the
 * globally selected room id.
 */
class RennoVanPlayViewModel @AssistedInject constructor(
    @Assisted roomId: Int,
    private val rennoVanRepository: RennoVanRepository,
    userRepository: PlayUserRepository
) : UserProfileViewModel(userRepository) {

    /**
     * Assisted injection lets Dagger supply the repositories while roomId is only known at
     * runtime.
     */
    @AssistedFactory
    interface RennoVanPlayAssistedFactory {
        fun create(roomId: Int): RennoVanPlayViewModel
    }

    companion object {
        fun provideFactory(
            assistedFactory: RennoVanPlayAssistedFactory,
            roomId: Int
        ): ViewModelProvider.Factory {
            // `modelClass` is ignored. This factory always builds an `RennoVanPlayViewModel` for
            // the given `roomId`.
            return object : ViewModelProvider.Factory {
                /**
                 * T is erased at runtime, so the cast is not checked here and only holds when the
                 * caller asks for RennoVanPlayViewModel.
                 */
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return assistedFactory.create(roomId) as T
                }
            }
        }
    }

    /**
     * The flag is set before sendNarratorBubble's early returns, so a missing pending message or
     * unparsable body still blocks every later attempt by this instance.
     */
    private var isNarratorMessageSent = false

    /**
     * The flow is cold, so each collector (the UI and every firstOrNull call below) runs
     * observeRoom again and repeats these onEach side effects for what it receives.
     */
    private val bubblesFlow: Flow<RennoVanRoom> =
        rennoVanRepository.observeRoom(roomId)
            .flowOn(Dispatchers.Default)
            .onEach { room ->
                GameState.selectedRoomId = room.id
                // Every ViewModel subscribed to this subject re-evaluates its isSelectedLiveData,
                // and only the one whose roomId matches turns true.
                GameState.selectedRoomIdSubject.onNext(room.id)
                when (room.state) {
                    RennoVanRoomState.NotStarted -> {
                        // 최초 진입 시 나레이션 메시지 전송
                        sendNarratorBubble(room)
                    }
                    RennoVanRoomState.Input -> {
                        // onEach sits after flowOn, so this runs in the collector's context, and
                        // setValue needs that to be the main thread; clearing it unselects every
                        // item in bubbleListLiveData.
                        currentOptionStateLiveData.value = null
                    }
                    else -> Unit
                }
            }

    private val messageFlow = rennoVanRepository.observeMessages(roomId)
        .flowOn(Dispatchers.Default)
        .map {
            // Any other sender, for example "guide", becomes an ActorSay named "guide".
            it.map { message ->
                when (message.who) {
                    "user" -> Say.UserSay(id = message.id, text = message.message)
                    "narrator" -> Say.Narrator(id = message.id, text = message.message)
                    else -> Say.ActorSay(
                        id = message.id,
                        name = message.who,
                        text = message.message
                    )
                }
            }
        }

    /**
     * Starts false, so options stay hidden until showOptions is called.
     */
    private val isShownOptionLiveData = MutableLiveData<Boolean>(false)
    /**
     * Holds no value until the subject emits, and like every toLiveData here it subscribes only
     * while it has active observers.
     */
    private val currentBubbleLiveData =
        GameState.purchaseMessageInfoSubject.toFlowable(BackpressureStrategy.LATEST).toLiveData()
    private val isSelectedLiveData = GameState.selectedRoomIdSubject
        .map { it == roomId }
        .toFlowable(BackpressureStrategy.LATEST)
        .toLiveData()

    /**
     * True only when options were shown and this room is selected; each source reads the other's
     * latest value, so a change to either recomputes the result.
     */
    private val optionLiveData = MediatorLiveData<Boolean>().apply {
        addSource(isShownOptionLiveData) { isShownOption ->
            value = isShownOption && isSelectedLiveData.value == true
        }
        addSource(isSelectedLiveData) { isSelected ->
            value = isShownOptionLiveData.value == true && isSelected
        }
    }

    private val currentOptionStateLiveData = MutableLiveData<SelectableItem?>()

    /**
     * Rebuilt when the purchase info or the chosen option changes, so selection marks always
     * follow both.
     */
    private val bubbleListLiveData = MediatorLiveData<List<SelectableItem>>().apply {
        addSource(currentBubbleLiveData) { currentBubble ->
            val currentOption = currentOptionStateLiveData.value
            value = currentBubble!!.toUiItems(currentOption)
        }
        addSource(currentOptionStateLiveData) { currentOption ->
            val currentBubble = currentBubbleLiveData.value ?: return@addSource
            value = currentBubble.toUiItems(currentOption)
        }
    }

    private fun publishMessage(message: Message) {
        PlayControl.saveMessage(message)
        ChatStateHolder.messageSignal.onNext(message)
    }

    private val progressLiveData =
        GameState.firstUserMessageSubject.toFlowable(BackpressureStrategy.LATEST).toLiveData()
    private val errorLiveData =
        GameState.purchaseMessageFailSubject.toFlowable(BackpressureStrategy.LATEST).toLiveData()

    fun getProgressLiveData() = progressLiveData
    fun getErrorLiveData() = errorLiveData
    fun getBubbleListLiveData(): MediatorLiveData<List<SelectableItem>> = bubbleListLiveData
    fun getOptionLiveData(): MediatorLiveData<Boolean> = optionLiveData
    fun getMessageFlow() = messageFlow
    fun getBubblesFlow() = bubblesFlow

    // 기존 타이머를 멈추고 2초 타이머를 새로 시작
    private fun restartTimer() {
        GameState.countdownTimer?.pause()
        // 2 * 1000L is a 2000 ms countdown held in GameState, so it replaces a timer any other
        // screen may have started.
        GameState.countdownTimer = CountdownTimer(2 * 1000L)
        GameState.countdownTimer?.start()
    }

    /**
     * Example: items (gold 100, count 3) and (gold 300, count 10) with a chosen
     * PurchaseEgg(eggCount 10, gold 300) mark only the second; both gold and count must match, and
     * Stop is always appended last.
     */
    private fun BubblePurchaseMessageInfo.toUiItems(
        currentOption: SelectableItem?
    ): List<SelectableItem> {
        val purchases = messagePurchaseList.map { item: PurchaseItem ->
            val isSelected = currentOption is SelectableItem.PurchaseEgg &&
                currentOption.gold == item.gold && currentOption.eggCount == item.messageCount
            SelectableItem.PurchaseEgg(
                eggCount = item.messageCount,
                isSelected = isSelected,
                gold = item.gold
            )
        }
        val stop = SelectableItem.Stop(currentOption is SelectableItem.Stop)
        return purchases + stop
    }

    private suspend fun sendNarratorBubble(room: RennoVanRoom) {
        if (isNarratorMessageSent) return
        isNarratorMessageSent = true
        // PlayControl.pendingMessage is read again further down, so the update builds on whatever
        // is pending after the suspending addMessage.
        val pendingMsg = PlayControl.pendingMessage ?: return
        val body = pendingMsg.body ?: return
        val forumMessageInfo: BubbleInfo = ForumMessageParser.parseBubbleInfo(body) ?: return
        // 1. 나레이터 말풍선 저장
        rennoVanRepository.addMessage(
            RennoVanMessage(
                id = 0,
                scenarioId = PlayControl.scenarioId,
                roomId = room.id,
                who = "narrator",
                message = forumMessageInfo.firstMessage,
                timestamp = System.currentTimeMillis()
            )
        )
        // 2. 메시지 갱신
        val latestMsg = PlayControl.pendingMessage ?: return
        // The body is re-encoded with hasEnd set, and the parsed timestamp is divided by 1000, so
        // 12345678 becomes 12345.
        val newMessage = latestMsg.copy(
            body = ForumMessageParser.encode(forumMessageInfo.copy(hasEnd = true)).toString(),
            timestamp = forumMessageInfo.timestamp / 1000
        )
        // The play state is switched before the message is published, so subscribers of
        // `messageSignal` see `StartedMode`.
        updateSessionState(newMessage)
        publishMessage(newMessage)
        // 3. ACK 전송
        BubbleSender.sendEnter(room.scenarioId, room.ackId)
    }

    private fun updateSessionState(message: Message) {
        // This only acts when leaving `RennoVanMode`, so rennoVanEndMessage fires once per
        // transition.
        if (PlayControl.playState is BubbleMode.RennoVanMode) {
            PlayControl.playState = BubbleMode.StartedMode
            ChatStateHolder.rennoVanEndMessage.onNext(OneShot(message))
        }
    }

    /**
     * Showing options has no visible effect until this room is also the selected one.
     */
    fun showOptions() {
        isShownOptionLiveData.value = true
    }

    fun selectOption(option: SelectableItem.PurchaseEgg) {
        viewModelScope.launch {
            // This collection also runs the onEach above; if the room is in Input it clears the
            // option first, and the postValue below then wins because it is applied afterwards.
            val room = bubblesFlow.firstOrNull() ?: return@launch
            rennoVanRepository.updateRoomState(room.id, RennoVanRoomState.Loading)
            currentOptionStateLiveData.postValue(option)
            // The egg count is sent as index and the gold as count, with missing gold sent as 0.
            BubbleSender.sendAckProgress(
                id = PlayControl.scenarioId,
                ackId = GameState.pendingAckId,
                index = option.eggCount,
                count = option.gold ?: 0
            )
        }
    }

    /**
     * The ack is sent first, so if no room is emitted the ack has gone out while the message,
     * state change and timer restart are all skipped.
     */
    fun sendUserMessage(text: String) {
        viewModelScope.launch {
            // 1. ACK 전송
            BubbleSender.sendInput(
                id = PlayControl.scenarioId,
                ackId = GameState.pendingAckId,
                message = text
            )
            // 2. 유저 말풍선 저장
            rennoVanRepository.addMessage(
                RennoVanMessage(
                    id = 0,
                    scenarioId = PlayControl.scenarioId,
                    roomId = bubblesFlow.firstOrNull()?.id ?: return@launch,
                    who = "user",
                    message = text,
                    timestamp = System.currentTimeMillis()
                )
            )
            // 3. 방 상태 → LoadingFanReaction
            rennoVanRepository.updateRoomState(
                bubblesFlow.firstOrNull()?.id ?: return@launch,
                RennoVanRoomState.LoadingFanReaction
            )
            // 4. 타이머 재시작
            restartTimer()
        }
    }

    /**
     * Follows the same four steps as sendUserMessage but acknowledges with sendOkMessage and
     * signals progress before launching.
     */
    fun sendNarratorMessage(text: String) {
        // An empty string on `firstUserMessageSubject` drives `progressLiveData` before the ack goes out.
        GameState.firstUserMessageSubject.onNext("")
        viewModelScope.launch {
            // 1. ACK 전송
            BubbleSender.sendOkMessage(
                id = PlayControl.scenarioId,
                ackId = GameState.pendingAckId,
                message = text
            )
            // 2. 유저 말풍선 저장
            rennoVanRepository.addMessage(
                RennoVanMessage(
                    id = 0,
                    scenarioId = PlayControl.scenarioId,
                    roomId = bubblesFlow.firstOrNull()?.id ?: return@launch,
                    who = "user",
                    message = text,
                    timestamp = System.currentTimeMillis()
                )
            )
            // 3. 방 상태 → LoadingFanReaction
            rennoVanRepository.updateRoomState(
                bubblesFlow.firstOrNull()?.id ?: return@launch,
                RennoVanRoomState.LoadingFanReaction
            )
            // 4. 타이머 재시작
            restartTimer()
        }
    }
}
