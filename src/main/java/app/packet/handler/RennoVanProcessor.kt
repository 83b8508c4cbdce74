/*
 * Dispatches incoming RennoVan packets by their sub string to handlers that store the packet's ack
 * id in GameState, sometimes send an ack back through BubbleSender, and then launch IO coroutines
 * that update room state, counts and messages in RennoVanRepository. Fan reactions drive one
 * sender job, swapped under senderMutex, that cancels any earlier sender and adds the parsed
 * bubbles to the room in paced batches. A purchase offer from req_purchase_message is held in
 * purchaseMessageInfo and surfaces only on a timer started by a fan reaction; stopped clears it,
 * cancels the sender, ends the scenario's open rooms and rewrites the pending message with hasEnd
 * set. Each handler launches its own coroutine without waiting for the others, so their work can
 * interleave except where the mutex and cancelAndJoin order it.
 */
package app.packet.handler

import android.util.Log
import app.rennovan.repository.RennoVanRepository
import app.bubble.model.RennoVanMessage
import app.bubble.model.RennoVanRoomState
import app.bubble.model.BubbleFanReaction
import app.bubble.model.BubblePurchaseMessageInfo
import app.tortetro.PlayScenarioDao2
import app.tortetro.PlayUserRepository
import app.image.ForumMessageParser
import app.packet.PlayPacketFactory
import app.play.PlayControl
import app.state.GameState
import app.util.AppUtils
import app.response.parser.ShopCurrencyParser
import state.ChatStateHolder
import analytics.AnalyticsLogger
import com.jalnelia.picka.R
import com.jalnelia.picka.model.play.message.Message
import com.jalnelia.picka.model.system.Packet
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import oneshot.OneShot
import outbound.BubbleSender
import playstate.BubbleMode
import scenario6.BubblePacketBuilder
import timing.ReactionVelocityModel

/**
 * Routes RennoVan packets by their sub value and mirrors them into room state held by the
 * repository. Each sub type updates the room picked by GameState.selectedRoomId when its coroutine
 * runs.
 */
class RennoVanProcessor(
    private val rennoVanRepository: RennoVanRepository,
    private val scenarioRepository: PlayScenarioDao2,
    userRepository: PlayUserRepository,
    ioScope: CoroutineScope
) : BatteryCurrencyHandler(userRepository, ioScope) {

    /**
     * A scope of its own on Dispatches.IO, separate from the ioScope handed to the base class;
     * every handler here launches into it.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Written by req_purchase_message and set back to null by the delayed fan-reaction coroutine
     * or by stopped, so one offer is delivered at most once by the shown code.
     */
    private var purchaseMessageInfo: BubblePurchaseMessageInfo? = null

    /**
     * The latest bubble sender; fan reactions replace it and stopped cancels it.
     */
    private var job: Job? = null

    /**
     * Makes cancel-old-then-assign-new one step, so a second fan reaction cannot swap the job
     * while the first swap is still joining.
     */
    private val senderMutex = Mutex()

    /**
     * Each value is compared with packet.sub in handle.
     */
    enum class PacketType(val value: String) {
        REQ_START("req_start"),
        REQ_OK_MSG("req_ok_msg"),
        FAN_REACTION("fan_reaction"),
        REQ_INPUT("req_input"),
        UPDATE_SUBSCRIBER_COUNT("update_subscriber_count"),
        UPDATE_MESSAGE_COUNT("update_message_count"),
        REQ_PURCHASE_MESSAGE("req_purchase_message"),
        PURCHASE_MESSAGE_OK("purchase_message_ok"),
        PURCHASE_MESSAGE_FAIL("purchase_message_fail"),
        STOPPED("stopped")
    }

    override fun handle(packet: Packet) {
        // There is no else branch: a sub matching none of these is ignored and no ack id is saved.
        when (packet.sub) {
            PacketType.REQ_START.value -> processReqStart(packet)
            PacketType.REQ_OK_MSG.value -> processReqOkMsg(packet)
            PacketType.FAN_REACTION.value -> processFanReaction(packet)
            PacketType.REQ_INPUT.value -> processReqInput(packet)
            PacketType.UPDATE_SUBSCRIBER_COUNT.value -> processUpdateSubscriberCount(packet)
            PacketType.UPDATE_MESSAGE_COUNT.value -> processUpdateMessageCount(packet)
            PacketType.REQ_PURCHASE_MESSAGE.value -> processReqPurchaseMessage(packet)
            PacketType.PURCHASE_MESSAGE_OK.value -> processPurchaseMessageOk(packet)
            PacketType.PURCHASE_MESSAGE_FAIL.value -> processPurchaseMessageFail(packet)
            PacketType.STOPPED.value -> processStopped(packet)
        }
    }

    private fun processReqStart(packet: Packet) {
        Log.d(TAG, "processReqStart:\t$packet")
        // Parsing runs on the caller's thread before the launch, so a parse failure surfaces from
        // handle itself.
        val message = PlayPacketFactory.parseBubbleMessage(packet.value)
        scope.launch {
            val state = PlayControl.playState
            // A repeated req_start while already in RennoVanMode does not replace pendingMessage
            // or send a second enter signal.
            if (state !is BubbleMode.RennoVanMode) {
                PlayControl.playState = BubbleMode.RennoVanMode
                PlayControl.pendingMessage = message
                ChatStateHolder.enterSignal.onNext(OneShot(message))
            }

            // Runs on every req_start, including repeats that skip the mode switch above.
            scenarioRepository.updateScenarioStatus(PlayControl.scenarioId, "waiting")

            // Uses the scenario and room ids from the parsed message rather than
            // PlayControl.scenarioId or the selected room.
            PlayControl.recordMessageBody(
                message.scenarioId,
                message.roomId,
                AppUtils.getStringRes(R.string.message_ai_bubble)
            )
        }
    }

    private fun processReqOkMsg(packet: Packet) {
        Log.d(TAG, "processReqOkMsg:\t$packet")
        // A missing or non-map bubble_msg_info returns before saveAckId, leaving the previous
        // pending ack id in place.
        val messageInfoValue =
            packet.value["bubble_msg_info"] as? Map<String, Any> ?: return
        val info = BubblePacketBuilder.parseFirstMessageAck(messageInfoValue)
        saveAckId(info.ackId)

        scope.launch {
            GameState.firstUserMessageSubject.onNext(info.firstUserMessage)

            // selectedRoomId is read when the coroutine runs, not when the packet arrived, so it
            // targets whichever room is selected then.
            val roomId = GameState.selectedRoomId
            rennoVanRepository.updateRoomState(roomId, RennoVanRoomState.OkMsg)
        }
    }

    private fun processFanReaction(packet: Packet) {
        Log.d(TAG, "processFanReaction:\t$packet")
        val fanReactionValue =
            packet.value["bubble_fan_reaction_info"] as? Map<String, Any> ?: return
        val info = BubblePacketBuilder.parseReactionAck(fanReactionValue)
        saveAckId(info.ackId)
        // The ack goes out at once, before any bubble is shown.
        BubbleSender.sendFanReactionAck(PlayControl.scenarioId, info.ackId)

        scope.launch {
            val roomId = GameState.selectedRoomId
            // Converts to seconds, e.g. 12_345 becomes 12; launchBubbleSender later overwrites
            // each timestamp with the current time in milliseconds.
            val ts = info.timestamp / 1000
            val messages = info.reactions.map { fan ->
                buildBubble(PlayControl.scenarioId, roomId, fan, ts)
            }

            // pause() supplies how long to wait before sending; with no countdown timer the wait
            // is 0.
            val delayTime = GameState.countdownTimer?.pause() ?: 0L
            Log.d(TAG, "processFanReaction:\tdelayTime: $delayTime")
            delay(delayTime)

            senderMutex.withLock {
                // Waits for the previous sender to stop; bubbles it already added stay in the room
                // and its unsent ones are dropped.
                job?.cancelAndJoin()
                job = launchBubbleSender(roomId, messages)
            }
            // The logged cause is null on normal completion and a CancellationException when a
            // later reaction or stopped cancels the job.
            job?.invokeOnCompletion {
                Log.d(TAG, "processFanReaction:\t$it")
            }
            Log.d(TAG, "processFanReaction:\tstart")
            job?.start()
        }

        // After 5 s, a purchase offer stored by req_purchase_message is handed to purchaseMessageInfoSubject
        // once. Clearing it first means a later reaction or stop cannot deliver it again.
        scope.launch {
            delay(5_000L)
            val bubbleInfo = purchaseMessageInfo ?: return@launch

            purchaseMessageInfo = null
            GameState.purchaseMessageInfoSubject.onNext(bubbleInfo)

            val roomId = GameState.selectedRoomId
            rennoVanRepository.updateRoomState(roomId, RennoVanRoomState.MessageExhausted)
        }
    }

    private fun processReqInput(packet: Packet) {
        Log.d(TAG, "processReqInput:\t$packet")
        // The ack id is cast directly, so a missing or non-string ack_id throws here before
        // anything is saved.
        val ackId = packet.value["ack_id"] as String
        saveAckId(ackId)

        scope.launch {
            val roomId = GameState.selectedRoomId
            rennoVanRepository.updateRoomState(roomId, RennoVanRoomState.Input)
        }
    }

    private fun processUpdateSubscriberCount(packet: Packet) {
        Log.d(TAG, "processUpdateSubscriberCount:\t$packet")
        val messageInfoValue =
            packet.value["bubble_subscriber_count_info"] as? Map<String, Any> ?: return
        val info = BubblePacketBuilder.parseSubscriberCountAck(messageInfoValue)
        saveAckId(info.ackId)
        BubbleSender.sendSubscriberCountAck(PlayControl.scenarioId, info.ackId)

        scope.launch {
            val subscriberCount = info.subscriberCount
            val roomId = GameState.selectedRoomId
            // Negative counts are clamped, e.g. -3 stores 0 and 7 stores 7.
            val newCount = max(0, subscriberCount)
            rennoVanRepository.updateRoomSubscriberCount(roomId, newCount)
        }
    }

    private fun processUpdateMessageCount(packet: Packet) {
        Log.d(TAG, "processUpdateMessageCount:\t$packet")
        val messageCountInfoValue =
            packet.value["bubble_message_count_info"] as? Map<String, Any> ?: return
        val info = BubblePacketBuilder.parseMessageCountAck(messageCountInfoValue)
        saveAckId(info.ackId)

        scope.launch {
            val messageCount = info.messageCount
            val roomId = GameState.selectedRoomId
            val newCount = max(0, messageCount)
            // The message count is stored in the room's eggCount field.
            rennoVanRepository.updateRoomEggCount(roomId, newCount)
        }
    }

    private fun processReqPurchaseMessage(packet: Packet) {
        Log.d(TAG, "processReqPurchaseMessage:\t$packet")
        // Nothing is launched; the offer waits for a fan reaction's 5 s timer and replaces any
        // offer not yet delivered.
        val info = packet.value["bubble_purchase_message_info"] as? Map<String, Any?> ?: return
        val messageInfo = BubblePacketBuilder.parsePurchaseListAck(info)
        saveAckId(messageInfo.ackId)
        purchaseMessageInfo = messageInfo
    }

    private fun processPurchaseMessageOk(packet: Packet) {
        Log.d(TAG, "processPurchaseMessageOk:\t$packet")

        scope.launch {
            val roomId = GameState.selectedRoomId
            // With no stored room the count, currency and narrator line are all skipped.
            val room = rennoVanRepository.getRoom(roomId) ?: return@launch
            val messageCountBefore = room.eggCount
            // The count is read as a Double and truncated by toInt.
            val messageCountAfter = (packet.value["message_count"] as Double).toInt()
            rennoVanRepository.updateRoomEggCount(roomId, messageCountAfter)
            // Gold parsed from the same packet goes to the base class's applyCurrency.
            applyCurrency(ShopCurrencyParser.parseGold(packet.value))

            // The gain shown to the user, e.g. eggCount 2 before and message_count 12.0 gives 10.
            val newMessageCount = messageCountAfter - messageCountBefore
            val purchaseMessage = AppUtils.getFormattedString(
                R.string.ai_bubble_message_success_purchase_message,
                newMessageCount
            )

            rennoVanRepository.addMessage(
                RennoVanMessage(
                    id = 0,
                    scenarioId = PlayControl.scenarioId,
                    roomId = roomId,
                    who = "narrator",
                    message = purchaseMessage,
                    timestamp = System.currentTimeMillis()
                )
            )
        }
    }

    private fun processPurchaseMessageFail(packet: Packet) {
        Log.d(TAG, "processPurchaseMessageFail:\t$packet")

        scope.launch {
            // The reason is only logged; a missing or non-string reason throws inside this
            // coroutine, so nothing after it runs.
            val reason = packet.value["reason"] as String

            GameState.purchaseMessageFailSubject.onNext(OneShot(true))
            Log.d("PlayProcessor", "processPurchaseMessageFail:\t$reason")

            val roomId = GameState.selectedRoomId
            rennoVanRepository.updateRoomState(roomId, RennoVanRoomState.MessageExhausted)
        }
    }

    private fun processStopped(packet: Packet) {
        Log.d(TAG, "processStopped:\t$packet")
        val ackId = packet.value["ack_id"] as String
        saveAckId(ackId)

        scope.launch {
            // The sender is stopped first so it adds no more bubbles while rooms are being ended.
            job?.cancelAndJoin()
            // Clearing the offer makes a still-pending 5 s fan-reaction timer find nothing.
            purchaseMessageInfo = null
            val rennoVanRooms =
                rennoVanRepository.getRoomsNotEnded(PlayControl.scenarioId)
            rennoVanRooms.forEach { room ->
                rennoVanRepository.updateRoomEggCount(room.id, 0)
                rennoVanRepository.updateRoomState(room.id, RennoVanRoomState.End)
            }

            // Without a pending message from req_start, nothing past here runs and
            // selectedRoomIdSubject is not emitted.
            val pendingMessage = PlayControl.pendingMessage ?: return@launch
            PlayControl.pendingMessage = null
            // pendingMessage is already null by now, so a body that fails to parse is dropped for
            // good.
            val bubbleInfo = ForumMessageParser.parseBubbleInfo(pendingMessage.body) ?: return@launch

            val delayedBubbleInfo = bubbleInfo.copy(hasEnd = true)
            rennoVanRepository.addMessage(
                RennoVanMessage(
                    id = 0,
                    scenarioId = PlayControl.scenarioId,
                    roomId = GameState.selectedRoomId,
                    who = "narrator",
                    message = delayedBubbleInfo.lastMessage,
                    timestamp = System.currentTimeMillis()
                )
            )

            val delayedMessage = pendingMessage.copy(
                body = ForumMessageParser.serializeBubbleInfo(delayedBubbleInfo).toString()
            )
            // notify = false, and applyMessage gets countUnread = false.
            storeMessage(delayedMessage)
            // Re-emits the current selected room id after the rewritten message is stored.
            GameState.selectedRoomIdSubject.onNext(GameState.selectedRoomId)
        }
    }

    // Feeds the fan messages into the room in batches paced by the velocity model until all are sent or the room ends.
    private fun CoroutineScope.launchBubbleSender(
        roomId: Int,
        messages: List<RennoVanMessage>
    ) = async {
        // Called with the message count and the round number, giving how many bubbles to release
        // that round.
        val velocityFunction = ReactionVelocityModel.createRandomVelocityFunction()

        // Kept as a Double so fractional velocities add up across rounds: with 10 messages at 2.5
        // per round, the rounds send 0 until 2, 2 until 5, 5 until 7, then 7 until 10, and the
        // loop breaks.
        var sentCount = 0.0
        var elapsedSeconds = 0

        // The first room read waits 60 ms, and so does each later round; elapsedSeconds advances
        // once per round, not once per wall-clock second.
        delay(60)
        var room = rennoVanRepository.getRoom(roomId)

        // A null room gives a null state, which is not End, so the loop keeps running if the room
        // is missing.
        while (isActive && room?.state != RennoVanRoomState.End) {
            val velocity = velocityFunction(messages.size, elapsedSeconds).toDouble()

            val from = sentCount.toInt()
            val untilMsg = minOf((sentCount + velocity).toInt(), messages.size)
            val newMessages = messages.subList(from, untilMsg).map {
                it.copy(timestamp = System.currentTimeMillis())
            }

            rennoVanRepository.addMessages(newMessages)
            // An empty list also ends here on the first round, after adding an empty batch.
            if (untilMsg == messages.size) {
                break
            }

            sentCount += velocity
            // Stops before elapsedSeconds++ would overflow past Int.MAX_VALUE.
            if (elapsedSeconds == Int.MAX_VALUE) {
                break
            }
            elapsedSeconds++

            delay(60)
            room = rennoVanRepository.getRoom(roomId)
        }
    }

    /**
     * The first parameter is stored as scenarioId. The caller passes PlayControl.scenarioId.
     */
    private fun buildBubble(
        scenarioId: Int,
        roomId: Int,
        fan: BubbleFanReaction,
        messageTime: Long
    ): RennoVanMessage {
        // The fan's fanId is stored as who, and messageTime is stored as the timestamp.
        return RennoVanMessage(
            id = 0,
            scenarioId = scenarioId,
            roomId = roomId,
            who = fan.fanId,
            message = fan.message,
            timestamp = messageTime
        )
    }

    private fun saveAckId(ackId: String) {
        // A single slot in GameState: each handler overwrites it, so the last packet handled wins.
        GameState.pendingAckId = ackId
    }

    private fun storeMessage(message: Message) {
        // When roomManager is null the message is not applied, but it is still displayed and
        // logged.
        PlayControl.roomManager?.applyMessage(message, countUnread = false)
        PlayControl.displayMessage(message, notify = false)
        AnalyticsLogger.logPlayReceiveMessage(message)
    }

    companion object {
        private const val TAG = "RennoVanProcessor"
    }
}
