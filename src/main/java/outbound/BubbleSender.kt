package outbound

import app.net.NetManager
import scenario6.ScenarioPacketBuilder

/**
 * Every method sends one ScenarioPacketBuilder result through NetManager.sendPlay2, passing id and
 * ackId unchanged, so the builder called decides what the server receives.
 */
object BubbleSender {

    fun sendEnter(id: Int, ackId: String) {
        NetManager.sendPlay2(ScenarioPacketBuilder.enterScenario(id, ackId))
    }

    fun sendFanReactionAck(id: Int, ackId: String) {
        NetManager.sendPlay2(ScenarioPacketBuilder.sendFanReactionAck(id, ackId))
    }

    fun sendInput(id: Int, ackId: String, message: String) {
        NetManager.sendPlay2(ScenarioPacketBuilder.sendInput(id, ackId, message))
    }

    fun sendOkMessage(id: Int, ackId: String, message: String) {
        NetManager.sendPlay2(ScenarioPacketBuilder.sendOkMessage(id, ackId, message))
    }

    /**
     * index and count reach sendPurchaseMessage in that order.
     */
    fun sendAckProgress(id: Int, ackId: String, index: Int, count: Int) {
        NetManager.sendPlay2(ScenarioPacketBuilder.sendPurchaseMessage(id, ackId, index, count))
    }

    fun sendStop(id: Int, ackId: String) {
        NetManager.sendPlay2(ScenarioPacketBuilder.sendStop(id, ackId))
    }

    fun sendSubscriberCountAck(id: Int, ackId: String) {
        NetManager.sendPlay2(ScenarioPacketBuilder.sendSubscriberCountAck(id, ackId))
    }
}
