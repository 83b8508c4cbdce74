/*
 * Utility singleton shared across the app: it shows custom toasts, formats times, resolves string,
 * color, drawable and dimension resources, and launches app screens and system intents. Most
 * helpers read resources through the shared application context rather than a caller's context, so
 * they work from any component. Screen launchers that add FLAG_ACTIVITY_NEW_TASK can be started
 * from a non-Activity context. Battery helpers split a raw value into a percentage, a label and an
 * icon bucket, and updateBatteryViews ties those together. Genre lookups read the list held in the
 * shared AppState instance.
 */
package id

import android.annotation.SuppressLint
import android.app.Activity
import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.protocol.request.AppState
import com.jalnelia.picka_english.R
import com.jalnelia.picka_english.RolePlApplication
import com.jalnelia.picka_english.data.db.Account
import com.jalnelia.picka_english.data.db.room.entity.PlayScenario
import com.jalnelia.picka_english.data.protocol.model.RoleInfo
import com.jalnelia.picka_english.data.protocol.model.WaitInfo
import com.jalnelia.picka_english.ui.feature.image.ImageActivity
import com.jalnelia.picka_english.ui.feature.main.story.StoryDetailActivity
import com.jalnelia.picka_english.ui.feature.profile.ProfileActivity
import com.jalnelia.picka_english.ui.feature.setting.purchase.PurchaseListActivity
import com.jalnelia.picka_english.ui.feature.lorvolin.LorvoLinActivity
import com.jalnelia.picka_english.ui.feature.web.WebViewActivity
import com.jalnelia.picka_english.ui.model.Promotion
import s.h_2
import web.WebViewType
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor

object AppUtils {

    /**
     * Short duration by default; showToastQuick differs only in defaulting to the long duration.
     */
    fun showToastAt(contents: Any, atTop: Boolean = false, isShort: Boolean = true) {
        showToast(contents, atTop, isShort)
    }

    fun showToastQuick(contents: Any, atTop: Boolean = false, isShort: Boolean = false) {
        showToast(contents, atTop, isShort)
    }

    /**
     * An Int is treated as a string resource id and a String is shown as is; any other type yields
     * an empty toast. The layout is inflated from the application context, so no Activity is
     * needed.
     */
    private fun showToast(contents: Any, atTop: Boolean, isShort: Boolean) {

        val context = RolePlApplication.context

        val layoutInflater = LayoutInflater.from(context)
        @SuppressLint("InflateParams") val toastLayout =
            layoutInflater.inflate(R.layout.custom_toast, null)

        val toastContent = toastLayout.findViewById<TextView>(R.id.text_contents)
        toastContent.text = when (contents) {
            is Int -> {
                getStringById(contents)
            }
            is String -> {
                contents
            }
            else -> {
                ""
            }
        }

        val toast = Toast(context)
        toast.view = toastLayout
        toast.duration = when (isShort) {
            true -> Toast.LENGTH_SHORT
            else -> Toast.LENGTH_LONG
        }

        if (atTop) {
            // Anchors the toast at the top, pushed 300 pixels down; otherwise the platform default
            // position is used.
            toast.setGravity(Gravity.TOP, 0, 300)
            toastLayout.setOnTouchListener(null)
        }

        toast.show()
    }

    /**
     * Strips every regex whitespace character, including tabs and newlines, not only spaces.
     */
    fun removeWhitespace(str: String) = str.replace("\\s".toRegex(), "")

    fun formatHms(sec: Int): String {
        // The sign is dropped, so -3725 and 3725 both give 01:02:05 (3725 / 3600 = 1 h, 125 / 60 =
        // 2 m, 5 s).
        val absSec = abs(sec)

        val h = absSec / 3600
        val m = (absSec % 3600) / 60
        val s = absSec % 60

        return "%02d:%02d:%02d".format(h, m, s)
    }

    fun formatMillisToMinutesSeconds(ms: Int): String {
        // Minutes are not wrapped at an hour: 3725500 ms gives 62:05.
        val minutes = floor((ms / 1000.0) / 60.0).toInt()
        val seconds = floor((ms / 1000.0) % 60.0).toInt()

        return "%02d:%02d".format(minutes, seconds)
    }

    fun formatMinutesSeconds(sec: Long): String {
        val absSec = abs(sec)

        // Hours are discarded by the modulo, so 3725 s shows as 02:05, not 62:05.
        val m = (absSec % 3600) / 60
        val s = absSec % 60

        return "%02d:%02d".format(m, s)
    }

    fun toMinutesAndSeconds(sec: Int): Pair<Int, Int> {
        // Integer division and remainder: 125 gives (2, 5).
        return Pair(sec / 60, sec % 60)
    }

    fun getColorById(colorId: Int): Int {
        return ContextCompat.getColor(RolePlApplication.context, colorId)
    }

    fun getStringById(stringId: Int): String {
        return RolePlApplication.context.getString(stringId)
    }

    fun formatStringWithInt(stringId: Int, arg1: Int): String {
        return String.format(getStringById(stringId), arg1)
    }

    fun formatStringWithInts(stringId: Int, arg1: Int, arg2: Int): String {
        return String.format(getStringById(stringId), arg1, arg2)
    }

    fun formatStringWithUnit(stringId: Int, text: String, unit: String): String {
        return String.format(getStringById(stringId), text, unit)
    }

    fun formatStringWithText(stringId: Int, text: String): String {
        return String.format(getStringById(stringId), text)
    }

    fun getDrawableById(drawableId: Int): Drawable {
        // The non-null assertion throws if the resource cannot be loaded.
        return ContextCompat.getDrawable(RolePlApplication.context, drawableId)!!
    }

    fun getTypefaceById(typefaceId: Int): Typeface? {
        return h_2.f(RolePlApplication.context, typefaceId)
    }

    fun dpToPixels(dp: Double): Float {
        // Returns an unrounded float; callers round or truncate as they need.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            RolePlApplication.context.resources.displayMetrics
        )
    }

    /**
     * Precision is still only milliseconds; the last three digits are always zero.
     */
    fun currentTimeMicros() = System.currentTimeMillis() * 1000

    fun screenWidthDp(): Float {
        val displayMetrics = RolePlApplication.context.resources.displayMetrics
        val dpWidth = displayMetrics.widthPixels / displayMetrics.density
        return dpWidth
    }

    fun screenWidthPx(): Int {
        return RolePlApplication.context.resources.displayMetrics.widthPixels
    }

    fun percentOfScreenWidth(percent: Float): Int {
        // For a 1080 px screen and percent 25, (1080 * 25) / 100 = 270; the fraction is truncated.
        return ((screenWidthPx() * percent) / 100).toInt()
    }

    fun getStatusBarHeight(context: Context): Int {
        var result = 0
        // Looks the platform dimension up by name; an id of 0 means it was not found and the
        // method returns 0.
        val resourceId: Int = context.resources.getIdentifier("status_bar_height", "dimen", "android")

        if (resourceId > 0) {
            result = context.resources.getDimensionPixelSize(resourceId)
        }

        return result
    }

    private fun shareText(context: Context, message: String) {
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, message)
        }

        // The chooser title is a fixed literal rather than a string resource.
        val shareIntent = Intent.createChooser(sendIntent, "Picka")
        ContextCompat.startActivity(context, shareIntent, null)
    }

    fun sendSupportEmail(context: Context) {
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            // The mailto: scheme with ACTION_SENDTO restricts the chooser to email apps.
            data = Uri.parse("mailto:")
            putExtra(
                Intent.EXTRA_EMAIL,
                arrayOf(getStringById(R.string.setting_cs_representative_email))
            )
            putExtra(Intent.EXTRA_SUBJECT, getStringById(R.string.setting_cs_email_subject))
            putExtra(
                Intent.EXTRA_TEXT,
                getStringById(R.string.setting_cs_email_contents).format(
                    Account.userId,
                    Account.email
                )
            )
        }
        context.startActivity(Intent.createChooser(intent, getStringById(R.string.setting_cs_email_choose)))
    }

    fun showSingleImage(context: Context, imageUrl: String?) {
        if (imageUrl != null) {
            // A null URL opens nothing; otherwise it reuses the list viewer with one image.
            openImageViewer(context, listOf(imageUrl))
        }
    }

    fun openImageViewer(context: Context, imageList: List<String>, startPosition: Int = 0) {
        val intent = Intent(context, ImageActivity::class.java)

        // putStringArrayListExtra needs an ArrayList, so the list is copied into one.
        val arrayList = ArrayList<String>()
        arrayList.addAll(imageList)

        intent.putStringArrayListExtra("imageList", arrayList)
        intent.putExtra("position", startPosition)
        // Always false, even when showSingleImage passes a one-item list.
        intent.putExtra("single", false)
        ContextCompat.startActivity(context, intent, null)
    }

    fun openWebView(
        context: Context,
        url: String,
        title: String,
        webViewType: WebViewType = WebViewType.DEFAULT
    ) {
        val intent = Intent(context, WebViewActivity::class.java).apply {
            putExtra("title", title)
            putExtra("url", url)
            putExtra("type", webViewType)
        }
        ContextCompat.startActivity(context, intent, null)
    }

    fun openUrl(context: Context, url: String, title: String = "") {
        // Prefers an external app for the URL; if none can handle it, startActivity throws and the
        // URL opens in the in-app web view instead.
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            ContextCompat.startActivity(context, intent, null)
        } catch (e: ActivityNotFoundException) {
            // The fallback passes no "type" extra, unlike openWebView.
            val intent = Intent(context, WebViewActivity::class.java).apply {
                putExtra("title", title)
                putExtra("url", url)
            }
            ContextCompat.startActivity(context, intent, null)
        }
    }

    fun cancelAllNotifications() {
        val manager =
            RolePlApplication.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.cancelAll()
    }

    fun openProfile(
        context: Context,
        scenario: PlayScenario,
        from: String
    ) {
        // The profile is shown as the user's own only when the scenario's role type equals
        // ROLE_TYPE_USER.
        val isUser = scenario.roleType == RoleInfo.ROLE_TYPE_USER
        val intent = Intent(context, ProfileActivity::class.java).apply {
            // NEW_TASK lets this launch from a non-Activity context such as the application
            // context.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            putExtra("scenario_id", scenario.scenarioId)
            putExtra("isUser", isUser)
            putExtra("name", scenario.roleName)
            putExtra("image", scenario.roleImage)
            putExtra("message", scenario.roleMessage)
            putExtra("background", scenario.roleBackground)
            putExtra("from", from)
        }
        ContextCompat.startActivity(context, intent, null)
    }

    fun openPurchaseList(context: Context) {
        val intent = Intent(context, PurchaseListActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ContextCompat.startActivity(context, intent, null)
    }

    fun openStoryDetail(context: Context, scenarioId: Int) {
        val intent = Intent(context, StoryDetailActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("scenario_id", scenarioId)
        ContextCompat.startActivity(context, intent, null)
    }

    fun openLorvoLin(context: Context, scenarioId: Int) {
        val intent = Intent(context, LorvoLinActivity::class.java).apply {
            putExtra("scenario_id", scenarioId)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        ContextCompat.startActivity(context, intent, null)
    }

    fun batteryPercent(battery: Int): Int {
        // The input is read in hundredths of a percent and rounded up: 4510 becomes 45.1, then 46.
        return ceil(battery.toDouble() / 100).toInt()
    }

    fun copyToClipboard(text: String?, toastMessage: String) {
        val manager = ContextCompat.getSystemService(
            RolePlApplication.context,
            ClipboardManager::class.java
        )
        // If no clipboard service is available, nothing is copied and no toast is shown.
        if (manager != null) {
            manager.setPrimaryClip(ClipData.newPlainText("label", text))
            showToastQuick(toastMessage)
        }
    }

    fun updateBatteryViews(battery: Int, batteryImage: ImageView, batteryText: TextView) {
        // Icon and label come from the same raw value, so they stay consistent with each other.
        batteryImage.setImageDrawable(getBatteryDrawable(battery))
        setBatteryText(battery, batteryText)
    }

    fun setGoldByWaitTime(waitInfo: WaitInfo, waitTime: Long) {
        // Thresholds are written as minutes or hours times 60, so waitTime is compared in seconds.
        // The first matching tier wins, for example 2700 (45 minutes) gives 40 and anything over
        // 86400 gives 300.
        waitInfo.gold = when {
            waitTime <= 5 * 60 -> 5
            waitTime <= 30 * 60 -> 20
            waitTime <= 60 * 60 -> 40
            waitTime <= 3 * 60 * 60 -> 70
            waitTime <= 5 * 60 * 60 -> 100
            waitTime <= 6 * 60 * 60 -> 110
            waitTime <= 7 * 60 * 60 -> 120
            waitTime <= 8 * 60 * 60 -> 130
            waitTime <= 9 * 60 * 60 -> 140
            waitTime <= 10 * 60 * 60 -> 150
            waitTime <= 13 * 60 * 60 -> 160
            waitTime <= 18 * 60 * 60 -> 180
            waitTime <= 24 * 60 * 60 -> 200
            else -> 300
        }
    }

    fun setBatteryText(battery: Int, batteryText: TextView) {
        // Below 30 the label is forced to "0%", matching the empty icon chosen by
        // getBatteryDrawable for the same range.
        val text = String.format("%d%%", AppUtils.batteryPercent(battery))
        batteryText.text = when {
            battery < 30 -> {
                "0%"
            }
            else -> {
                text
            }
        }
    }

    fun scaleByDensity(value: Int): Int {
        // Truncates instead of rounding: 10 at density 2.75 gives 27.
        return (value * RolePlApplication.context.resources.displayMetrics.density).toInt()
    }

    fun setGoldText(gold: Int, goldText: TextView) {
        // Groups by thousands with the default locale's separator, so 1234567 shows as 1,234,567
        // in an English locale.
        goldText.text = DecimalFormat("#,###,###").format(gold)
    }

    /**
     * The ranges share their end points, and when picks the first match, so 9910 maps to
     * ic_battery_100 and 1510 maps to ic_battery_40. Values below 30, including negatives, fall to
     * ic_battery_0.
     */
    fun getBatteryDrawable(battery: Int) = getDrawableById(
        when (battery) {
            in 10001..Int.MAX_VALUE -> {
                R.drawable.ic_battery_full
            }
            in 9910..10000 -> {
                R.drawable.ic_battery_100
            }
            in 6510..9910 -> {
                R.drawable.ic_battery_80
            }
            in 4510..6510 -> {
                R.drawable.ic_battery_60
            }
            in 1510..4510 -> {
                R.drawable.ic_battery_40
            }
            in 30..1510 -> {
                R.drawable.ic_battery_20
            }
            else -> {
                R.drawable.ic_battery_0
            }
        }
    )

    @SuppressLint("MissingPermission")
    fun vibrate(vibrator: Vibrator, millisec: Long) {
        // Both arrays have millisec + 2 entries, which createWaveform requires to match. For
        // millisec 2, timings are [0, 1000, 1000, 1000] and amplitudes are [0, 255, 0, 255].
        val pattern = makeTimingPattern(millisec)

        val amplitudes = makeAmplitudePattern(millisec)

        // Amplitude waveforms need API 26 and hardware support. A repeat index of -1 plays the
        // pattern once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && vibrator.hasAmplitudeControl()) {
            vibrator.vibrate(VibrationEffect.createWaveform(pattern, amplitudes, -1))
        } else {
            // The legacy call reads the timings as alternating off and on durations, giving the
            // same on/off rhythm without amplitude control.
            vibrator.vibrate(pattern, -1)
        }
    }

    // Leading 0 delay, then one 1000 ms step per pulse
    private fun makeTimingPattern(millisec: Long): LongArray {
        val timings = mutableListOf(0L)
        // The inclusive range runs millisec + 1 times, so the total length is (millisec + 1)
        // seconds.
        for (i in 0..millisec) {
            timings.add(1000L)
        }
        return timings.toLongArray()
    }

    // Leading 0, then alternating full amplitude and silence
    private fun makeAmplitudePattern(millisec: Long): IntArray {
        val amplitudes = mutableListOf(0)
        for (i in 0..millisec) {
            // Even steps are full strength (255) and odd steps are silent.
            amplitudes.add(if (i % 2 == 0L) 255 else 0)
        }
        return amplitudes.toIntArray()
    }

    fun handlePromotionAction(
        context: Context, type: Promotion.PromotionButton.PromotionButtonType,
        value: String
    ) {
        // Types not listed here are ignored with no feedback.
        when (type) {
            Promotion.PromotionButton.PromotionButtonType.SHARE -> {
                shareText(
                    context,
                    formatStringWithText(R.string.play_share_message, value)
                )
            }
            Promotion.PromotionButton.PromotionButtonType.CODE_COPY -> {
                copyToClipboard(
                    value,
                    getStringById(R.string.play_toast_copy_promotion_code)
                )
            }
            Promotion.PromotionButton.PromotionButtonType.LINK -> {
                openUrl(context, value)
            }
            else -> {

            }
        }
    }

    fun getGenreName(genreCode: Int): String? {
        // Returns the first genre whose id matches, or null if the id is unknown or the list is
        // empty.
        return AppState.instance.genres
            .firstOrNull { it.id == genreCode }
            ?.name
    }

    fun getGenreNames(ids: List<Int>): List<String> {
        val genres: MutableList<String> = mutableListOf()

        // Unknown ids are dropped; order and duplicates of the known ones are kept.
        ids.forEach { code ->
            val genreName = getGenreName(code)
            if (genreName != null)
                genres.add(genreName)
        }

        return genres
    }

    fun getGenreDescription(genreCode: Int): String? {
        return AppState.instance.genres
            .firstOrNull { it.id == genreCode }
            ?.description
    }

    fun getTimeOfDayText(): String {
        // Formats a fixed instant, not the current time, so the result depends only on the
        // device's default time zone.
        val date = Date(75600000L)
        // Twelve-hour clock with an English AM/PM marker, whatever the device language.
        val f = SimpleDateFormat("hh:mm a", Locale.ENGLISH)
        f.timeZone = TimeZone.getTimeZone(TimeZone.getDefault().id)
        val formatted = f.format(date)

        return formatted
    }

    fun isInTimeRange(startTime: Long, endTime: Long): Boolean {
        val currentTime = currentTimeMicros()
        // Both bounds are inclusive and must be given in microseconds to match currentTimeMicros.
        return currentTime in startTime..endTime
    }

    fun isContextAlive(context: Context?): Boolean {
        if (context == null) return false
        // Only an Activity can be found dead; any other non-null context counts as alive.
        if (context is Activity) {
            if (context.isDestroyed || context.isFinishing) return false
        }

        return true
    }
}
