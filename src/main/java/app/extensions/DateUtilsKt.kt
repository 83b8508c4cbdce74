/*
 * Extension helpers that shift a Date by whole hours and render it as English text with a 12-hour
 * clock and AM/PM marker, building a new formatter on each call.
 */
package app.extensions

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Changes the receiver in place and returns that same object, so every other holder of this Date
 * sees the shift.
 */
fun Date.addHours(hours: Int): Date {
	time += (hours * 60 * 60 * 1000)
	return this
}

fun Date.formatTime() = SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(this)

fun Date.formatMonthDayTime() = SimpleDateFormat("MM/dd hh:mm a", Locale.ENGLISH).format(this)

fun Date.formatDateTime() = SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.ENGLISH).format(this)

fun Date.formatShortDateTime() = SimpleDateFormat("MMM d, hh:mm a", Locale.ENGLISH).format(this)

fun Date.formatSlashDateTime() = SimpleDateFormat("yyyy/MM/dd hh:mm a", Locale.ENGLISH).format(this)
