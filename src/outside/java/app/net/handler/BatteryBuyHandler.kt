/*
 * Handles the result of a battery purchase. Power info is always parsed and published first, and
 * then packet.sub picks the outcome. On success the battery info is applied through the base
 * class, a true ConsumableEvent is published and the ad reward is logged. On failure only a false
 * event is published, and any other sub value publishes power info alone.
 */
package app.net.handler

import app.play.PlayControl
import app.protocol.request.AppState
import com.jalnelia.picka_english.data.protocol.Protocol
import com.jalnelia.picka_english.data.protocol.model.Packet
import com.jalnelia.picka_english.sys.AnalyticsLogger
import event.ConsumableEvent

class BatteryBuyHandler : PacketHandlerBase() {
    enum class BatteryBuyResult(val label: String) {
        OK_BUY_BATTERY("ok_buy_battery"),
        FAIL_BUY_BATTERY("fail_buy_battery")
    }

    fun handle(packet: Packet) {
        AppState.powerInfoSubject().onNext(Protocol.getPowerInfo(packet.value))
        when (packet.sub) {
            BatteryBuyResult.OK_BUY_BATTERY.label -> {
                val batteryInfo = Protocol.getBatteryInfo(packet.value)
                applyBattery(batteryInfo)
                AppState.buyResultSubject().onNext(ConsumableEvent(true))
                AnalyticsLogger.logFreeshopVideoAdsGetBattery(
                    PlayControl.scenarioId,
                    batteryInfo?.battery ?: 0,
                    batteryInfo?.totalBattery ?: 0
                )
            }
            BatteryBuyResult.FAIL_BUY_BATTERY.label -> {
                AppState.buyResultSubject().onNext(ConsumableEvent(false))
            }
        }
    }
}
