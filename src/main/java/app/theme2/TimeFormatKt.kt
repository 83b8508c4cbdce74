/*
 * Date and time formatters chosen by the app's current language, each branch pairing a pattern
 * with a matching Locale. Every when lists the three languages without an else, so adding a
 * language requires a branch in each function. Each call builds a fresh formatter instead of
 * caching one, so the language is read anew every time.
 */
package app.theme2

import app.util.LanguageManager
import app.util.LanguageManager.Language
import java.text.SimpleDateFormat
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale

fun timeFormatter(): DateTimeFormatter {
    return when (LanguageManager.currentLanguage()) {
        // These are DateTimeFormatter patterns for java.time values, unlike the SimpleDateFormat
        // ones below; hh is the 12-hour field, so 14:00 prints its hour as 02.
        Language.KO -> DateTimeFormatter.ofPattern("hh시")
        Language.EN -> DateTimeFormatter.ofPattern("hh:mm a")
        Language.JP -> DateTimeFormatter.ofPattern("hh時")
    }
}

fun clockFormatter(): SimpleDateFormat {
    return when (LanguageManager.currentLanguage()) {
        Language.KO -> SimpleDateFormat("HH:mm:ss", Locale.KOREA)
        Language.EN -> SimpleDateFormat("HH:mm:ss", Locale.ENGLISH)
        Language.JP -> SimpleDateFormat("HH:mm:ss", Locale.JAPAN)
    }
}

fun Date.formatTime(): String {
    return when (LanguageManager.currentLanguage()) {
        // The a field is the AM/PM marker: EN places it after the time, so 14:05 gives "02:05 PM",
        // while KO and JP put the locale's marker first.
        Language.KO -> SimpleDateFormat("a hh:mm", Locale.KOREA).format(this)
        Language.EN -> SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(this)
        Language.JP -> SimpleDateFormat("a hh:mm", Locale.JAPAN).format(this)
    }
}

fun Date.formatMonthDayHour(): String {
    return when (LanguageManager.currentLanguage()) {
        Language.KO -> SimpleDateFormat("MM월 dd일 a h시", Locale.KOREA).format(this)
        // JP uses the 24-hour HH field here, while KO and EN use the 12-hour h field with a
        // marker.
        Language.EN -> SimpleDateFormat("MMM d, h a", Locale.ENGLISH).format(this)
        Language.JP -> SimpleDateFormat("MM月dd日HH時", Locale.JAPAN).format(this)
    }
}

fun Date.formatDateHour(): String {
    return when (LanguageManager.currentLanguage()) {
        Language.KO -> SimpleDateFormat("yyyy/MM/dd a h", Locale.KOREA).format(this)
        Language.EN -> SimpleDateFormat("yyyy/MM/dd hh:mm a", Locale.ENGLISH).format(this)
        Language.JP -> SimpleDateFormat("yyyy/MM/dd a h", Locale.JAPAN).format(this)
    }
}

fun Date.formatDateShort(): String {
    return when (LanguageManager.currentLanguage()) {
        Language.KO -> SimpleDateFormat("yyyy/MM/dd a h", Locale.KOREA).format(this)
        Language.EN -> SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.ENGLISH).format(this)
        Language.JP -> SimpleDateFormat("yyyy/MM/dd a h", Locale.JAPAN).format(this)
    }
}

fun Date.formatDateHourMinute(): String {
    return when (LanguageManager.currentLanguage()) {
        Language.KO -> SimpleDateFormat("yyyy/MM/dd a h:mm", Locale.KOREA).format(this)
        Language.EN -> SimpleDateFormat("yyyy/MM/dd hh:mm a", Locale.ENGLISH).format(this)
        Language.JP -> SimpleDateFormat("yyyy/MM/dd a h:mm", Locale.JAPAN).format(this)
    }
}

fun Date.formatDateTimeSeconds(): String {
    return when (LanguageManager.currentLanguage()) {
        // All branches share one 24-hour pattern; only the Locale differs.
        Language.KO -> SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.KOREA).format(this)
        Language.EN -> SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.ENGLISH).format(this)
        Language.JP -> SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.JAPAN).format(this)
    }
}
