/*
 * Routes gifticon replies by sub type. List and count replies are posted as parsed. A successful
 * use credits the currency named by value_type and then refreshes the list. A failed use is only
 * logged.
 */
package app.net.handler

import app.protocol.request.AppState
import app.protocol.request.RequestSender
import app.shop.CurrencyType
import id.AppUtils
import com.jalnelia.picka_english.R
import com.jalnelia.picka_english.data.protocol.Protocol
import com.jalnelia.picka_english.data.protocol.model.Packet
import com.jalnelia.picka_english.sys.AnalyticsLogger

class GifticonHandler : PacketHandlerBase() {

    enum class GifticonType(val value: String) {
        OK_LIST("ok_list"),
        OK_LIST_COUNT("ok_list_count"),
        OK_USE("ok_use"),
        ERROR_USE("error_use"),
    }

    fun handle(packet: Packet) {
        when (packet.sub) {
            GifticonType.OK_LIST.value -> {
                AppState.gifticonListSubject.post(Protocol.getGifticonList(packet.value))
            }
            GifticonType.OK_LIST_COUNT.value -> {
                AppState.gifticonListCountSubject.post(Protocol.getGifticonListCount(packet.value))
            }
            GifticonType.OK_USE.value -> {
                // value_type and value are read with plain casts, so ok_use expects both keys to
                // be present, holding a string and a map.
                when (packet.value["value_type"] as String) {
                    CurrencyType.BATTERY.value -> {
                        val info = Protocol.getBatteryInfo(packet.value["value"] as Map<*, *>)
                        applyBattery(info)
                    }
                    CurrencyType.GOLD.value -> {
                        val info = Protocol.getGoldInfo(packet.value["value"] as Map<*, *>)
                        applyGold(info)
                    }
                    CurrencyType.TERM_BATTERY.value -> {
                        val info = Protocol.getTermBatteryInfo(packet.value["value"] as Map<*, *>)
                        applyTermCurrency(info)
                    }
                }

                // Reached for any value_type, including one that matches none of the three
                // currencies, so the toast and the list request still happen.
                AppUtils.showToastQuick(R.string.inventory_gifticon_use_toast)
                RequestSender.requestGifticonList()
            }

            GifticonType.ERROR_USE.value -> {
                // Nothing is posted to AppState on a failed use; only the reason goes to
                // analytics.
                val reason = packet.value["reason"] as String
                AnalyticsLogger.logCouponErrorUse(reason)
            }
        }
    }
}
