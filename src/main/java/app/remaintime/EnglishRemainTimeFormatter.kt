/*
 * Builds English display strings for durations, currency amounts and battery values from Android
 * string and plural resources. Millisecond inputs are split in formatByUsePlace into absolute
 * days, hours, minutes and seconds, then dispatched by UsePlace; formatPlayTime, formatPlay,
 * formatGlobalAutopass and formatShop each fix one UsePlace. Minute inputs go through
 * formatMinutesWithPrefix, and hour inputs through the two term-battery methods, which choose
 * between day, hour and day-plus-hour strings. No state is kept, so calls can come in any order.
 */
package app.remaintime

import android.content.Context
import app.model.UsePlace
import app.util.AppUtils
import com.jalnelia.picka.R
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.abs

class EnglishRemainTimeFormatter : DurationFormatter {

    override fun formatAutopassItem(context: Context, minutes: Int): String {
        // Passes an empty prefix, so unlike formatAutopass the result has no item name.
        return formatMinutesWithPrefix(context, minutes, "")
    }

    override fun formatAutopass(context: Context, minutes: Int): String {
        // The trailing space separates the item name from the first unit; trim removes it when no
        // unit follows.
        val prefix = context.getString(R.string.shop_global_autopass_item_name) + " "
        return formatMinutesWithPrefix(context, minutes, prefix)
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
        // No separator is added between the parts. If neither part is above zero, only the trimmed
        // prefix is returned, which is empty for formatAutopassItem.
        return builder.trim()
    }

    override fun formatTicket(context: Context, ticket: Int): String {
        return CurrencyTextHelper().formatTicket(context, ticket)
    }

    override fun formatGold(context: Context, gold: Int): String {
        // Locale.US grouping applies whatever the app language, e.g. 1234567 becomes 1,234,567.
        val formatted = NumberFormat.getNumberInstance(Locale.US).format(gold)
        return context.getString(R.string.setting_currency_purchase_value_type_gold_g, formatted)
    }

    override fun formatBattery(context: Context, batteryLevel: Int): String {
        val battery = AppUtils.toBatteryPercent(batteryLevel)
        return context.getString(R.string.setting_currency_purchase_value_type_battery, battery)
    }

    override fun formatBatteryDefault(context: Context, batteryLevel: Int): String {
        val battery = AppUtils.toBatteryPercent(batteryLevel)
        return context.getString(R.string.shop_product_battery, battery)
    }

    override fun formatPlayTime(context: Context, millis: Long): String {
        // AUTOPASS routes to formatRemainingShort.
        return formatByUsePlace(context, millis, UsePlace.AUTOPASS)
    }

    override fun formatPlay(context: Context, millis: Long): String {
        // TERM_BATTERY also routes to formatRemainingShort, so formatPlay and formatPlayTime give
        // the same text in this class.
        return formatByUsePlace(context, millis, UsePlace.TERM_BATTERY)
    }

    override fun formatGlobalAutopass(context: Context, millis: Long): String {
        return formatByUsePlace(context, millis, UsePlace.GLOBAL_AUTOPASS)
    }

    override fun formatShop(context: Context, millis: Long): String {
        // TICKET routes to formatClock; the Japanese formatter maps formatShop to SHOP instead.
        return formatByUsePlace(context, millis, UsePlace.TICKET)
    }

    // 밀리초를 초/분/시/일로 나눈 뒤 사용처별 포맷으로 분기
    override fun formatByUsePlace(context: Context, millis: Long, usePlace: UsePlace): String {
        // Integer division truncates toward zero, so 1999 ms counts as 1 second. Example: 90061000
        // ms gives 90061 s, split as 1 day, 1 hour, 1 minute and 1 second; -90061000 gives the
        // same parts because of abs.
        val totalSeconds = millis / 1000
        val absSeconds = abs(totalSeconds)
        val remainingSeconds = absSeconds % 60
        val remainingMinutes = (absSeconds % 3600) / 60
        val remainingHours = (absSeconds % 86400) / 3600
        val remainingDays = absSeconds / 86400
        // Holds the absolute second count; each branch receives it as its totalSeconds argument.
        val sign = absSeconds

        return when (usePlace) {
            UsePlace.SHOP -> formatFull(
                context, sign, remainingSeconds, remainingMinutes, remainingHours, remainingDays
            )
            UsePlace.SHOP_TERM_BATTERY -> formatShortUnits(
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
            UsePlace.TICKET -> formatClock(
                context, sign, remainingSeconds, remainingMinutes, remainingHours, remainingDays
            )

            else -> ""
        }
    }

    // 24시간 단위면 일, 하루 미만이면 시간, 그 외는 일 + 시간
    override fun formatTermBattery(context: Context, hours: Int): String {
        val hourRemain = hours % 24
        // Exact multiples of 24, and 0, give the day string, e.g. 48 gives day 2.
        if (hourRemain == 0) {
            val day = hours / 24
            return context.getString(R.string.currency_helper_term_battery_day, day)
        }
        val day = hours / 24
        // Under a day, the whole count is used: 5 gives hour 5, while 30 reaches the day-plus-hour
        // string as 1 and 6. Negative inputs also land here, since their day is below 1.
        if (day < 1) {
            return context.getString(R.string.currency_helper_term_battery_hour, hours)
        }
        return context.getString(R.string.currency_helper_term_battery_day_hour, day, hourRemain)
    }

    override fun formatTermBatteryValue(context: Context, hours: Int): String {
        // Same day/hour choice as formatTermBattery, but with the purchase-value strings.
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
}
