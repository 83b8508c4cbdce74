/*
 * Stateless wrapper for bubble scenario replies: each method builds a packet with
 * BubblePacketBuilder and hands it straight to NetManager.sendPlay2, so nothing is queued, retried
 * or checked here.
 */
package outbound

import app.net.NetManager
import scenario6.BubblePacketBuilder

/**
 * Every method sends one BubblePacketBuilder result through NetManager.sendPlay2, passing id and
 * ackId unchanged, so the builder called decides what the server receives.
 */
object BubbleSender {

    fun sendEnter(id: Int, ackId: String) {
        NetManager.sendPlay2(BubblePacketBuilder.enterScenario(id, ackId))
    }

    fun sendFanReactionAck(id: Int, ackId: String) {
        NetManager.sendPlay2(BubblePacketBuilder.sendFanReactionAck(id, ackId))
    }

    /**
     * message is forwarded as given, with no check here for empty text.
     */
    fun sendInput(id: Int, ackId: String, message: String) {
        NetManager.sendPlay2(BubblePacketBuilder.sendInput(id, ackId, message))
    }

    fun sendOkMessage(id: Int, ackId: String, message: String) {
        NetManager.sendPlay2(BubblePacketBuilder.sendOkMessage(id, ackId, message))
    }

    /**
     * index and count go to BubblePacketBuilder.sendPurchaseMessage, so that builder, not this
     * method's name, decides the packet content.
     */
    fun sendAckProgress(id: Int, ackId: String, index: Int, count: Int) {
        NetManager.sendPlay2(BubblePacketBuilder.sendPurchaseMessage(id, ackId, index, count))
    }

    fun sendStop(id: Int, ackId: String) {
        NetManager.sendPlay2(BubblePacketBuilder.sendStop(id, ackId))
    }

    fun sendSubscriberCountAck(id: Int, ackId: String) {
        NetManager.sendPlay2(BubblePacketBuilder.sendSubscriberCountAck(id, ackId))
    }
}
