/*
 * Resolves a single DurationFormatter from LanguageManager on first use and reuses it for the life
 * of the object. The public methods only rename calls, except formatGlobalTime and formatFullTime,
 * which first split milliseconds into units.
 */
package app.remaintime

import android.content.Context
import app.model.UsePlace
import app.util.LanguageManager
import app.util.LanguageManager.Language
import kotlin.math.abs

/**
 * Forwards every call to the formatter chosen for the app language. Some public names reach a
 * differently named method: formatPlay calls formatPlayTime, and formatTermBattery calls
 * formatPlay.
 */
object RemainTimeFormatters {

    // ---------- Public API ----------

    fun formatGold(context: Context, gold: Int) = getFormatter().formatGold(context, gold)
    /**
     * formatAutopassItem gives no prefix in the English formatter and the item name in the
     * Japanese one.
     */
    fun formatMinutes(context: Context, minutes: Int) = getFormatter().formatAutopassItem(context, minutes)
    fun formatGlobalAutopassMinutes(context: Context, minutes: Int) = getFormatter().formatAutopass(context, minutes)
    fun formatBattery(context: Context, batteryLevel: Int) = getFormatter().formatBattery(context, batteryLevel)
    fun formatMinutesWithPrefix(context: Context, minutes: Int, prefix: String = "") = getFormatter().formatMinutesWithPrefix(context, minutes, prefix)

    fun formatPlay(context: Context, millis: Long) = getFormatter().formatPlayTime(context, millis)

    fun formatGlobalAutopass(context: Context, millis: Long) = getFormatter().formatGlobalAutopass(context, millis)

    /**
     * Takes milliseconds, unlike formatTermBatteryHours. Through formatPlay it gives TERM_BATTERY
     * text in English and PLAY text in Japanese.
     */
    fun formatTermBattery(context: Context, millis: Long) = getFormatter().formatPlay(context, millis)

    fun formatShopBattery(context: Context, batteryLevel: Int) = getFormatter().formatBatteryDefault(context, batteryLevel)

    fun formatShopTime(context: Context, millis: Long) = getFormatter().formatShop(context, millis)

    fun formatByUsePlace(context: Context, millis: Long, usePlace: UsePlace) = getFormatter().formatByUsePlace(context, millis, usePlace)

    // 시간 단위 값(정수 시간)
    fun formatTermBatteryHours(context: Context, hours: Int) = getFormatter().formatTermBattery(context, hours)

    fun formatTermBatteryDuration(context: Context, hours: Int) = getFormatter().formatTermBatteryValue(context, hours)

    // 밀리초를 초/분/시/일로 나눠 포매팅
    fun formatGlobalTime(context: Context, millis: Long): String {
        // Truncation happens before abs, so -1500 ms becomes 1 s. The absolute total is passed
        // along with the parts.
        val totalSeconds = abs(millis / 1000)
        val seconds = totalSeconds % 60
        val minutes = (totalSeconds % 3600) / 60
        val hours = (totalSeconds % 86400) / 3600
        val days = totalSeconds / 86400
        return getFormatter().formatEarlyAccess(context, totalSeconds, seconds, minutes, hours, days)
    }

    // 밀리초를 초/분/시/일로 나눠 포매팅
    fun formatFullTime(context: Context, millis: Long): String {
        // Same split as formatGlobalTime, e.g. 86400000 ms gives 1 day with zero hours, minutes
        // and seconds.
        val totalSeconds = abs(millis / 1000)
        val seconds = totalSeconds % 60
        val minutes = (totalSeconds % 3600) / 60
        val hours = (totalSeconds % 86400) / 3600
        val days = totalSeconds / 86400
        return getFormatter().formatFull(context, totalSeconds, seconds, minutes, hours, days)
    }

    /**
     * Forwards to formatTicket.
     */
    fun formatUnimplemented(context: Context, ticket: Int) = getFormatter().formatTicket(context, ticket)

    // ---------- 포매터 구현 (언어 전략 단일: KO / EN / JP)

    /// 외부에서 접근하지 못하도록 private 선언
    private val formatter = lazy { createFormatter() }
    private fun getFormatter(): DurationFormatter {
        return formatter.value
    }

    // 현재 언어에 맞는 포매터 선택
    private fun createFormatter(): DurationFormatter {
        // The when has no else branch, so it must cover every Language value; adding a value needs
        // a branch here before this compiles.
        return when (LanguageManager.currentLanguage()) {
            // CurrencyTextHelper is the same class that the English and Japanese formatters call
            // for ticket text.
            Language.KO -> CurrencyTextHelper()
            Language.EN -> EnglishRemainTimeFormatter()
            Language.JP -> JapaneseRemainTimeFormatter()
        }
    }
}
