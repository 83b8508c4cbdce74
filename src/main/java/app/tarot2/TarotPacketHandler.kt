/*
 * Dispatches tarot packets by their sub name, parses each payload with TarotMessages and publishes
 * the outcome into TarotStore streams for subscribers. Success and failure of a start request both
 * land on startResults as TarotResult values, so a listener watches one stream for either outcome.
 * Sub names that match no TarotPacketType value are ignored.
 */
package app.tarot2

import com.jalnelia.picka.model.system.Packet
import app.packet.handler.BasePacketHandler
import tarot2.TarotMessages
import tarot3.TarotResult
import app.play2.TarotStatus
import store.TarotStore

object TarotPacketHandler : BasePacketHandler() {
    override fun handle(packet: Packet) {
        when (packet.sub) {
            TarotPacketType.OK_TAROT_LIST.value -> onOkTarotList(packet)
            TarotPacketType.OK_USER_TAROT_LIST.value -> onOkUserTarotList(packet)
            TarotPacketType.OK_START_TAROT.value -> onOkStartTarot(packet)
            TarotPacketType.FAIL_START_TAROT.value -> onFailStartTarot(packet)
        }
    }

    private fun onFailStartTarot(packet: Packet) {
        // A missing or non-string reason becomes an empty string before TarotStatus.parse.
        val reason = packet.value["reason"] as? String ?: ""
        TarotStore.startResults.onNext(TarotResult.Failure(TarotStatus.parse(reason)))
    }

    private fun onOkStartTarot(packet: Packet) {
        val info = TarotMessages.parseUserTarotInfo(packet.value as Map<String, Any>)
        // updateTarot is called before Success is published on startResults.
        updateTarot(info)
        TarotStore.startResults.onNext(TarotResult.Success(info))
    }

    private fun onOkTarotList(packet: Packet) {
        // Subtracts the device clock from the server timestamp, so a server value of 10,500
        // against a local 10,000 publishes 500; the result is negative once the local clock has
        // passed the server value.
        val remain = TarotMessages.getServerTimestamp(packet.value as Map<String, Any>) - System.currentTimeMillis()
        TarotStore.remainingTime.onNext(remain)
        val list = TarotMessages.parseTarotList(packet.value as Map<String, Any>)
        TarotStore.tarotList.onNext(list)
    }

    private fun onOkUserTarotList(packet: Packet) {
        val list = TarotMessages.parseUserTarotList(packet.value as Map<String, Any>)
        TarotStore.userTarots.onNext(list)
    }

    /**
     * These values are compared with packet.sub, and TarotPacketRouter builds its routing list
     * from the same entries.
     */
    enum class TarotPacketType(val value: String) {
        OK_TAROT_LIST("ok_tarot_list"),
        OK_USER_TAROT_LIST("ok_user_tarot_list"),
        OK_START_TAROT("ok_start_tarot"),
        FAIL_START_TAROT("fail_start_tarot")
    }
}
