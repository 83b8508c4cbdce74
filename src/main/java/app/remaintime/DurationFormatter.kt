/*
 * Declares the formatting operations that CurrencyTextHelper implements and supplies default
 * layouts that print an already split duration. Each layout takes totalSeconds with its seconds,
 * minutes, hours and days parts, and uses totalSeconds only to pick a branch at 60, 3600 or 86400.
 * Callers must derive both from the same value, as formatByUsePlace does. Unit labels are string
 * resources concatenated into the format pattern, so they must hold no '%'.
 */
package app.remaintime

import android.content.Context
import app.model.UsePlace
import com.jalnelia.picka.R

interface DurationFormatter {
    fun formatTicket(context: Context, hours: Int): String
    fun formatTermBattery(context: Context, hours: Int): String
    fun formatTermBatteryValue(context: Context, hours: Int): String
    fun formatBattery(context: Context, percent: Int): String
    fun formatBatteryDefault(context: Context, percent: Int): String
    fun formatAutopass(context: Context, minutes: Int): String
    fun formatGlobalAutopass(context: Context, totalSeconds: Long): String
    fun formatPlayTime(context: Context, totalSeconds: Long): String
    fun formatGold(context: Context, amount: Int): String
    fun formatByUsePlace(context: Context, totalSeconds: Long, usePlace: UsePlace): String
    fun formatShop(context: Context, totalSeconds: Long): String
    fun formatPlay(context: Context, totalSeconds: Long): String

    /**
     * count is passed twice: once to choose the plural category and once as the format argument.
     */
    fun formatPluralString(context: Context, resourceId: Int, count: Int): String {
        return context.resources.getQuantityString(resourceId, count, count)
    }

    /**
     * Rounds up to the next whole unit. For example, 45 seconds has minutes 0 and shows 1 minute,
     * 3599 seconds shows 60 minutes, and 5400 seconds has hours 1 and shows 2 hours. Below 3600
     * seconds, minutes holds the whole minute count, and below 86400, hours holds the whole hour
     * count, so each branch reads a complete part.
     */
    fun formatEarlyAccess(context: Context, totalSeconds: Long, seconds: Long, minutes: Long, hours: Long, days: Long): String {
        return when {
            totalSeconds < 60L -> formatPluralString(context, R.plurals.story_info_early_access_info_floating_button_minute, minutes.toInt() + 1)
            totalSeconds < 3600L -> formatPluralString(context, R.plurals.story_info_early_access_info_floating_button_minute, minutes.toInt() + 1)
            totalSeconds < 86400L -> formatPluralString(context, R.plurals.story_info_early_access_info_floating_button_hour, hours.toInt() + 1)
            else -> formatPluralString(context, R.plurals.story_info_early_access_info_floating_button_day, days.toInt() + 1)
        }
    }

    fun formatAutopassItem(context: Context, minutes: Int): String
    fun formatMinutesWithPrefix(context: Context, minutes: Int, prefix: String): String

    /**
     * Uses the same round-up as formatEarlyAccess, but with plain unit strings instead of plurals,
     * so 59 seconds shows 1 followed by the minute string.
     */
    fun formatRemainingUnit(context: Context, totalSeconds: Long, seconds: Long, minutes: Long, hours: Long, days: Long): String = when {
        totalSeconds < 60L -> String.format("%01d" + context.getString(R.string.currency_helper_minute), minutes + 1L)
        totalSeconds < 3600L -> String.format("%01d" + context.getString(R.string.currency_helper_minute), minutes + 1L)
        totalSeconds < 86400L -> String.format("%01d" + context.getString(R.string.currency_helper_hour), hours + 1L)
        else -> String.format("%01d" + context.getString(R.string.currency_helper_day), days + 1L)
    }

    /**
     * Uses the same thresholds and round-up as formatRemainingUnit, only with the short unit
     * strings.
     */
    fun formatRemainingShort(context: Context, totalSeconds: Long, seconds: Long, minutes: Long, hours: Long, days: Long): String = when {
        totalSeconds < 60L -> String.format("%01d" + context.getString(R.string.currency_helper_minute_short), minutes + 1L)
        totalSeconds < 3600L -> String.format("%01d" + context.getString(R.string.currency_helper_minute_short), minutes + 1L)
        totalSeconds < 86400L -> String.format("%01d" + context.getString(R.string.currency_helper_hour_short), hours + 1L)
        else -> String.format("%01d" + context.getString(R.string.currency_helper_day_short), days + 1L)
    }

    /**
     * Prints every part from the largest unit its range reaches down to seconds, zeros included,
     * separated by spaces. For example, 3605 seconds shows 1 hour 0 minutes 5 seconds, while 45
     * seconds shows only the seconds.
     */
    fun formatFull(context: Context, totalSeconds: Long, seconds: Long, minutes: Long, hours: Long, days: Long): String = when {
        totalSeconds < 60L -> String.format("%01d" + context.getString(R.string.currency_helper_second), seconds)
        totalSeconds < 3600L -> String.format("%01d" + context.getString(R.string.currency_helper_minute) + " %01d" + context.getString(R.string.currency_helper_second), minutes, seconds)
        totalSeconds < 86400L -> String.format("%01d" + context.getString(R.string.currency_helper_hour) + " %01d" + context.getString(R.string.currency_helper_minute) + " %01d" + context.getString(R.string.currency_helper_second), hours, minutes, seconds)
        else -> String.format("%01d" + context.getString(R.string.currency_helper_day) + " %01d" + context.getString(R.string.currency_helper_hour) + " %01d" + context.getString(R.string.currency_helper_minute) + " %01d" + context.getString(R.string.currency_helper_second), days, hours, minutes, seconds)
    }

    /**
     * Under a day it prints zero-padded hours, minutes and seconds, so 3725 seconds becomes
     * 01:02:05. From a day on it shows only the day count.
     */
    fun formatClock(context: Context, totalSeconds: Long, seconds: Long, minutes: Long, hours: Long, days: Long): String = when {
        totalSeconds < 86400L -> String.format("%02d:%02d:%02d", hours, minutes, seconds)
        else -> String.format("%01d" + context.getString(R.string.currency_helper_day), days)
    }

    /**
     * Uses the same branches as formatFull, but with short unit strings and nothing between the
     * parts.
     */
    fun formatShortCompact(context: Context, totalSeconds: Long, seconds: Long, minutes: Long, hours: Long, days: Long): String = when {
        totalSeconds < 60L -> String.format("%01d" + context.getString(R.string.currency_helper_second_short), seconds)
        totalSeconds < 3600L -> String.format("%01d" + context.getString(R.string.currency_helper_minute_short) + "%01d" + context.getString(R.string.currency_helper_second_short), minutes, seconds)
        totalSeconds < 86400L -> String.format("%01d" + context.getString(R.string.currency_helper_hour_short) + "%01d" + context.getString(R.string.currency_helper_minute_short) + "%01d" + context.getString(R.string.currency_helper_second_short), hours, minutes, seconds)
        else -> String.format("%01d" + context.getString(R.string.currency_helper_day_short) + "%01d" + context.getString(R.string.currency_helper_hour_short) + "%01d" + context.getString(R.string.currency_helper_minute_short) + "%01d" + context.getString(R.string.currency_helper_second_short), days, hours, minutes, seconds)
    }
    /**
     * Differs from formatShortCompact only by a space before each part after the first.
     */
    fun formatShortUnits(context: Context, totalSeconds: Long, seconds: Long, minutes: Long, hours: Long, days: Long): String = when {
        totalSeconds < 60L -> String.format("%01d" + context.getString(R.string.currency_helper_second_short), seconds)
        totalSeconds < 3600L -> String.format("%01d" + context.getString(R.string.currency_helper_minute_short) + " %01d" + context.getString(R.string.currency_helper_second_short), minutes, seconds)
        totalSeconds < 86400L -> String.format("%01d" + context.getString(R.string.currency_helper_hour_short) + " %01d" + context.getString(R.string.currency_helper_minute_short) + " %01d" + context.getString(R.string.currency_helper_second_short), hours, minutes, seconds)
        else -> String.format("%01d" + context.getString(R.string.currency_helper_day_short) + " %01d" + context.getString(R.string.currency_helper_hour_short) + " %01d" + context.getString(R.string.currency_helper_minute_short) + " %01d" + context.getString(R.string.currency_helper_second_short), days, hours, minutes, seconds)
    }

    /**
     * Folds days into hours, so 90061 seconds gives 25:01:01. %02d sets only a minimum width, so
     * hours past 99 print with more digits.
     */
    fun formatHourClock(totalSeconds: Long, seconds: Long, minutes: Long, hours: Long, days: Long): String = String.format("%02d:%02d:%02d", days * 24 + hours, minutes, seconds)

    companion object
}
