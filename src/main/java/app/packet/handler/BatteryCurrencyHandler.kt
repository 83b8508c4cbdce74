/*
 * Applies server battery and gold values from packets to both the in-memory current user and the
 * stored user. handle picks parsers by sub key. Each apply step skips a null parse result and
 * otherwise launches a coroutine on ioScope that first sets the ChatStateHolder user field and
 * then writes the repository, so with no current user only the repository changes.
 */
package app.packet.handler

import app.tortetro.PlayUserRepository
import com.jalnelia.picka.model.system.Packet
import battery.BatteryInfo
import gold.GoldInfo
import app.response.parser.ShopCurrencyParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import state.ChatStateHolder

open class BatteryCurrencyHandler(
    private val userRepository: PlayUserRepository,
    private val ioScope: CoroutineScope
) : BasePacketHandler() {

    enum class BatteryAction(val key: String) {
        UPDATE_BATTERY("update_battery"),
        UPDATE_CURRENCY("update_currency")
    }

    override fun handle(packet: Packet) {
        when (packet.sub) {
            BatteryAction.UPDATE_BATTERY.key -> {
                applyBattery(ShopCurrencyParser.parseBattery(packet.value))
            }
            // Currency updates carry battery as well, so both are parsed from the same value and
            // applied in two separate coroutines; a sub matching neither key is ignored.
            BatteryAction.UPDATE_CURRENCY.key -> {
                ShopCurrencyParser.apply {
                    applyBattery(parseBattery(packet.value))
                    applyCurrency(parseGold(packet.value))
                }
            }
        }
    }

    protected fun applyBattery(battery: BatteryInfo?) {
        battery?.let { info ->
            ioScope.launch {
                ChatStateHolder.currentUser?.battery = info.battery
                userRepository.updateBattery(info.battery)
            }
        }
    }

    protected fun applyCurrency(gold: GoldInfo?) {
        gold?.let { info ->
            ioScope.launch {
                ChatStateHolder.currentUser?.gold = info.gold
                userRepository.updateGold(info.gold)
            }
        }
    }
}
