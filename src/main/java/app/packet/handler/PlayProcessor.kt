/*
 * Dispatches incoming play packets by their sub string to handlers that parse the packet value,
 * update the shared PlayControl state, push values onto ChatStateHolder subjects, write scenario
 * status through the scenario DAO and send some acknowledgements back through RequestSender or
 * CallSender. PlayControl.playState works as a mode switch: select, input, reply, wait and paywall
 * packets each set a BubbleMode, and a done-wait packet or a successful paywall gold use sets it
 * back to StartedMode. Wait and paywall follow the same pattern. The mode is entered once, a
 * notification is shown when the packet's room is not the open room, the status is set to
 * "waiting" and a placeholder body is recorded. Leaving either mode reloads the room's messages so
 * that a real last body replaces the placeholder. Gold results from code, call and paywall packets
 * all go through applyCurrency before their own signal is emitted.
 */
package app.packet.handler

import analytics.AnalyticsLogger
import android.content.Context
import android.util.Log
import app.tortetro.PlayMessageDao2
import app.tortetro.PlayScenarioDao2
import app.tortetro.PlayUserRepository
import app.home.mapper.PaywallManager
import app.image.ForumMessageParser
import app.packet.CallPacketFactory
import app.packet.CodePacketFactory
import app.packet.PlayPacketFactory
import app.packet.PlaySpeedApi
import app.packet.RoomPackets
import app.paywall.PaywallInfo
import app.paywall.PaywallReason
import app.play.PlayControl
import app.response.parser.ShopCurrencyParser
import app.scenario.parse.ScenarioPacketParser
import app.story.catalog.VisibilityLevel
import app.vibration.Vibration
import state.ChatStateHolder
import com.jalnelia.picka.R
import com.jalnelia.picka.model.play.forum.ForumMessageValue
import com.jalnelia.picka.model.play.message.Message
import com.jalnelia.picka.model.play.room.PlayRoom
import com.jalnelia.picka.model.system.Packet
import gold.GoldInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import message.MessageDirection
import messagetype.MessageType
import notification.PlayNotificationManager
import oneshot.OneShot
import org.json.JSONObject
import outbound.CallSender
import outbound.RequestSender
import playstate.BubbleMode
import com.jalnelia.picka.data.protocol.model.WaitInfo

/**
 * Passes userRepository and ioScope to BatteryCurrencyHandler and keeps appContext for string
 * resources. The scenario DAO is used for status writes and the message DAO for reloading room
 * bodies.
 */
class PlayProcessor(
    private val appContext: Context,
    userRepository: PlayUserRepository,
    private val scenarioRepository: PlayScenarioDao2,
    private val messageRepository: PlayMessageDao2,
    ioScope: CoroutineScope
) : BatteryCurrencyHandler(userRepository, ioScope) {
    /**
     * Compares packet.sub with each PacketType wire value. The when has no else branch, so a sub
     * that matches none of them is ignored without any error.
     */
    override fun handle(packet: Packet) {
        when (packet.sub) {
            PacketType.MSG.value -> processMessage(packet)
            PacketType.REQ_OK_MSG.value -> processReqOkMessage(packet)
            PacketType.REQ_SELECT.value -> processReqSelect(packet)
            PacketType.WAIT.value -> processWait(packet)
            PacketType.DONE_WAIT.value -> processDoneWait(packet)
            PacketType.FAIL_WAKE_UP.value -> processFailWakeUp(packet)
            PacketType.TIMEOUT_SELECT.value -> processTimeOutSelect(packet)
            PacketType.ENTER.value -> processEnter(packet)
            PacketType.LEAVE.value -> processLeave(packet)
            PacketType.INPUT.value -> processInput(packet)
            PacketType.PING.value -> processPing()
            PacketType.PLAY_SPEED.value -> processPlaySpeed(packet)
            PacketType.REQ_CODE.value -> processReqCode(packet)
            PacketType.OK_CODE_CHECK.value -> processOkCodeCheck()
            PacketType.FAIL_CODE_CHECK.value -> processFailCodeCheck(packet)
            PacketType.OK_CODE_GOLD.value -> processOkCodeUserGold(packet)
            PacketType.FAIL_CODE_GOLD.value -> processFailCodeUserGold(packet)
            PacketType.REQ_CALL.value -> processReqCall(packet)
            PacketType.REQ_CALLBACK.value -> processReqCallback(packet)
            PacketType.REQ_USER_CALL.value -> processReqUserCall(packet)
            PacketType.OK_CALL_GOLD.value -> processOkCallUserGold(packet)
            PacketType.FAIL_CALL_GOLD.value -> processFailCallUserGold(packet)
            PacketType.CALL_COMPLETED.value -> processCallCompleted()
            PacketType.REQ_UNCOMPLETED_CALL.value -> processReqUncompletedCall(packet)
            PacketType.PAYWALL.value -> processPayWall(packet)
            PacketType.OK_PAYWALL_USE_GOLD.value -> processOkPayWallUserGold(packet)
            PacketType.FAIL_PAYWALL_USE_GOLD.value -> processFailPayWallUserGold(packet)
            PacketType.REQ_POST.value -> processReqPost(packet)
            PacketType.REQ_COMMENT.value -> processReqComment(packet)

        }
    }

    /**
     * Displays the message first, then acknowledges it with packet type "say" and the message
     * sender. It passes no body type, unlike forum messages.
     */
    private fun processMessage(packet: Packet) {
        val message = PlayPacketFactory.parseMessage(packet.value)
        PlayControl.handleMessage(message)
        sendMessageReport(message.ackId, "say", message.who, null)
    }

    /**
     * Always goes through showWaiting, which decides on its own whether the wait mode is new.
     */
    private fun processWait(packet: Packet) {
        val waitInfo = PlayPacketFactory.parseWaitInfo(packet.value)
        showWaiting(waitInfo)
    }

    /**
     * Rebuilds a WaitInfo from only the scenario id, wait type and room id in the packet. The
     * remaining fields are filled with zeros and false, and both timestamps are set to the current
     * time.
     */
    private fun processDoneWait(packet: Packet) {
        val scenarioId = ScenarioPacketParser.parseScenarioId(packet.value)
        val type = PlayPacketFactory.getWaitType(packet.value)
        val roomId = RoomPackets.parseRoomId(packet.value)
        val info = WaitInfo(
            scenarioId,
            type,
            roomId,
            0,
            0,
            false,
            System.currentTimeMillis(),
            System.currentTimeMillis()
        )
        handleDoneWait(info)
        // The completion is logged only when the wake-up flag is present and false. A missing flag
        // (null) or true skips the analytics call.
        val wakeUp = PlayPacketFactory.getWakeUp(packet.value)
        if (wakeUp != null && !wakeUp) {
            AnalyticsLogger.logPlayWaitComplete(scenarioId, PlayControl.stageId)
        }
    }

    /**
     * Forwards the parsed speed unchanged to the playSpeed subject. It is not wrapped in OneShot,
     * unlike most signals here.
     */
    private fun processPlaySpeed(packet: Packet) {
        val playSpeed = PlaySpeedApi.parsePlaySpeed(packet.value)
        ChatStateHolder.playSpeed.onNext(playSpeed)
    }

    private fun processReqOkMessage(packet: Packet) {
        val message =
            PlayPacketFactory.parseMessage(packet.value)
        onReqOkMsg(message, BubbleMode.ReplyContentMode)
    }

    /**
     * Wraps the select info in a ForumMessageValue with empty text. If selectInfo is null,
     * onReqSelect returns before changing any state.
     */
    private fun processReqSelect(packet: Packet) {
        val selectInfo = PlayPacketFactory.parseSelectInfo(packet.value)
        val value = ForumMessageValue("", null, selectInfo)
        onReqSelect(BubbleMode.ThreadContentMode, value)
    }

    /**
     * Stops only the countdown for the room named in the packet, whichever room is currently open.
     */
    private fun processTimeOutSelect(packet: Packet) {
        val roomId = RoomPackets.parseRoomId(packet.value)
        PlayControl.stopCountdown(roomId)
    }

    /**
     * Enter and leave differ only in the boolean passed to handleEnterLeave. A missing "who" is
     * acknowledged as an empty string instead of failing.
     */
    private fun processEnter(packet: Packet) {
        val inAndOut = RoomPackets.parseInAndOut(packet.value)
        PlayControl.handleEnterLeave(inAndOut, true)
        val who = packet.value["who"]?.toString().orEmpty()
        sendMessageReport(inAndOut.ackId, "say", who, null)
    }

    private fun processLeave(packet: Packet) {
        val inAndOut = RoomPackets.parseInAndOut(packet.value)
        PlayControl.handleEnterLeave(inAndOut, false)
        val who = packet.value["who"]?.toString().orEmpty()
        sendMessageReport(inAndOut.ackId, "say", who, null)
    }

    /**
     * Replies with the current scenario id from PlayControl, not with any id carried by the ping.
     */
    private fun processPing() {
        RequestSender.sendPong(PlayControl.scenarioId)
    }

    /**
     * Passes a null value, which onInput replaces with an empty ForumMessageValue.
     */
    private fun processInput(packet: Packet) {
        val roomId = RoomPackets.parseRoomId(packet.value)
        onInput(roomId, BubbleMode.ContentMode, null)
    }

    /**
     * The "who" and "type" casts throw if either key is missing or is not a string. Type is
     * checked before who, so a "user" packet of type "input" or "select" takes the input or select
     * branch and never the reply branch.
     */
    private fun processReqComment(packet: Packet) {
        val who = packet.value["who"] as String
        val type = packet.value["type"] as String
        if (type == "input") {
            val value = packet.value["value"] as Map<*, *>
            // The value map is serialised back to JSON for the parser. If parsing returns null the
            // method returns at once, so the debug log below is skipped for that case.
            val inputValue = ForumMessageParser.parse(JSONObject(value).toString()) ?: return
            val roomId = RoomPackets.parseRoomId(packet.value)
            onInput(roomId, BubbleMode.ContentMode.ContentCommentMode, inputValue)
        } else if (type == "select") {
            val value = PlayPacketFactory.parseForumMessage(packet)
            onReqSelect(BubbleMode.ThreadContentMode.ThreadCommentMode, value)
        } else if (who == "user") {
            val message =
                PlayPacketFactory.buildMessageOfType(packet.value, MessageType.Comment)
            onReqOkMsg(message, BubbleMode.ReplyContentMode.ReplyCommentMode)
        } else {
            val message =
                PlayPacketFactory.buildMessageOfType(packet.value, MessageType.Comment)
            PlayControl.handleMessage(message)
            sendMessageReport(message.ackId, type, who, MessageType.Comment)
        }
        Log.d(TAG, "processComment:\t$packet")
    }

    /**
     * Mirrors processReqComment step for step, using the Post body type and the post variants of
     * each BubbleMode.
     */
    private fun processReqPost(packet: Packet) {
        val who = packet.value["who"] as String
        val type = packet.value["type"] as String
        if (type == "input") {
            val value = packet.value["value"] as Map<*, *>
            val inputValue = ForumMessageParser.parse(JSONObject(value).toString()) ?: return
            val roomId = RoomPackets.parseRoomId(packet.value)
            onInput(roomId, BubbleMode.ContentMode.ContentPostMode, inputValue)
        } else if (type == "select") {
            val value = PlayPacketFactory.parseForumMessage(packet)
            onReqSelect(BubbleMode.ThreadContentMode.ThreadPostMode, value)
        } else if (who == "user") {
            val message =
                PlayPacketFactory.buildMessageOfType(packet.value, MessageType.Post)
            onReqOkMsg(message, BubbleMode.ReplyContentMode.ReplyPostMode)
        } else {
            val message =
                PlayPacketFactory.buildMessageOfType(packet.value, MessageType.Post)
            PlayControl.handleMessage(message)
            sendMessageReport(message.ackId, type, who, MessageType.Post)
        }
        Log.d(TAG, "processPost:\t$packet")
    }

    /**
     * Builds the callback message with the current stage id and two localized body texts, then
     * only displays it. No acknowledgement is sent for this packet.
     */
    private fun processReqCallback(packet: Packet) {
        val callbackMessage = PlayPacketFactory.buildCallbackMessage(
            packet.value,
            PlayControl.stageId,
            appContext.getString(R.string.message_body_type_callback_miss),
            appContext.getString(R.string.message_body_type_callback_cancel)
        )
        PlayControl.handleMessage(callbackMessage)
    }

    /**
     * The message is displayed before CallSender confirms it, using the scenario id and ack id of
     * the built message rather than PlayControl's.
     */
    private fun processReqUncompletedCall(packet: Packet) {
        val callMessage = PlayPacketFactory.buildUncompletedCallMessage(
            packet.value,
            PlayControl.stageId,
            appContext.getString(R.string.message_body_type_call_pass),
            appContext.getString(R.string.message_body_type_call_complete)
        )
        PlayControl.handleMessage(callMessage)
        CallSender.sendOkUncompletedCall(callMessage.scenarioId, callMessage.ackId)
    }

    /**
     * The "reason" cast throws if the key is absent. A reason that matches none of the three
     * FailReason values is ignored.
     */
    private fun processFailWakeUp(packet: Packet) {
        val reason = packet.value["reason"] as String
        // WRONG_GOLD re-parses the same payload as a WaitInfo, and onWrongGold applies it only
        // while in wait mode. NO_GOLD passes the parsed gold, which may be null, to applyCurrency.
        if (reason == FailReason.WRONG_GOLD.value) onWrongGold(PlayPacketFactory.parseWaitInfo(packet.value))
        else if (reason == FailReason.NO_GOLD.value) applyCurrency(ShopCurrencyParser.parseGold(packet.value))
        else if (reason == FailReason.ERROR.value) AnalyticsLogger.logPlayWaitUnlockError(
            PlayControl.scenarioId, PlayControl.stageId
        )
    }

    /**
     * Both call request types share onCallRequest and are not told apart past the dispatch.
     */
    private fun processReqCall(packet: Packet) = onCallRequest(packet)

    private fun processReqUserCall(packet: Packet) = onCallRequest(packet)

    /**
     * Currency is applied before themeSignal fires, so subscribers already see the updated
     * balance. The success variant emits true and the failure variant below emits false.
     */
    private fun processOkCallUserGold(packet: Packet) {
        applyCurrency(ShopCurrencyParser.parseGold(packet.value))
        ChatStateHolder.themeSignal.onNext(OneShot(true))
    }

    private fun processFailCallUserGold(packet: Packet) {
        applyCurrency(ShopCurrencyParser.parseGold(packet.value))
        ChatStateHolder.themeSignal.onNext(OneShot(false))
    }

    /**
     * Code packets only feed ChatStateHolder subjects and do not change playState.
     */
    private fun processReqCode(packet: Packet) {
        val codeInfo = CodePacketFactory.parseCodeInfo(packet.value)
        ChatStateHolder.codeInfo.onNext(codeInfo)
    }

    /**
     * The reason cast throws if "reason" is absent. The raw string is forwarded without being
     * mapped to an enum.
     */
    private fun processFailCodeCheck(packet: Packet) {
        val reason = packet.value["reason"] as String
        ChatStateHolder.codeCheckFailReason.onNext(OneShot(reason))
    }

    private fun processOkCodeCheck() {
        ChatStateHolder.codeCheckOk.onNext(OneShot(true))
    }

    /**
     * Applies currency before nicknameSignal, in the same order as the call gold handlers, with
     * true for success and false for failure.
     */
    private fun processOkCodeUserGold(packet: Packet) {
        applyCurrency(ShopCurrencyParser.parseGold(packet.value))
        ChatStateHolder.nicknameSignal.onNext(OneShot(true))
    }

    private fun processFailCodeUserGold(packet: Packet) {
        applyCurrency(ShopCurrencyParser.parseGold(packet.value))
        ChatStateHolder.nicknameSignal.onNext(OneShot(false))
    }

    /**
     * Emits a plain Boolean, not a OneShot, on callCompleted.
     */
    private fun processCallCompleted() {
        ChatStateHolder.callCompleted.onNext(true)
    }

    /**
     * A null result from parsePaywallInfo is dropped, and then no paywall analytics is logged
     * either.
     */
    private fun processPayWall(packet: Packet) {
        val wallInfo = PaywallManager.parsePaywallInfo(packet.value)
        if (wallInfo != null) {
            onPaywallInfo(wallInfo)
            AnalyticsLogger.logGetPaywallPaidStory(PlayControl.scenarioId, PlayControl.stageId)
        }
    }

    private fun processOkPayWallUserGold(packet: Packet) {
        // A null gold result returns before any state change, so playState stays PaywallMode and
        // the stored wall is kept.
        val goldInfo = ShopCurrencyParser.parseGold(packet.value) ?: return
        applyCurrency(goldInfo)
        resumeAfterGoldUse(goldInfo)
    }

    private fun processFailPayWallUserGold(packet: Packet) {
        // Matches the reason against each PaywallReason value. A missing or unknown reason falls
        // back to ERROR, so "x" and an absent key both emit ERROR.
        val reason = PaywallReason.entries.find {
            it.value == packet.value["reason"]
        } ?: PaywallReason.ERROR
        ChatStateHolder.hideSignal.onNext(OneShot(reason))
    }

    /**
     * Reports receipt of a message by ack id, tagged with the current scenario id.
     */
    private fun sendMessageReport(ackId: String, packetType: String, who: String, bodyType: MessageType?) {
        RequestSender.sendAck(PlayControl.scenarioId, ackId, packetType, who, bodyType)
    }

    /**
     * Public so callers other than processWait can reach it. The mode check means a repeated wait
     * packet while already in WaitMode neither overwrites scenarioState nor re-emits waitSignal,
     * but the notification, status and body steps below still run every time.
     */
    fun showWaiting(waitInfo: WaitInfo) {
        if (PlayControl.playState != BubbleMode.WaitMode) {
            PlayControl.playState = BubbleMode.WaitMode
            PlayControl.scenarioState = waitInfo
            ChatStateHolder.waitSignal.onNext(OneShot(waitInfo))
        }
        // The notification is raised only when the wait belongs to a room other than the open one.
        // Its timestamp is 0L, whereas the paywall notification uses the current time.
        if (PlayControl.roomId != waitInfo.roomId) {
            PlayNotificationManager.showNotification(
                Message(
                    "",
                    waitInfo.scenarioId,
                    "",
                    MessageDirection.Recv.value,
                    waitInfo.roomId,
                    appContext.getString(R.string.play_notify),
                    MessageType.Info.value,
                    appContext.getString(R.string.message_waiting),
                    0L
                )
            )
        }
        // The title is updated under the current scenario id, not the scenario id of the wait.
        scenarioRepository.updateScenarioStatus(PlayControl.scenarioId, "waiting")
        // Stores the localized waiting text as the room's last body. handleDoneWait later replaces
        // it through loadMessages.
        PlayControl.recordMessageBody(
            waitInfo.scenarioId, waitInfo.roomId, appContext.getString(R.string.message_waiting)
        )
    }

    /**
     * Leaves wait mode and clears the stored WaitInfo before emitting waitDoneSignal. If the current
     * scenario id equals the wait's, the title is set to "running" under it. Otherwise it is set to
     * "done_wait" under the wait's scenario id. Returns the handle from loadMessages, which refreshes the
     * room's last body.
     */
    private fun handleDoneWait(waitInfo: WaitInfo): Disposable {
        // State is cleared before waitDoneSignal fires, so subscribers never see WaitMode together
        // with the done signal.
        PlayControl.playState = BubbleMode.StartedMode
        PlayControl.scenarioState = null
        ChatStateHolder.waitDoneSignal.onNext(OneShot(waitInfo))
        if (PlayControl.scenarioId == waitInfo.scenarioId) {
            scenarioRepository.updateScenarioStatus(PlayControl.scenarioId, "running")
        } else {
            scenarioRepository.updateScenarioStatus(waitInfo.scenarioId, "done_wait")
        }
        return loadMessages(waitInfo.scenarioId, waitInfo.roomId)
    }

    /**
     * The order matters. Mode, current message and read time are set, updateRoom may insert the
     * message into another room, and the "writing" placeholder is recorded before okMessageSignal
     * fires, so subscribers read an already updated PlayControl.
     */
    private fun onReqOkMsg(message: Message, replyMode: BubbleMode) {
        PlayControl.playState = replyMode
        PlayControl.currentMessage = message
        PlayControl.lastReadTime = message.timestamp
        updateRoom(message)
        PlayControl.recordMessageBody(message.scenarioId, message.roomId, appContext.getString(R.string.message_writing))
        ChatStateHolder.okMessageSignal.onNext(OneShot(message))
    }

    /**
     * Returns without changing anything when the value carries no select info.
     */
    private fun onReqSelect(threadMode: BubbleMode, value: ForumMessageValue) {
        val selectInfo = value.selectInfo ?: return
        PlayControl.playState = threadMode
        PlayControl.selectInfo = selectInfo
        PlayControl.lastReadTime = selectInfo.timestamp
        // A countdown starts only for a positive maxTime. Zero or a negative value leaves the
        // selection untimed.
        if (selectInfo.maxTime > 0) PlayControl.startCountdown(selectInfo.roomId, selectInfo.maxTime)
        // selectRequest is a plain field assigned before the signal, so a subscriber of
        // selectInfoSignal can read it.
        ChatStateHolder.selectRequest = value
        ChatStateHolder.selectInfoSignal.onNext(OneShot(selectInfo))
        PlayControl.recordMessageBody(
            selectInfo.scenarioId, selectInfo.roomId, appContext.getString(R.string.message_selecting)
        )
        if (PlayControl.playType == VisibilityLevel.Tutorial.value) {
            AnalyticsLogger.logTutorialSelectRequest(selectInfo.scenarioId)
        }
    }

    /**
     * The room id is stored in PlayControl.stageIndex. A null value is replaced by an empty
     * ForumMessageValue, so inputRequest subscribers always receive a non-null value.
     */
    private fun onInput(
        roomId: Int,
        mode: BubbleMode,
        value: ForumMessageValue?
    ) {
        PlayControl.playState = mode
        PlayControl.stageIndex = roomId
        ChatStateHolder.inputRequest.onNext(OneShot(value ?: ForumMessageValue("", null, null)))
        if (PlayControl.playType == VisibilityLevel.Tutorial.value) {
            AnalyticsLogger.logTutorialInputRequest()
        }
    }

    /**
     * Takes effect only in WaitMode. There it replaces the stored wait info and emits it unwrapped
     * on expandSignal; in any other mode the call does nothing.
     */
    private fun onWrongGold(waitInfo: WaitInfo) {
        val currentState = PlayControl.playState
        if (currentState == BubbleMode.WaitMode) {
            PlayControl.scenarioState = waitInfo
            ChatStateHolder.expandSignal.onNext(waitInfo)
        }
    }

    /**
     * Both the subscribe and doOnComplete callbacks record body for this room. Messages with direction Narr or Save,
     * or body type Line, are dropped, and the last remaining body wins. For example, bodies "hi"
     * (Recv), "..." (Narr) and "bye" (Line) record "hi". An empty list, or one where every message
     * is filtered out, records "".
     */
    private fun loadMessages(scenarioId: Int, roomId: Int): Disposable {
        // body is shared by the subscribe lambda and doOnComplete. The query runs on the io
        // scheduler and results are handled on the main thread.
        var body = ""
        return messageRepository.getMessages(scenarioId, roomId).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnComplete { PlayControl.recordMessageBody(scenarioId, roomId, body) }.subscribe {
                // An empty emission leaves body as it was, so it keeps the value from an earlier
                // emission, or "" if there was none, before being recorded again.
                if (it.isNotEmpty()) {
                    body = it.filter {
                        it.type != MessageDirection.Narr.value &&
                                it.type != MessageDirection.Save.value &&
                                it.bodyType != MessageType.Line.value
                    }.map {
                        it.body
                    }.let {
                        // After filtering, bodies ["hi", "ok"] give "ok". A list in which every
                        // message was filtered out gives "".
                        if (it.isNotEmpty()) it.last() else ""
                    }
                }
                PlayControl.recordMessageBody(scenarioId, roomId, body)
            }
    }

    /**
     * Mirrors showWaiting for paywalls. The mode is entered once and the wall is stored in
     * PlayControl.userState, which resumeAfterGoldUse later reads and clears.
     */
    private fun onPaywallInfo(wallInfo: PaywallInfo) {
        if (PlayControl.playState != BubbleMode.PaywallMode) {
            PlayControl.playState = BubbleMode.PaywallMode
            PlayControl.userState = wallInfo
            ChatStateHolder.scrollToTopSignal.onNext(OneShot(wallInfo))
        }
        if (PlayControl.roomId != wallInfo.roomId) {
            PlayNotificationManager.showNotification(
                Message(
                    "",
                    wallInfo.scenarioId,
                    "",
                    MessageDirection.Recv.value,
                    wallInfo.roomId,
                    appContext.getString(R.string.play_notify),
                    MessageType.Paywall.value,
                    appContext.getString(R.string.message_paywall),
                    System.currentTimeMillis()
                )
            )
        }
        // Like the wait path, this writes "waiting" under the current scenario id, not under the
        // wall's scenario id.
        scenarioRepository.updateScenarioStatus(PlayControl.scenarioId, "waiting")
        PlayControl.recordMessageBody(
            wallInfo.scenarioId, wallInfo.roomId, appContext.getString(R.string.message_paywall)
        )
    }

    /**
     * StartedMode is set even when no wall is stored. In that case the method returns null and
     * skips pinSignal, the status update and the message reload.
     */
    private fun resumeAfterGoldUse(goldInfo: GoldInfo?): Disposable? {
        PlayControl.playState = BubbleMode.StartedMode
        val currentWall = PlayControl.userState ?: return null
        PlayControl.userState = null
        // Emits the stored wall paired with the gold result, so subscribers get both in one value.
        ChatStateHolder.pinSignal.onNext(
            OneShot(
                currentWall to goldInfo
            )
        )
        // Uses the same status rule as handleDoneWait: "running" for the current scenario,
        // otherwise "done_wait" under the wall's scenario id.
        if (PlayControl.scenarioId == currentWall.scenarioId) {
            scenarioRepository.updateScenarioStatus(PlayControl.scenarioId, "running")
        } else {
            scenarioRepository.updateScenarioStatus(currentWall.scenarioId, "done_wait")
        }
        return loadMessages(currentWall.scenarioId, currentWall.roomId)
    }

    /**
     * Recent messages are cleared before the call info is parsed and emitted.
     */
    private fun onCallRequest(packet: Packet) {
        PlayControl.clearRecentMessages()
        val callInfo = CallPacketFactory.parseCallInfo(packet.value)
        ChatStateHolder.callInfoSignal.onNext(OneShot(callInfo))
    }

    /**
     * Inserts the message into its room only after every guard passes. There must be a room
     * manager and a matching room, and the manager must not report false from hasMessages. The
     * room must not be the open one and its state must not equal PlayRoom.getSecondType().
     */
    private fun updateRoom(message: Message) {
        val roomManager = PlayControl.roomManager ?: return
        val room = roomManager.findRoom(message.roomId) ?: return
        // Only an explicit false from hasMessages stops here. Because of the ?. call, a null
        // result continues.
        if (PlayControl.roomManager?.hasMessages() == false) return
        if (PlayControl.roomId == room.roomId) return
        PlayControl.roomManager?.apply {
            val roomState = getRoomState(message.roomId)
            if (roomState != null && roomState == PlayRoom.getSecondType()) return
        }
        // The vibration signal is emitted before the message is inserted into the room.
        ChatStateHolder.vibrationSignal.onNext(Vibration(1))
        PlayControl.insertRoomMessage(room, message, true)
    }

    /**
     * The string values are the wire sub names matched in handle. Changing one stops its packets
     * from being dispatched.
     */
    enum class PacketType(val value: String) {
        MSG("msg"),
        REQ_OK_MSG("req_ok_msg"),
        REQ_SELECT("req_select"),
        WAIT("wait"),
        DONE_WAIT("done_wait"),
        FAIL_WAKE_UP("fail_wake_up"),
        TIMEOUT_SELECT("timeout_select"),
        ENTER("enter"),
        LEAVE("leave"),
        INPUT("input"),
        PING("ping"),
        PLAY_SPEED("play_speed"),
        REQ_CODE("req_code"),
        OK_CODE_CHECK("ok_code_check"),
        FAIL_CODE_CHECK("fail_code_check"),
        OK_CODE_GOLD("ok_code_use_gold"),
        FAIL_CODE_GOLD("fail_code_use_gold"),
        REQ_CALL("req_call"),
        REQ_CALLBACK("req_callback"),
        REQ_USER_CALL("req_user_call"),
        OK_CALL_GOLD("ok_call_use_gold"),
        FAIL_CALL_GOLD("fail_call_use_gold"),
        CALL_COMPLETED("call_completed"),
        REQ_UNCOMPLETED_CALL("req_uncompleted_call"),
        PAYWALL("paywall"),
        OK_PAYWALL_USE_GOLD("ok_paywall_use_gold"),
        FAIL_PAYWALL_USE_GOLD("fail_paywall_use_gold"),
        REQ_POST("req_post"),
        REQ_COMMENT("req_comment")
    }

    /**
     * These values are compared with the "reason" string of fail_wake_up packets in
     * processFailWakeUp.
     */
    enum class FailReason(val value: String) {
        WRONG_GOLD("wrong_gold"),
        NO_GOLD("no_gold"),
        ERROR("error")
    }

    companion object {
        /**
         * Tag used by the debug logs in the post and comment handlers.
         */
        private const val TAG = "PlayProcessor"
    }
}
