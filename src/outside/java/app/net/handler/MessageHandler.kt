/*
 * Dispatches in-play message packets by their sub string. Most branches parse packet.value through
 * Protocol and hand the result to PlayControl or to an AppState subject. Chat messages and
 * enter/leave notices are acknowledged with their ackId after PlayControl handles them. Wait, code
 * and call replies also refresh the gold balance through applyGold. Subs not listed in MessageType
 * are ignored.
 */
package app.net.handler

import app.event.ConsumableEvent
import app.play.PlayControl
import app.protocol.request.AppState
import com.jalnelia.picka_english.data.protocol.Protocol
import com.jalnelia.picka_english.data.protocol.model.Packet
import com.jalnelia.picka_english.data.protocol.model.WaitInfo
import com.jalnelia.picka_english.sys.AnalyticsLogger

class MessageHandler : PacketHandlerBase() {
    /**
     * Each value is compared against packet.sub in handle.
     */
    enum class MessageType(val value: String) {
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
        OK_CALL_GOLD("ok_call_use_gold"),
        FAIL_CALL_GOLD("fail_call_use_gold");
    }

    /**
     * These are the values of the reason key in a fail_wake_up packet.
     */
    enum class WaitFailType(val value: String) {
        WRONG_GOLD("wrong_gold"),
        NO_GOLD("no_gold"),
        ERROR("error"),
    }

    /**
     * message 처리
     * @param packet 메세지 패킷
     */
    fun handle(packet: Packet) {
        when (packet.sub) {
            MessageType.MSG.value -> {
                val message = Protocol.getMessage(packet.value)
                PlayControl.onMessage(message)
                // The ack is sent only after onMessage returns. Messages from req_ok_msg and
                // req_callback get no ack.
                PlayControl.sendAckId(message.ackId)
            }
            MessageType.REQ_OK_MSG.value -> {
                val message = Protocol.getMessage(packet.value)
                PlayControl.onWriting(message)
            }
            MessageType.REQ_SELECT.value -> {
                val selectInfo = Protocol.getSelectInfo(packet.value)
                PlayControl.onSelect(selectInfo)
            }
            MessageType.WAIT.value -> {
                val waitInfo = Protocol.getWaitInfo(packet.value)
                PlayControl.onWait(waitInfo)
            }
            MessageType.DONE_WAIT.value -> {
                val scenarioId = Protocol.getScenarioId(packet.value)
                val waitType = Protocol.getWaitType(packet.value)
                val roomId = Protocol.getRoomId(packet.value)
                val timestamp = System.currentTimeMillis()
                // The local record fills the other fields with 0, 0 and false. Both time fields
                // get the current time in milliseconds, taken by two calls that can differ
                // slightly.
                val save = WaitInfo(scenarioId, waitType, roomId, 0, 0, false, timestamp, System.currentTimeMillis())
                val control = PlayControl
                control.onWaitDone(save)

                // Analytics logs only when the packet has a wait-complete flag and that flag is
                // false. A missing flag logs nothing.
                Protocol.getWaitComplete(packet.value)?.let {
                    if (!it) {
                        AnalyticsLogger.logPlayWaitComplete(scenarioId, control.stageId)
                    }
                }
            }
            MessageType.FAIL_WAKE_UP.value -> {
                // A reason outside WaitFailType is ignored. The cast expects reason to be a
                // string.
                val reason = packet.value["reason"] as String
                when (reason) {
                    WaitFailType.WRONG_GOLD.value -> {
                        val info = Protocol.getWaitInfo(packet.value)
                        // For wrong_gold, the current wait is updated from wait info parsed out of
                        // the same packet.
                        PlayControl.onWaitUpdate(info)
                    }
                    WaitFailType.NO_GOLD.value -> {
                        // For no_gold, only the stored gold balance is refreshed from the packet.
                        val info = Protocol.getGoldInfo(packet.value)
                        applyGold(info)
                    }
                    WaitFailType.ERROR.value -> {
                        val control = PlayControl
                        AnalyticsLogger.logPlayWaitUnlockError(control.scenarioId, control.stageId)
                    }
                }
            }
            MessageType.TIMEOUT_SELECT.value -> {
                val roomId = Protocol.getRoomId(packet.value)
                // Stops the timer only for the room id carried in the packet.
                PlayControl.stopTimer(roomId)
            }
            MessageType.ENTER.value -> {
                val inAndOut = Protocol.getInAndOut(packet.value)
                // Enter and leave share one parser. The boolean tells onEnterLeave which event it
                // is, and both are acknowledged.
                PlayControl.onEnterLeave(inAndOut, true)
                PlayControl.sendAckId(inAndOut.ackId)
            }
            MessageType.LEAVE.value -> {
                val inAndOut = Protocol.getInAndOut(packet.value)
                PlayControl.onEnterLeave(inAndOut, false)
                PlayControl.sendAckId(inAndOut.ackId)
            }
            MessageType.INPUT.value -> {
                PlayControl.onTyping()
            }
            MessageType.PING.value -> {
                // A ping cancels the current play through PlayControl, and nothing is sent back
                // here.
                PlayControl.cancelPlay()
            }
            MessageType.PLAY_SPEED.value -> {
                val speed = Protocol.getPlaySpeed(packet.value)
                AppState.playSpeedSubject.post(speed)
            }
            MessageType.REQ_CODE.value -> {
                val info = Protocol.getCodeInfo(packet.value)
                AppState.codeInfoSubject.post(info)
            }
            MessageType.OK_CODE_CHECK.value -> {
                // Code and call results are wrapped in a ConsumableEvent before they are posted.
                AppState.codeCheckSubject.post(ConsumableEvent(true))
            }
            MessageType.FAIL_CODE_CHECK.value -> {
                val reason = packet.value["reason"] as String
                AppState.codeCheckFailSubject.post(ConsumableEvent(reason))
            }
            MessageType.OK_CODE_GOLD.value -> {
                // Gold is applied on both success and failure, so the balance follows the packet
                // either way; only the posted flag differs.
                applyGold(Protocol.getGoldInfo(packet.value))
                AppState.codeGoldSubject.post(ConsumableEvent(true))
            }
            MessageType.FAIL_CODE_GOLD.value -> {
                applyGold(Protocol.getGoldInfo(packet.value))
                AppState.codeGoldSubject.post(ConsumableEvent(false))
            }
            MessageType.REQ_CALL.value -> {
                // The callback is sent before the call info is parsed and posted.
                PlayControl.sendCallback()
                val info = Protocol.getCallInfo(packet.value)
                AppState.callInfoSubject.post(info)
            }
            MessageType.REQ_CALLBACK.value -> {
                val message = Protocol.getCallbackInfoMessage(packet.value)
                PlayControl.onMessage(message)
            }
            MessageType.OK_CALL_GOLD.value -> {
                applyGold(Protocol.getGoldInfo(packet.value))
                AppState.callGoldSubject.post(ConsumableEvent(true))
            }
            MessageType.FAIL_CALL_GOLD.value -> {
                applyGold(Protocol.getGoldInfo(packet.value))
                AppState.callGoldSubject.post(ConsumableEvent(false))
            }
        }
    }
}
