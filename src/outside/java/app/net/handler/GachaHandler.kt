/*
 * Handles gacha packets. The list and reward results are parsed by Protocol and passed to
 * AppState, while an error is only logged.
 */
package app.net.handler

import app.protocol.request.AppState
import com.jalnelia.picka_english.data.protocol.Protocol
import com.jalnelia.picka_english.data.protocol.model.Packet
import com.jalnelia.picka_english.sys.AnalyticsLogger

class GachaHandler : PacketHandlerBase() {

    enum class GachaType(val value: String) {
        GACHA_LIST("gacha_list"),
        OK_GACHA("ok_gacha"),
        ERROR_GACHA("error_gacha")
    }

    fun handle(packet: Packet) {
        when (packet.sub) {
            GachaType.GACHA_LIST.value -> {
                AppState.gachaList().b(Protocol.getGachaList(packet.value))
            }
            GachaType.OK_GACHA.value -> {
                AppState.gachaRewards().b(Protocol.getRewardList(packet.value))
            }
            GachaType.ERROR_GACHA.value -> {
                // Requires a String "reason" in packet.value. A missing key makes the cast throw
                // before anything is logged.
                AnalyticsLogger.logFreeshopGachaError(packet.value["reason"] as String)
            }
        }
    }
}
