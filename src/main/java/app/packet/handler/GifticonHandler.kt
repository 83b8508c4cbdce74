/*
 * Routes gifticon packets by their sub code. List and count replies are parsed and emitted to
 * ChatStateHolder. A successful use applies the granted reward through the inherited battery and
 * currency helpers or the term battery and ticket helpers, and an error is logged to analytics. A
 * received gift is turned into a localized toast. The context is used only to resolve string
 * resources for those toasts, and subs not in Command fall through to an empty branch.
 */
package app.packet.handler

import android.content.Context
import app.tortetro.PlayUserRepository
import app.response.parser.GifticonApi
import app.response.parser.ShopCurrencyParser
import app.response.parser.TicketService
import app.util.AppUtils
import analytics.AnalyticsLogger
import com.jalnelia.picka.R
import com.jalnelia.picka.model.system.Packet
import app.remaintime.RemainTimeFormatters
import outbound.RequestSender
import state.ChatStateHolder
import reward.GifticonType
import kotlinx.coroutines.CoroutineScope

class GifticonHandler(
    private val context: Context,
    userRepository: PlayUserRepository,
    ioScope: CoroutineScope,
) : BatteryCurrencyHandler(userRepository, ioScope) {
    /**
     * 서버 패킷의 `sub` 명령 코드 목록.
     */
    enum class Command(val code: String) {
        OK_LIST("ok_list"),
        OK_LIST_COUNT("ok_list_count"),
        OK_USE("ok_use"),
        ERROR_USE("error_use"),
        RECEIVED("received"),
    }

    /**
     * The when is the expression body, so every branch evaluates to Unit; packet.sub is compared
     * with each Command code string.
     */
    override fun handle(packet: Packet) = when (packet.sub) {
        Command.OK_LIST.code -> {
            ChatStateHolder.gifticonList.onNext(GifticonApi.parseGifticonList(packet.value))
        }

        Command.OK_LIST_COUNT.code -> {
            ChatStateHolder.gifticonCount.onNext(GifticonApi.parseGifticonListCount(packet.value))
        }

        Command.OK_USE.code -> {
            // value_type must be a String and value a map; a missing or differently typed entry
            // makes the cast throw before any state is changed.
            val gifticonType = packet.value["value_type"] as String
            when (gifticonType) {
                GifticonType.BATTERY.code -> {
                    val batteryInfo = ShopCurrencyParser.parseBattery(packet.value["value"] as Map<String, Any>)
                    applyBattery(batteryInfo)
                }

                GifticonType.GOLD.code -> {
                    val goldInfo = ShopCurrencyParser.parseGold(packet.value["value"] as Map<String, Any>)
                    applyCurrency(goldInfo)
                }

                GifticonType.TERM_BATTERY.code -> {
                    val termCurrency = ShopCurrencyParser.parseUserTermCurrency(packet.value["value"] as Map<String, Any>)
                    notifyTermBattery(termCurrency)
                }

                GifticonType.TICKET.code -> {
                    val userTicket = TicketService.parseUserTicket(packet.value["value"] as Map<String, Any>)
                    addTicket(userTicket)
                }

                else -> {
                    // ignore
                }
            }
            // The toast and a new gifticon list request follow every use, including an
            // unrecognised value type, so the list is always re-requested after a use.
            AppUtils.showAppToast(R.string.inventory_gifticon_use_toast)
            RequestSender.sendGifticonListRequest()
        }

        Command.ERROR_USE.code -> {
            val reason = packet.value["reason"] as String
            // Only the reason is logged; no state stream is updated for a failed use.
            AnalyticsLogger.logCouponErrorUse(reason)
        }

        Command.RECEIVED.code -> {
            val giftInfo = GifticonApi.parseGifticon(packet.value)
            val message =
                when (giftInfo.valueType) {
                    GifticonType.BATTERY.code -> {
                        val template = context.getString(R.string.main_received_battery_gifticon_toast)
                        // The battery template is filled with String.format and the converted
                        // percentage, while the other branches pass their argument straight to
                        // getString.
                        String.format(template, AppUtils.toBatteryPercent(giftInfo.valueInt))
                    }

                    GifticonType.GOLD.code -> {
                        val template = context.getString(R.string.main_received_gold_gifticon_toast, giftInfo.valueInt)
                        template
                    }

                    GifticonType.TERM_BATTERY.code -> {
                        val template =
                            context.getString(
                                R.string.main_received_term_battery_gifticon_toast,
                                RemainTimeFormatters.formatTermBatteryHours(context, giftInfo.valueInt),
                            )
                        template
                    }

                    GifticonType.TICKET.code -> {
                        val template = context.getString(R.string.main_received_ticket_gifticon_toast, giftInfo.valueString)
                        template
                    }

                    else -> {
                        ""
                    }
                }
            // An unrecognised valueType leaves an empty string, which is still passed to
            // showAppToast.
            AppUtils.showAppToast(message)
        }

        else -> {
        }
    }
}
