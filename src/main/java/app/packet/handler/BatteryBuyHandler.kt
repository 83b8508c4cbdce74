/*
 * Handles a battery-purchase result packet. It first publishes the ad power info parsed from the
 * packet value, then branches on the sub-code. On success it parses the battery, passes it to the
 * inherited applyBattery, emits a true one-shot result and logs an analytics event. On failure it
 * emits a false one-shot. Any other sub-code only publishes the ad power info.
 */
package app.packet.handler

import android.content.Context
import analytics.AnalyticsLogger
import state.ChatStateHolder
import app.tortetro.PlayUserRepository
import oneshot.OneShot
import app.response.parser.AdPowerApi
import app.response.parser.ShopCurrencyParser
import app.play.PlayControl
import com.jalnelia.picka.model.system.Packet
import kotlinx.coroutines.CoroutineScope

/**
 * ---------------------------------------------------------------------------
 * Battery purchase result
 * ---------------------------------------------------------------------------
 */
class BatteryBuyHandler(
    private val context: Context,
    userRepository: PlayUserRepository,
    ioScope: CoroutineScope,
) : BatteryCurrencyHandler(userRepository, ioScope) {
    /**
     * Each code is matched against packet.sub, never against the enum name.
     */
    enum class BatteryBuyResult(
        val code: String,
    ) {
        OK_BUY_BATTERY("ok_buy_battery"),
        FAIL_BUY_BATTERY("fail_buy_battery"),
    }

    override fun handle(packet: Packet) {
        val chatState = ChatStateHolder
        // The ad power info is published before the sub-code check, so listeners get it on both success
        // and failure.
        chatState.adPowerInfo.onNext(
            AdPowerApi.parseAdPowerInfo(packet.value),
        )

        when (packet.sub) {
            BatteryBuyResult.OK_BUY_BATTERY.code -> {
                // The parsed battery is nullable, so the analytics call below falls back to 0 for
                // both the gained and the total count.
                val battery = ShopCurrencyParser.parseBattery(packet.value)

                // Applied before the result is emitted.
                applyBattery(battery)
                chatState.adBatteryResult.onNext(OneShot(true))
                AnalyticsLogger.logFreeshopVideoAdsGetBattery(
                    context,
                    PlayControl.scenarioId,
                    battery?.battery ?: 0,
                    battery?.totalBattery ?: 0,
                )
            }

            BatteryBuyResult.FAIL_BUY_BATTERY.code -> {
                chatState.adBatteryResult.onNext(OneShot(false))
            }
        }
    }
}
