/*
 * Turns durations, hour counts, battery percentages and gold amounts into display strings read
 * from the passed Context. Millisecond durations go through formatByUsePlace, which splits them
 * into days, hours, minutes and seconds and hands the parts to one of the DurationFormatter
 * layouts chosen by UsePlace. formatShop, formatPlay, formatPlayTime and formatGlobalAutopass only
 * fix that UsePlace. Hour counts are split into days and leftover hours, and minute counts go
 * through formatMinutesWithPrefix.
 */
package app.remaintime

import android.content.Context
import app.model.UsePlace
import app.util.AppUtils
import com.jalnelia.picka.R
import java.text.NumberFormat
import java.util.Locale

class CurrencyTextHelper : DurationFormatter {
    /**
     * Example: 90061000 ms gives remainSeconds 90061, split into 1 day, 1 hour, 1 minute and 1
     * second. The sign is dropped after the truncating division, so -1500 ms formats like 1000 ms.
     * Seconds and minutes stay within 0–59 and hours within 0–23, while days are unbounded.
     */
    override fun formatByUsePlace(context: Context, totalSeconds: Long, usePlace: UsePlace): String {
        // the incoming value is in milliseconds
        val remainSeconds: Long = Math.abs(totalSeconds / 1000)
        val seconds: Long = (remainSeconds % 3600 % 60)
        val minutes: Long = (remainSeconds % 3600 / 60)
        val hours: Long = (remainSeconds % 86400 / 3600)
        val days: Long = (remainSeconds / 86400)
        // remainSeconds, not the raw milliseconds, goes in as totalSeconds, so the layouts' 60,
        // 3600 and 86400 thresholds compare seconds. TORTETRO and any unlisted UsePlace give an
        // empty string.
        return when (usePlace) {
            UsePlace.SHOP -> return formatFull(context, remainSeconds, seconds, minutes, hours, days)
            UsePlace.SHOP_TERM_BATTERY -> formatFull(context, remainSeconds, seconds, minutes, hours, days)
            UsePlace.PLAY,
            UsePlace.OFFER -> formatRemainingUnit(context, remainSeconds, seconds, minutes, hours, days)
            UsePlace.TERM_BATTERY -> formatRemainingShort(context, remainSeconds, seconds, minutes, hours, days)
            UsePlace.GLOBAL_AUTOPASS -> formatHourClock(remainSeconds, seconds, minutes, hours, days)
            UsePlace.TICKET -> formatClock(context, remainSeconds, seconds, minutes, hours, days)
            UsePlace.TORTETRO -> ""
            UsePlace.AUTOPASS -> formatRemainingShort(context, remainSeconds, seconds, minutes, hours, days)
            else -> ""
        }
    }

    override fun formatShop(context: Context, totalSeconds: Long): String {
        return formatByUsePlace(context, totalSeconds, UsePlace.SHOP)
    }

    override fun formatPlay(context: Context, totalSeconds: Long): String {
        return formatByUsePlace(context, totalSeconds, UsePlace.PLAY)
    }

    /**
     * Example: 50 hours gives day 2 and dayRemain 2, so the day_hour string is used. 48 hours
     * gives only the day string with 2, and 5 hours gives the hour string with 5. 0 hours has
     * dayRemain 0, so it takes the day string with 0. The two term battery methods split the same
     * way with other resources.
     */
    override fun formatTicket(context: Context, hours: Int): String {
        var formattedValue = ""
        val dayRemain = hours % 24
        val day = (hours / 24)
        
        if (dayRemain == 0) { // 일만 표시
            formattedValue = context.getString(R.string.currency_helper_ticket_day, day)
        } else if (day < 1) { // 시간만 표시
            formattedValue = context.getString(R.string.currency_helper_ticket_hour, hours)
        } else { // 일 시간 표시
            formattedValue = context.getString(R.string.currency_helper_ticket_day_hour, day, dayRemain)
        }
        return formattedValue
    }

    override fun formatTermBattery(context: Context, hours: Int): String {
        var formattedValue = ""
        val dayRemain = hours % 24
        val day = (hours / 24)

        if (dayRemain == 0) { // 일만 표시
            formattedValue = context.getString(R.string.currency_helper_term_battery_day, day)
        } else if (day < 1) { // 시간만 표시
            formattedValue = context.getString(R.string.currency_helper_term_battery_hour, hours)
        } else { // 일 시간 표시
            formattedValue = context.getString(R.string.currency_helper_term_battery_day_hour, day, dayRemain)
        }
        return formattedValue
    }

    override fun formatTermBatteryValue(context: Context, hours: Int): String {
        var formattedValue = ""
        val dayRemain = hours % 24
        val day = (hours / 24)

        if (dayRemain == 0) { // 일만 표시
            formattedValue = context.getString(R.string.setting_currency_purchase_value_type_term_battery_day, day)
        } else if (day < 1) { // 시간만 표시
            formattedValue = context.getString(R.string.setting_currency_purchase_value_type_term_battery_hour, hours)
        } else { // 일 시간 표시
            formattedValue = context.getString(R.string.setting_currency_purchase_value_type_term_battery_day_hour, day, dayRemain)
        }
        return formattedValue
    }

    /**
     * The percent passes through AppUtils.toBatteryPercent before it fills the resource, and
     * formatBatteryDefault returns this same text.
     */
    override fun formatBattery(context: Context, percent: Int): String {
        return context.getString(R.string.setting_currency_purchase_value_type_battery, AppUtils.toBatteryPercent(percent))
    }

    override fun formatBatteryDefault(context: Context, percent: Int): String {
        return formatBattery(context, percent)
    }

    /**
     * The prefix is the shop item name plus a space, and formatAutopassItem builds exactly the
     * same string.
     */
    override fun formatAutopass(context: Context, minutes: Int): String {
        return formatMinutesWithPrefix(context, minutes, "${context.getString(R.string.shop_global_autopass_item_name)} ")
    }

    override fun formatGlobalAutopass(context: Context, totalSeconds: Long): String {
        return formatByUsePlace(context, totalSeconds, UsePlace.GLOBAL_AUTOPASS)
    }

    override fun formatPlayTime(context: Context, totalSeconds: Long): String {
        return formatByUsePlace(context, totalSeconds, UsePlace.PLAY)
    }

    override fun formatGold(context: Context, amount: Int): String {
        // Grouping is fixed to Locale.US whatever the device locale, so 12345 fills the resource
        // as 12,345.
        return context.getString(R.string.setting_currency_purchase_value_type_gold_g, NumberFormat.getNumberInstance(Locale.US).format(amount))
    }
    
    override fun formatAutopassItem(context: Context, minutes: Int): String {
        return formatMinutesWithPrefix(context, minutes, "${context.getString(R.string.shop_global_autopass_item_name)} ")
    }
    
    /**
     * The first part of the split fills the hour plural and the second fills the minute plural.
     * Each is appended only when it is above zero, so with both zero only the trimmed prefix
     * remains.
     */
    override fun formatMinutesWithPrefix(context: Context, minutes: Int, prefix: String): String {
        val hmPair = AppUtils.splitMinutesSeconds(minutes)
        var retStr = prefix
        
        if (hmPair.first > 0) {
            val hourValue = formatPluralString(context, R.plurals.currency_helper_minute_to_hour_hour, hmPair.first)
            retStr += hourValue
        }
        if (hmPair.second > 0) {
            val minuteValue = formatPluralString(context, R.plurals.currency_helper_minute_to_hour_minute, hmPair.second)
            retStr += minuteValue
        }
        return retStr.trim()
    }
}
