package app.packet.handler

import app.tortetro.PlayMessageDao2
import app.play.PlayControl
import app.packet.EffectPacketUtil
import com.jalnelia.picka.model.system.Packet
import effect.EffectInfo
import effect.EffectType
import oneshot.OneShot
import outbound.RequestSender
import state.ChatStateHolder
import app.text.parseIntOrDefault

/**
 * Incoming message effects.
 */
class MessageEventHandler(
    private val messageRepository: PlayMessageDao2
) : BasePacketHandler() {

    override fun handle(packet: Packet) {
        // The effect is published wrapped in OneShot before it is applied and acknowledged.
        val effectInfo = EffectPacketUtil.parseEffectInfo(packet.value)
        ChatStateHolder.effectSignal.onNext(OneShot(effectInfo))
        handleMessageEvent(effectInfo)
    }

    /**
     * The read and the write of openScenarioIds happen under this instance's lock, so concurrent calls
     * cannot drop each other's ids between the two steps.
     */
    @Synchronized
    private fun mergeIds(ids: List<Int>) {
        val current = ChatStateHolder.openScenarioIds.value.orEmpty()
        val union = current + ids
        ChatStateHolder.openScenarioIds.onNext(union)
    }

    private fun sendAck(ackId: String) {
        RequestSender.sendOkEffect(PlayControl.scenarioId, ackId)
    }

    private fun handleMessageEvent(effect: EffectInfo) {
        // The ack with ackId is sent after dispatch for every effect type, including unhandled
        // ones. If dispatching throws, no ack is sent.
        dispatchMessageAction(effect)
        sendAck(effect.ackId)
    }

    private fun dispatchMessageAction(effect: EffectInfo) {
        val targetId = effect.who
        val payload = effect.value
        when (effect.parseType()) {
            EffectType.ACT_MESSAGE -> PlayControl.friendList?.updateFriendMessage(targetId, payload)
            EffectType.ACT_NAME -> {
                // Name and image changes also refresh every room containing the member and emit
                // roomsChanged(true).
                PlayControl.friendList?.updateFriendName(targetId, payload)
                PlayControl.roomManager?.refreshRoomsWithMember(targetId)
                ChatStateHolder.roomsChanged.onNext(true)
            }
            EffectType.ACT_IMAGE -> {
                PlayControl.friendList?.updateFriendImage(targetId, payload)
                PlayControl.roomManager?.refreshRoomsWithMember(targetId)
                ChatStateHolder.roomsChanged.onNext(true)
            }
            EffectType.ACT_BACKGROUND -> PlayControl.friendList?.updateFriendBackground(targetId, payload)
            EffectType.BACKGROUND -> PlayControl.roomManager?.updateRoomBackground(effect.roomId, payload)
            EffectType.DEL_MSG -> {
                // The room's recent save is overwritten with an empty string. The message deleted
                // is the one whose body type is effect.value parsed with parseIntOrDefault.
                PlayControl.recordMessageBody(effect.scenarioId, effect.roomId, "")
                messageRepository.deleteMessage(
                    PlayControl.scenarioId, effect.roomId, effect.timestamp, effect.value.parseIntOrDefault()
                )
            }
            EffectType.OPEN -> {
                // The payload is comma-separated integers, e.g. "3,7" gives [3, 7]. Any
                // non-numeric piece, including an empty payload, throws NumberFormatException.
                val ids = payload.split(",").map { it.toInt() }
                mergeIds(ids)
            }
            // HIDE passes true and SHOW passes false to setRoomActive.
            EffectType.HIDE -> PlayControl.roomManager?.setRoomActive(effect.roomId, true)
            EffectType.SHOW -> PlayControl.roomManager?.setRoomActive(effect.roomId, false)
            else -> Unit
        }
    }
}
