/*
 * Turns raw numeric amounts (durations, gold counts, battery values) into display strings by
 * inserting them into string resources, and every method is a stateless function on this object.
 * The duration formatters choose a template by splitting a value into units (days and hours in the
 * battery-term methods; days, hours, minutes and seconds in formatRemainingTime) and picking the
 * largest unit that applies. formatRemainingTime takes milliseconds and switches on UsePlace to
 * pick long, short, rounded-up or clock-style output. formatAutopassTime delegates to
 * formatHoursMinutes, which relies on AppUtils.splitHourMinute for its hour/minute pair.
 */
package app.currency

import com.jalnelia.picka_english.R
import id.AppUtils
import app.model.UsePlace
import java.text.NumberFormat
import java.util.Locale

object CurrencyFormatter {
    /**
     * Splits the value into whole groups of 24 and a remainder of 24. With a zero remainder only
     * the group count is shown: 48 gives the day template with 2, and 0 also lands here with 0.
     * With a remainder and at least one group both are shown: 50 gives 2 and 2. Otherwise the raw
     * value goes into the hour template: 5 gives 5.
     */
    fun formatTermBatteryPurchase(seconds: Int): String {
        val hours = seconds % 24
        return if (hours == 0) {
            AppUtils.formatStringWithInt(R.string.setting_currency_purchase_value_type_term_battery_day, seconds / 24)
        } else if (seconds / 24 >= 1) {
            AppUtils.formatStringWithInts(
                R.string.setting_currency_purchase_value_type_term_battery_day_hour,
                seconds / 24,
                hours
            )
        } else {
            AppUtils.formatStringWithInt(R.string.setting_currency_purchase_value_type_term_battery_hour, seconds)
        }
    }

    /**
     * Uses the same split by 24 as formatTermBatteryPurchase but different string resources. For
     * example, 30 goes to the day-hour template with 1 and 6, and 24 goes to the day template with
     * 1.
     */
    fun formatTermBattery(seconds: Int): String {
        val hours = seconds % 24

        return if (hours == 0) {
            AppUtils.formatStringWithInt(R.string.currency_helper_term_battery_day, seconds / 24)

        } else if (seconds / 24 >= 1) {
            AppUtils.formatStringWithInts(R.string.currency_helper_term_battery_day_hour, seconds / 24, hours)

        } else AppUtils.formatStringWithInt(R.string.currency_helper_term_battery_hour, seconds)
    }

    /**
     * Adds a space after the resource text so the prefix is kept apart from the first appended
     * part. formatHoursMinutes trims the result, so no stray space is left when nothing is
     * appended.
     */
    fun formatAutopassTime(second: Int): String {
        return formatHoursMinutes(
            second,
            AppUtils.getStringById(R.string.play_store_autopass) + " "
        )
    }

    /**
     * Groups digits with US separators whatever the device locale is, so 1234567 becomes
     * "1,234,567" before it is inserted into the gold template.
     */
    fun formatGold(value: Int): String {
        val goldString =
            NumberFormat.getNumberInstance(Locale.US).format(value)
        return AppUtils.formatStringWithText(R.string.setting_currency_purchase_value_type_gold, goldString)
    }

    /**
     * The value goes through AppUtils.batteryPercent before it is inserted, so the template
     * receives that result rather than the raw argument.
     */
    fun formatBattery(value: Int): String {
        return AppUtils.formatStringWithInt(R.string.setting_currency_purchase_value_type_battery, AppUtils.batteryPercent(value))
    }

    /**
     * remainingTime is in milliseconds. Integer division by 1000 happens before abs, so sub-second
     * parts are dropped and a negative (past) time is formatted like its positive counterpart.
     * Example: 3725000 ms gives 3725 s, which splits into 0 days, 1 hour, 2 minutes and 5 seconds.
     */
    fun formatRemainingTime(remainingTime: Long, usePlace: UsePlace): String {
        val remainingTimePositive: Long = Math.abs(remainingTime / 1000)
        val remainingTimeSeconds: Long = Math.abs(remainingTime / 1000)

        // Each unit is the remainder after removing the larger units. Only days is unbounded, so
        // hours stays within 0 to 23, minutes within 0 to 59 and seconds within 0 to 59.
        val seconds = remainingTimeSeconds % 60
        val minutes = remainingTimeSeconds % 3600 / 60
        val hours = remainingTimeSeconds % 86400 / 3600
        val days = remainingTimeSeconds / 86400

        return when (usePlace) {
            // Shows every unit from the largest non-zero range down to seconds. For example, 3725
            // s falls below 86400, so it gives hours, minutes and seconds: 1, 2 and 5 with the
            // long unit labels.
            UsePlace.SHOP -> {
                when {
                    remainingTimePositive < 60 -> {
                        String.format(
                            "%01d" + AppUtils.getStringById(R.string.currency_helper_second),
                            seconds
                        )
                    }
                    remainingTimePositive < 3600 -> {
                        String.format(
                            "%01d" + AppUtils.getStringById(R.string.currency_helper_minute) + " %01d" + AppUtils.getStringById(R.string.currency_helper_second),
                            minutes,
                            seconds
                        )
                    }
                    remainingTimePositive < 86400 -> {
                        String.format(
                            "%01d" + AppUtils.getStringById(R.string.currency_helper_hour) + " %01d" + AppUtils.getStringById(R.string.currency_helper_minute) + " %01d" + AppUtils.getStringById(
                                R.string.currency_helper_second
                            ), hours, minutes, seconds
                        )
                    }
                    else -> {
                        String.format(
                            "%01d" + AppUtils.getStringById(R.string.currency_helper_day) + " %01d" + AppUtils.getStringById(R.string.currency_helper_hour) + " %01d" + AppUtils.getStringById(
                                R.string.currency_helper_minute
                            ) + " %01d" + AppUtils.getStringById(R.string.currency_helper_second), days, hours, minutes, seconds
                        )
                    }
                }
            }

            // Uses the same thresholds as SHOP but the short unit labels.
            UsePlace.SHOP_TERM_BATTERY -> {
                when {
                    remainingTimePositive < 60 -> {
                        String.format(
                            "%01d" + AppUtils.getStringById(R.string.currency_helper_second_short),
                            seconds
                        )
                    }
                    remainingTimePositive < 3600 -> {
                        String.format(
                            "%01d" + AppUtils.getStringById(R.string.currency_helper_minute_short) + " %01d" + AppUtils.getStringById(R.string.currency_helper_second_short),
                            minutes,
                            seconds
                        )
                    }
                    remainingTimePositive < 86400 -> {
                        String.format(
                            "%01d" + AppUtils.getStringById(R.string.currency_helper_hour_short) + " %01d" + AppUtils.getStringById(R.string.currency_helper_minute_short) + " %01d" + AppUtils.getStringById(
                                R.string.currency_helper_second_short
                            ), hours, minutes, seconds
                        )
                    }
                    else -> {
                        String.format(
                            "%01d" + AppUtils.getStringById(R.string.currency_helper_day_short) + " %01d" + AppUtils.getStringById(R.string.currency_helper_hour_short) + " %01d" + AppUtils.getStringById(
                                R.string.currency_helper_minute_short
                            ) + " %01d" + AppUtils.getStringById(R.string.currency_helper_second_short), days, hours, minutes, seconds
                        )
                    }
                }
            }

            // The combined condition holds exactly when the total is at least 3600. Only one unit
            // is shown, always rounded up by adding 1. For example, 3725 s shows 2 hours, 90000 s
            // shows 2 days and 30 s shows 1 minute. An exact 3600 s also shows 2 hours because the
            // added 1 is unconditional.
            UsePlace.TERM_BATTERY -> {
                when {
                    remainingTimePositive >= 60 && remainingTimePositive >= 3600 -> {
                        if (remainingTimePositive < 86400) {
                            String.format(
                                "%01d" + AppUtils.getStringById(R.string.currency_helper_hour_short),
                                hours + 1
                            )
                        } else {
                            String.format(
                                "%01d" + AppUtils.getStringById(R.string.currency_helper_day_short),
                                days + 1
                            )
                        }
                    }
                    else -> {
                        String.format(
                            "%01d" + AppUtils.getStringById(R.string.currency_helper_minute_short),
                            minutes + 1
                        )
                    }
                }
            }

            // Uses the same rounded-up single-unit logic as TERM_BATTERY, but with the long unit
            // labels.
            UsePlace.OFFER, UsePlace.PLAY -> {
                when {
                    remainingTimePositive >= 60 && remainingTimePositive >= 3600 -> {
                        if (remainingTimePositive < 86400) {
                            String.format(
                                "%01d" + AppUtils.getStringById(R.string.currency_helper_hour),
                                hours + 1
                            )
                        } else {
                            String.format(
                                "%01d" + AppUtils.getStringById(R.string.currency_helper_day),
                                days + 1
                            )
                        }
                    }
                    else -> {
                        String.format(
                            "%01d" + AppUtils.getStringById(R.string.currency_helper_minute),
                            minutes + 1
                        )
                    }
                }
            }

            // Identical to the TERM_BATTERY branch, including the short labels and the added 1.
            UsePlace.AUTOPASS -> {
                when {
                    remainingTimePositive >= 60 && remainingTimePositive >= 3600 -> {
                        if (remainingTimePositive < 86400) {
                            String.format(
                                "%01d" + AppUtils.getStringById(R.string.currency_helper_hour_short),
                                hours + 1
                            )
                        } else {
                            String.format(
                                "%01d" + AppUtils.getStringById(R.string.currency_helper_day_short),
                                days + 1
                            )
                        }
                    }
                    else -> {
                        String.format(
                            "%01d" + AppUtils.getStringById(R.string.currency_helper_minute_short),
                            minutes + 1
                        )
                    }
                }
            }

            // Below one day the output is a zero-padded clock, so 3725 s gives "01:02:05". From
            // one day upward only the whole days are shown, without rounding up, and the remaining
            // hours are dropped.
            UsePlace.TICKET -> {
                if (remainingTimePositive < 86400) {
                    String.format("%02d:%02d:%02d", hours, minutes, seconds)
                } else {
                    String.format("%01d" + AppUtils.getStringById(R.string.currency_helper_day), days)
                }
            }
            else -> {
                ""
            }
        }
    }

    /**
     * Each part is appended only when it is positive, so 0 seconds returns just the trimmed
     * prefix. The final trim removes the trailing space that formatAutopassTime adds when no part
     * follows it.
     */
    fun formatHoursMinutes(seconds: Int, prefix: String = ""): String {
        var timeStr = prefix
        // first: hours, second: remaining minutes
        val time = AppUtils.splitHourMinute(seconds)
        if (time.first > 0) timeStr += AppUtils.formatStringWithInt(R.string.currency_helper_minute_to_hour_hour, time.first)
        if (time.second > 0) timeStr += AppUtils.formatStringWithInt(R.string.currency_helper_minute_to_hour_minute, time.second)
        return timeStr.trim()
    }
}
