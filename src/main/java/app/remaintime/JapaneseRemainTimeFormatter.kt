/*
 * Builds Japanese display strings for durations, currency amounts and battery values from Android
 * string and plural resources. Millisecond inputs are split in formatByUsePlace into absolute
 * days, hours, minutes and seconds, then dispatched by UsePlace; formatPlayTime and formatPlay
 * both fix PLAY, and formatShop fixes SHOP. Minute inputs go through formatMinutesWithPrefix, and
 * hour inputs through the two term-battery methods. The overrides of formatFull,
 * formatPluralString and the other unit formatters only call the DurationFormatter default, so
 * their output is whatever the interface provides. No state is kept between calls.
 */
package app.remaintime

import android.content.Context
import app.model.UsePlace
import app.util.AppUtils
import com.jalnelia.picka.R
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.abs

class JapaneseRemainTimeFormatter : DurationFormatter {

    override fun formatGold(context: Context, gold: Int): String {
        // Uses Locale.US grouping even for Japanese output, e.g. 1234567 becomes 1,234,567.
        val formatted = NumberFormat.getNumberInstance(Locale.US).format(gold)
        return context.getString(R.string.setting_currency_purchase_value_type_gold_g, formatted)
    }

    override fun formatBattery(context: Context, batteryLevel: Int): String {
        val battery = AppUtils.toBatteryPercent(batteryLevel)
        return context.getString(R.string.setting_currency_purchase_value_type_battery, battery)
    }

    override fun formatTicket(context: Context, ticket: Int): String {
        // A new CurrencyTextHelper is created on each call, and the ticket text comes entirely
        // from it.
        return CurrencyTextHelper().formatTicket(context, ticket)
    }

    override fun formatAutopass(context: Context, minutes: Int): String {
        // The trailing space separates the item name from the first unit; trim removes it when no
        // unit follows.
        val prefix = context.getString(R.string.shop_global_autopass_item_name) + " "
        return formatMinutesWithPrefix(context, minutes, prefix)
    }

    // 24시간 단위면 일, 하루 미만이면 시간, 그 외는 일 + 시간
    override fun formatTermBattery(context: Context, hours: Int): String {
        val hourRemain = hours % 24
        // Exact multiples of 24, and 0, give the day string, e.g. 72 gives day 3.
        if (hourRemain == 0) {
            val day = hours / 24
            return context.getString(R.string.currency_helper_term_battery_day, day)
        }
        val day = hours / 24
        // Fewer than 24 hours keeps the whole count, e.g. 7, while 26 gives day 1 and hour 2.
        // Negative inputs also land here, since their day is below 1.
        if (day < 1) {
            return context.getString(R.string.currency_helper_term_battery_hour, hours)
        }
        return context.getString(R.string.currency_helper_term_battery_day_hour, day, hourRemain)
    }

    override fun formatBatteryDefault(context: Context, batteryLevel: Int): String {
        val battery = AppUtils.toBatteryPercent(batteryLevel)
        return context.getString(R.string.shop_product_battery, battery)
    }

    override fun formatPlayTime(context: Context, millis: Long): String {
        // Both formatPlayTime and formatPlay map to PLAY here and give the same
        // formatRemainingUnit text. In the English formatter they map to AUTOPASS and
        // TERM_BATTERY.
        return formatByUsePlace(context, millis, UsePlace.PLAY)
    }

    override fun formatPlay(context: Context, millis: Long): String {
        return formatByUsePlace(context, millis, UsePlace.PLAY)
    }

    override fun formatShop(context: Context, millis: Long): String {
        // SHOP routes to formatFull.
        return formatByUsePlace(context, millis, UsePlace.SHOP)
    }

    // 밀리초를 초/분/시/일로 나눈 뒤 사용처별 포맷으로 분기
    override fun formatByUsePlace(context: Context, millis: Long, usePlace: UsePlace): String {
        // Sub-second remainders are dropped and the sign of millis is discarded. Example: 3725000
        // ms gives 3725 s, split as 0 days, 1 hour, 2 minutes and 5 seconds.
        val totalSeconds = millis / 1000
        val absSeconds = abs(totalSeconds)
        val remainingSeconds = absSeconds % 60
        val remainingMinutes = (absSeconds % 3600) / 60
        val remainingHours = (absSeconds % 86400) / 3600
        val remainingDays = absSeconds / 86400
        // Holds the absolute second count; each branch receives it as totalSeconds.
        val sign = absSeconds

        return when (usePlace) {
            UsePlace.SHOP -> formatFull(
                context, sign, remainingSeconds, remainingMinutes, remainingHours, remainingDays
            )
            // Uses formatShortCompact here, where the English formatter uses
            // formatShortUnits.
            UsePlace.SHOP_TERM_BATTERY -> formatShortCompact(
                context, sign, remainingSeconds, remainingMinutes, remainingHours, remainingDays
            )
            UsePlace.PLAY, UsePlace.OFFER -> formatRemainingUnit(
                context, sign, remainingSeconds, remainingMinutes, remainingHours, remainingDays
            )
            UsePlace.TERM_BATTERY -> formatRemainingShort(
                context, sign, remainingSeconds, remainingMinutes, remainingHours, remainingDays
            )
            UsePlace.AUTOPASS -> formatRemainingShort(
                context, sign, remainingSeconds, remainingMinutes, remainingHours, remainingDays
            )
            UsePlace.GLOBAL_AUTOPASS -> formatHourClock(
                sign, remainingSeconds, remainingMinutes, remainingHours, remainingDays
            )

            // TORTETRO and any unlisted place give an empty string rather than throwing.
            UsePlace.TORTETRO -> ""
            // No wrapper method in this class passes TICKET, so this branch is reached only
            // through a direct formatByUsePlace call.
            UsePlace.TICKET -> formatClock(
                context, sign, remainingSeconds, remainingMinutes, remainingHours, remainingDays
            )

            else -> ""
        }
    }

    override fun formatFull(
        context: Context,
        totalSeconds: Long,
        seconds: Long,
        minutes: Long,
        hours: Long,
        days: Long,
    ): String {
        // Forwards unchanged to the DurationFormatter default, so SHOP output matches the
        // interface's.
        return super.formatFull(context, totalSeconds, seconds, minutes, hours, days)
    }

    override fun formatGlobalAutopass(context: Context, millis: Long): String {
        // GLOBAL_AUTOPASS routes to formatHourClock, which takes no Context.
        return formatByUsePlace(context, millis, UsePlace.GLOBAL_AUTOPASS)
    }

    override fun formatTermBatteryValue(context: Context, hours: Int): String {
        // Same day/hour choice as formatTermBattery, but with purchase-value strings, e.g. 30
        // gives day 1 and hour 6.
        val hourRemain = hours % 24
        if (hourRemain == 0) {
            val day = hours / 24
            return context.getString(
                R.string.setting_currency_purchase_value_type_term_battery_day,
                day
            )
        }
        val day = hours / 24
        if (day < 1) {
            return context.getString(
                R.string.setting_currency_purchase_value_type_term_battery_hour,
                hours
            )
        }
        return context.getString(
            R.string.setting_currency_purchase_value_type_term_battery_day_hour,
            day,
            hourRemain
        )
    }

    override fun formatAutopassItem(context: Context, minutes: Int): String {
        // The English formatter passes an empty prefix here, but this one prepends the item name,
        // so it returns the same text as formatAutopass.
        return formatMinutesWithPrefix(
            context,
            minutes,
            context.getString(R.string.shop_global_autopass_item_name) + " "
        )
    }

    // 분을 시간/분으로 나눠 prefix 뒤에 붙임
    override fun formatMinutesWithPrefix(context: Context, minutes: Int, prefix: String): String {
        var builder = prefix
        // The first part of the pair feeds the hour plural and the second the minute plural; a
        // part that is not above zero is left out.
        val minuteToSeconds = AppUtils.splitMinutesSeconds(minutes)

        if (minuteToSeconds.first > 0) {
            builder += formatPluralString(
                context,
                R.plurals.currency_helper_minute_to_hour_hour,
                minuteToSeconds.first
            )
        }

        if (minuteToSeconds.second > 0) {
            builder += formatPluralString(
                context,
                R.plurals.currency_helper_minute_to_hour_minute,
                minuteToSeconds.second
            )
        }
        // Parts are joined without a separator. trim strips only outer whitespace, so with both
        // parts zero the result is the bare item name.
        return builder.trim()
    }

    override fun formatPluralString(context: Context, pluralsId: Int, quantity: Int): String {
        // Leaves the choice of plural form for quantity to the interface default.
        return super.formatPluralString(context, pluralsId, quantity)
    }

    override fun formatEarlyAccess(
        context: Context,
        totalSeconds: Long,
        seconds: Long,
        minutes: Long,
        hours: Long,
        days: Long,
    ): String {
        // Reached from RemainTimeFormatters.formatGlobalTime, which passes the absolute second
        // count as totalSeconds.
        return super.formatEarlyAccess(context, totalSeconds, seconds, minutes, hours, days)
    }

    override fun formatHourClock(
        totalSeconds: Long,
        seconds: Long,
        minutes: Long,
        hours: Long,
        days: Long,
    ): String {
        // Forwards to the default; used for GLOBAL_AUTOPASS.
        return super.formatHourClock(totalSeconds, seconds, minutes, hours, days)
    }

    override fun formatClock(
        context: Context,
        totalSeconds: Long,
        seconds: Long,
        minutes: Long,
        hours: Long,
        days: Long,
    ): String {
        // Forwards to the default; used for TICKET.
        return super.formatClock(context, totalSeconds, seconds, minutes, hours, days)
    }

    override fun formatRemainingShort(
        context: Context,
        totalSeconds: Long,
        seconds: Long,
        minutes: Long,
        hours: Long,
        days: Long,
    ): String {
        // Forwards to the default; used for TERM_BATTERY and AUTOPASS.
        return super.formatRemainingShort(context, totalSeconds, seconds, minutes, hours, days)
    }

    override fun formatShortCompact(
        context: Context,
        totalSeconds: Long,
        seconds: Long,
        minutes: Long,
        hours: Long,
        days: Long,
    ): String {
        // Forwards to the default; used for SHOP_TERM_BATTERY.
        return super.formatShortCompact(context, totalSeconds, seconds, minutes, hours, days)
    }

    override fun formatRemainingUnit(
        context: Context,
        totalSeconds: Long,
        seconds: Long,
        minutes: Long,
        hours: Long,
        days: Long,
    ): String {
        // Forwards to the default; used for PLAY and OFFER.
        return super.formatRemainingUnit(context, totalSeconds, seconds, minutes, hours, days)
    }
}
