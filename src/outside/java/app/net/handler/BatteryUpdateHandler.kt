/*
 * Applies battery updates sent by the server. packet.sub decides whether only battery info, or
 * battery info and then gold info, is parsed from the same packet value and applied through the
 * base class helpers. An unknown sub value is ignored.
 */
package app.net.handler

import com.jalnelia.picka_english.data.protocol.Protocol
import com.jalnelia.picka_english.data.protocol.model.Packet

class BatteryUpdateHandler : PacketHandlerBase() {
    enum class BatteryUpdateType(val label: String) {
        UPDATE_BATTERY("update_battery"),
        UPDATE_CURRENCY("update_currency")
    }

    fun handle(packet: Packet) {
        when (packet.sub) {
            BatteryUpdateType.UPDATE_BATTERY.label -> {
                val batteryInfo = Protocol.getBatteryInfo(packet.value)
                applyBattery(batteryInfo)
            }
            BatteryUpdateType.UPDATE_CURRENCY.label -> {
                val batteryInfo = Protocol.getBatteryInfo(packet.value)
                applyBattery(batteryInfo)
                val goldInfo = Protocol.getGoldInfo(packet.value)
                applyGold(goldInfo)
            }
        }
    }
}
