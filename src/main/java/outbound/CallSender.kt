/*
 * Turns call-screen actions into packets: each method passes its arguments to the matching
 * CallPacketFactory builder and sends the result through NetManager.sendPlay2. The object keeps no
 * state, so this code enforces no order between calls such as okCall and completeCall.
 */
package outbound

import app.net.NetManager
import app.packet.CallPacketFactory

object CallSender {

    fun sendCallUseGold(id: Int, value: Int) {
        NetManager.sendPlay2(CallPacketFactory.callUseGold(id, value))
    }

    fun sendCancelCall(id: Int) {
        NetManager.sendPlay2(CallPacketFactory.cancelCall(id))
    }

    fun sendCompleteCall(id: Int) {
        NetManager.sendPlay2(CallPacketFactory.completeCall(id))
    }

    fun sendOkCall(id: Int, value: Int) {
        NetManager.sendPlay2(CallPacketFactory.okCall(id, value))
    }

    fun sendOkCallback(id: Int) {
        NetManager.sendPlay2(CallPacketFactory.okCallback(id))
    }

    /**
     * This and sendSelectedCallOption are the only call packets here that carry an ackId, which is
     * forwarded unchanged.
     */
    fun sendOkUncompletedCall(id: Int, ackId: String) {
        NetManager.sendPlay2(CallPacketFactory.okUncompletedCall(id, ackId))
    }

    fun sendPassCall(id: Int) {
        NetManager.sendPlay2(CallPacketFactory.passCall(id))
    }

    fun sendPassCallback(id: Int) {
        NetManager.sendPlay2(CallPacketFactory.passCallback(id))
    }

    fun sendSelectedCallOption(id: Int, ackId: String, value: Int) {
        NetManager.sendPlay2(CallPacketFactory.selectedCallOption(id, ackId, value))
    }
}
