/*
 * Collects app-wide helpers in one object that keeps no state of its own. It covers custom toasts,
 * string and color lookups, battery icon and text, time formatting, vibration patterns, and
 * launchers for screens, web pages, settings, email, sharing and the image viewer. Most launchers
 * build an Intent with extras, or a route key with a bundle and flags, and pass it to
 * ContextCompat.startActivity or Navigator.openRoute. Some then log the visit through
 * AnalyticsLogger. Several helpers use RolePlApplication.context rather than a caller's context,
 * so that context must be available before they run. Story sharing is asynchronous: Airbridge
 * creates a tracking link, and its success or failure callback shares the text or shows a toast.
 */
package app.util

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.DrawableRes
import androidx.annotation.RequiresPermission
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat

import action.ActionRouter

import category.NoticeType

import co.ab180.airbridge.Airbridge
import co.ab180.airbridge.common.AirbridgeTrackingLink

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jalnelia.picka.R
import com.jalnelia.picka.RolePlApplication
import com.jalnelia.picka.model.story.scenario.role.RoleInfo
import com.jalnelia.picka.preference.auth.Account
import com.jalnelia.picka.preference.user.UserTutorialStatus
import com.jalnelia.picka.ui.base.PickaActivity
import com.jalnelia.picka.ui.feature.image.ImageActivity
import com.jalnelia.picka.ui.feature.main.shorts.feed.ShortsFeedActivity
import com.jalnelia.picka.ui.feature.main.shorts.scenario.ShortsEditorScenarioListActivity
import com.jalnelia.picka.ui.feature.main.shorts.startup.ShortsEditorStartupActivity
import com.jalnelia.picka.ui.feature.main.shorts.tutorial.ShortsEditorTutorialActivity
import com.jalnelia.picka.ui.feature.main.story.StoryDetailActivity
import com.jalnelia.picka.ui.feature.profile.ProfileActivity
import com.jalnelia.picka.ui.feature.setting.purchase.PurchaseListActivity
import com.jalnelia.picka.ui.feature.setting.theme.ThemeSettingActivity
import com.jalnelia.picka.ui.feature.lorvolin.LorvoLinActivity
import com.jalnelia.picka.ui.feature.vote.VoteActivity
import com.jalnelia.picka.ui.feature.web.FaqWebViewActivity
import com.jalnelia.picka.ui.feature.web.SimteWebViewActivity
import com.jalnelia.picka.ui.feature.web.SkyflagWebViewActivity
import com.jalnelia.picka.ui.feature.web.WebViewActivity

import androidx.core.content.res.ResourcesCompat

import analytics.AnalyticsLogger

import `in`.ShortsDialogFactory

import java.time.Instant
import java.time.ZoneId
import java.util.Locale
import java.util.TimeZone

import app.event.Screen
import app.image.ImageLoader
import app.navigation.Navigator
import app.shorts.model.ShortsCreatorInfo
import app.shorts.model.ShortsStoryInfo
import app.theme2.timeFormatter

import kotlin.math.absoluteValue
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.round

import outbound.RequestSender

import com.jalnelia.picka.data.protocol.model.WaitInfo

import promotion.PromotionButtonType

import deeplink.DeepLinkParam
import deeplink.DeepLinkType
import app.play2.TarotStatus

object AppUtils {

    /**
     * Builds every toast in this object from the custom_toast layout. An Int is treated as a
     * string resource and resolved through the given context, a String is shown as it is, and any
     * other type shows empty text. The layout and the Toast themselves are created from the
     * application context.
     */
    private fun showToast(
        context: Context, contents: Any, isTop: Boolean, isLong: Boolean
    ): Toast {
        val inflater = LayoutInflater.from(RolePlApplication.context)
        val layout: View = inflater.inflate(R.layout.custom_toast, null, false)
        layout.findViewById<TextView>(R.id.text_contents)!!.text = when (contents) {
            is Int -> context.getString(contents)
            is String -> contents
            else -> ""
        }
        val toast = Toast(RolePlApplication.context)
        toast.view = layout
        // Callers choose the length. showAppToast defaults to long, while makeToast and
        // makeAppToast default to short.
        toast.duration = if (isLong) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
        if (isTop) {
            // A top toast is shifted 300 pixels down from the top edge, and the touch listener on
            // its view is cleared.
            toast.setGravity(Gravity.TOP, 0, 300)
            layout.setOnTouchListener(null)
        }
        toast.show()
        return toast
    }

    /**
     * Shows the toast and discards the returned Toast, so the caller cannot cancel it. Use
     * makeAppToast when a handle is needed.
     */
    fun showAppToast(contents: Any, isTop: Boolean = false, isLong: Boolean = true) {
        showToast(
            context = RolePlApplication.context,
            contents = contents,
            isTop = isTop,
            isLong = isLong
        )
    }

    fun makeToast(
        context: Context, contents: Any, isTop: Boolean = false, isLong: Boolean = false
    ): Toast {
        return showToast(
            context = context, contents = contents, isTop = isTop, isLong = isLong
        )
    }

    fun makeAppToast(contents: Any, isTop: Boolean = false, isLong: Boolean = false): Toast {
        return showToast(
            context = RolePlApplication.context, contents = contents, isTop = isTop, isLong = isLong
        )
    }

    fun getStringRes(stringId: Int): String {
        return RolePlApplication.context.getString(stringId)
    }

    /**
     * Tells the user why a tarot request failed: a gold shortage gets the gold message, any other
     * status the tarot network-error text.
     */
    fun handleError(status: TarotStatus) {
        // Only NOT_ENOUGH_GOLD gets its own message. Every other status falls through to the
        // network-error text.
        val messageId = when (status) {
            TarotStatus.NOT_ENOUGH_GOLD -> R.string.all_dialog_contents_gold_not_enough_subtitle
            else -> R.string.tarot_play_network_error_popup_description
        }
        showAppToast(messageId)
    }

    fun getFormattedString(stringId: Int, value: Int): String {
        // Formats with the default locale, so the resource must contain exactly one integer
        // placeholder for value.
        return String.format(getStringRes(stringId), value)
    }

    /**
     * Tiers are checked from the top down, and the first match wins. For example, 6600 misses
     * 10000 and 9910 but meets 6510, so it gets ic_battery_80. 25 is below 30, so it gets
     * ic_battery_0. Only values strictly above 10000 get ic_battery_full.
     */
    private fun getBatteryIcon(context: Context, value: Int): Drawable {
        return when {
            value > 10000 -> getDrawableNonNull(context, R.drawable.ic_battery_full)
            value >= 9910 -> getDrawableNonNull(context, R.drawable.ic_battery_100)
            value >= 6510 -> getDrawableNonNull(context, R.drawable.ic_battery_80)
            value >= 4510 -> getDrawableNonNull(context, R.drawable.ic_battery_60)
            value >= 1510 -> getDrawableNonNull(context, R.drawable.ic_battery_40)
            value >= 30 -> getDrawableNonNull(context, R.drawable.ic_battery_20)
            else -> getDrawableNonNull(context, R.drawable.ic_battery_0)
        }
    }

    fun setBatteryText(value: Int, batteryText: TextView) {
        val ceilVal = toBatteryPercent(value)
        val percentageText = String.format("%d%%", ceilVal)
        // Values below 30 always show "0%", which matches the ic_battery_0 icon. Without this, 29
        // would show ceil(0.29) = 1%. For example, 6600 shows "66%" and 6601 shows "67%".
        batteryText.text = if (value < 30) "0%" else percentageText
    }

    fun showBattery(context: Context, value: Int, batteryImage: ImageView, batteryText: TextView) {
        ImageLoader.loadDrawable(context, getBatteryIcon(context, value), batteryImage)
        setBatteryText(value, batteryText)
    }

    /**
     * The pixel value is truncated, not rounded. At density 2.75, 3 dp gives 8.25, which becomes
     * 8.
     */
    fun dpToPxInt(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density).toInt()

    fun formatHms(seconds: Int): String {
        // The sign is dropped, so -3725 and 3725 both give "01:02:05". Hours are not capped, so
        // 360000 seconds gives "100:00:00".
        val sec = seconds.absoluteValue
        val h = sec / 3600
        val m = (sec % 3600) / 60
        val s = sec % 60
        return String.format("%02d:%02d:%02d", h, m, s)
    }

    // Next 21:00 GMT, shown in the device's time zone
    fun getNextNinePmTime(): String {
        var time = Instant.now().atZone(ZoneId.of("GMT"))
        // At or after 21:00 GMT the target moves to the next day. For example, 21:30 GMT gives
        // tomorrow at 21:00 GMT, while 20:59 GMT gives today at 21:00 GMT.
        if (time.hour >= 21) time = time.plusDays(1)
        return time.withHour(21)
            .withMinute(0)
            .withSecond(0)
            .withNano(0)
            .toInstant().atZone(TimeZone.getDefault().toZoneId())
            .format(timeFormatter())
    }

    /**
     * Only null or empty input gives null. A non-empty string that Color.parseColor cannot read
     * throws IllegalArgumentException instead of returning null.
     */
    fun parseColor(colorStr: String?): Int? =
        if (colorStr.isNullOrEmpty()) null else Color.parseColor(colorStr)

    fun getColorByName(context: Context, name: String?): Int? {
        // The name is trimmed first, so null, empty and whitespace-only names all return null
        // without a resource lookup.
        val safeName = name?.trim()?.takeIf { it.isNotEmpty() }
        if (safeName == null) return null
        return try {
            val resId = context.resources?.getIdentifier(safeName, "color", context.packageName)
                ?: 0
            // getIdentifier returns 0 for an unknown color name, and that case gives null, as does
            // a NotFoundException thrown by the lookup.
            if (resId == 0) null
            else ResourcesCompat.getColor(context.resources, resId, context.theme)
        } catch (e: Resources.NotFoundException) {
            null
        }
    }

    /**
     * Rounds up to whole units of 100. For example, 1 gives 1, 100 gives 1, 101 gives 2, and 0
     * gives 0.
     */
    fun toBatteryPercent(value: Int): Int = ceil(value / 100.0).toInt()

    /**
     * Derived from milliseconds, so the value only changes in steps of 1000 microseconds.
     */
    fun currentTimeMicros(): Long = System.currentTimeMillis() * 1000

    // start and end are in microseconds
    fun isTimeInRange(start: Long, end: Long): Boolean {
        val now = currentTimeMicros()
        // Both ends are inclusive, and a start later than end never matches.
        return now in start..end
    }

    @RequiresPermission(Manifest.permission.VIBRATE)
    fun vibrate(vibrator: Vibrator, duration: Long) {
        // Both arrays are built from the same duration, so they always have the same length, which
        // createWaveform requires. For example, duration 2 gives timings [0, 1000, 1000, 1000] and
        // amplitudes [0, 255, 0, 255].
        val timings = buildTimings(duration)
        val amplitudes = buildAmplitudes(duration)
        if (vibrator.hasAmplitudeControl()) {
            // Repeat -1 plays the waveform once. Each 1000 ms step takes its strength from the
            // matching entry in amplitudes.
            vibrator.vibrate(
                VibrationEffect.createWaveform(
                    /*timing=*/timings,
                    /*amplitude=*/amplitudes,
                    /*repeat=*/-1
                )
            )
        } else {
            // Without amplitude control, the legacy pattern alternates off and on by position: 0
            // ms off, then 1000 ms on, then 1000 ms off, and so on. This matches the 255/0
            // alternation of the waveform branch.
            vibrator.vibrate(
                /*pattern=*/timings,
                /*repeat=*/-1
            )
        }
    }

    /**
     * The leading 0 is an immediate start. The inclusive range 0..duration then adds duration + 1
     * one-second steps, so duration 0 still vibrates for one second.
     */
    private fun buildTimings(duration: Long): LongArray {
        val timings = mutableListOf<Long>()
        timings.add(0)
        for (i in 0..duration) {
            timings.add(1000)
        }
        return timings.toLongArray()
    }

    // Alternates full strength and silence for each one-second step
    private fun buildAmplitudes(duration: Long): IntArray {
        val amplitudes = mutableListOf<Int>()
        // The leading 0 pairs with the zero-length first timing. Even loop indices get 255 and odd
        // ones get 0, so the pattern starts on.
        amplitudes.add(0)
        for (i in 0..duration) {
            amplitudes.add(if (i % 2 == 0L) 255 else 0)
        }
        return amplitudes.toIntArray()
    }

    /**
     * Same truncation as dpToPxInt, but accepts fractional dp values.
     */
    fun dpToPx(context: Context, dp: Double): Int = (dp * context.resources.displayMetrics.density).toInt()

    fun isContextAlive(context: Context?): Boolean =
        context != null && !(context is Activity && (context.isDestroyed || context.isFinishing))

    fun removeWhitespace(str: String): String {
        // \s covers spaces, tabs and line breaks, and every match is removed, including ones
        // inside the text.
        return str.replace(Regex("\\s"), "")
    }

    fun getDrawableByName(context: Context, name: String?): Drawable {
        // Looks the drawable up by name in this app's package, then passes the id to
        // getDrawableNonNull, which asserts a non-null result with !!.
        val resourceId = context.resources.getIdentifier(name, "drawable", context.packageName)
        return getDrawableNonNull(context, resourceId)
    }

    fun getDrawableNonNull(context: Context, drawableId: Int): Drawable {
        return ContextCompat.getDrawable(context, drawableId)!!
    }

    fun formatMillisAsTime(millis: Int): String {
        // Minutes are floored, while seconds are rounded. For example, 125600 ms gives 2 minutes
        // and 5.6 seconds, which rounds to 6, giving "02:06".
        val minutes = floor((millis.toDouble() / 1000) / 60).toInt()
        val second = ((millis.toDouble() / 1000) % 60)
        return String.format("%02d:%02d", minutes, round(second).toInt())
    }

    fun formatMinutesSeconds(totalSeconds: Long): String {
        val abs = totalSeconds.absoluteValue
        // Whole hours are discarded. For example, 3725 seconds gives "02:05", not "62:05".
        // Negative input is formatted by its absolute value.
        val minutes = (abs % 3_600L) / 60L
        val seconds = abs % 60L
        return String.format("%02d:%02d", minutes, seconds)
    }

    fun splitMinutesSeconds(totalSeconds: Int): Pair<Int, Int> {
        // Kotlin integer division truncates toward zero, so -75 gives (-1, -15), while 75 gives
        // (1, 15).
        val minute = totalSeconds / 60
        val second = totalSeconds % 60
        return minute to second
    }

    fun toHexColor(color: Int): String {
        // Masking with 0xFFFFFF drops the alpha byte. For example, 0x80FF0000 gives "#FF0000".
        // Locale.US keeps the hex digits in ASCII.
        return String.format(Locale.US, "#%06X", 0xFFFFFF and color)
    }

    fun getStatusBarHeight(context: Context): Int {
        // Looks up the platform's status_bar_height dimension by name. If the platform does not
        // define it, the result is 0.
        val resId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resId > 0) context.resources.getDimensionPixelSize(resId) else 0
    }

    fun openGifticon(context: Context) {
        val startKey = ActionRouter.ActionType.GIFTICON
        Navigator.openRoute(context = context, target = startKey)
    }

    fun openTarotMarket(context: Context) {
        val startKey = ActionRouter.ActionType.TAROT_MARKET
        // Opens the route first and then logs the visit. The log is written after openRoute
        // returns, whatever the route did.
        Navigator.openRoute(context = context, target = startKey)
        AnalyticsLogger.logVisitTarotApp()
    }

    fun openShortsFeed(context: Context, startStoryId: Int? = null, resetStack: Boolean = true, startStory: ShortsStoryInfo? = null) {
        val startKey = ActionRouter.ActionType.SHORTS
        // The start story can be given by id, by full info, or not at all. Both go into the bundle
        // built by ShortsFeedActivity.createArguments.
        val startBundle = ShortsFeedActivity.createArguments(storyId = startStoryId, storyInfo = startStory)
        // resetStack decides the flags that ShortsFeedActivity.launchFlags returns, and it
        // defaults to true.
        val startFlags = ShortsFeedActivity.launchFlags(enabled = resetStack)
        Navigator.openRoute(
            context = context,
            target = startKey,
            extras = startBundle,
            flags = startFlags
        )
        AnalyticsLogger.logVisitShortsApp()
    }

    fun openShortsEditor(context: Context, creator: ShortsCreatorInfo?) {
        // Banned creators only see the restriction dialog. No screen is started and nothing is
        // logged.
        if (creator != null && creator.banned) {
            ShortsDialogFactory(context).createPublishRestrictedDialog().show()
            return
        }
        // A null creator also counts as needing startup, because a null nickname is treated as
        // empty.
        val needsStartup = creator?.nickname.isNullOrEmpty()
        val intent = if (needsStartup) {
            Intent(context, ShortsEditorStartupActivity::class.java)
        } else {
            // Creators with a nickname go to the welcome tutorial until the user has completed it,
            // and to the scenario list after that.
            if (!UserTutorialStatus.hasCompleteJoyWelcomeOnShorts) {
                Intent(context, ShortsEditorTutorialActivity::class.java).apply {
                    putExtra(
                        "extra_shorts_editor_joy_guide_type",
                        "WELCOME_SHORTS"
                    )
                }
            } else {
                Intent(context, ShortsEditorScenarioListActivity::class.java)
            }
        }
        ContextCompat.startActivity(context, intent, null)
        // Logged on every path that starts a screen, whichever of the three screens was chosen.
        AnalyticsLogger.logCreateShortsApp()
    }

    fun openWebView(
        context: Context,
        url: String,
        title: String,
        webViewType: NoticeType = NoticeType.DEFAULT,
        simteContentId: Int? = null,
        useCloseButton: Boolean = false
    ) {
        // Each NoticeType maps to its own web view screen. All of them receive the same extras.
        val webViewClass = when (webViewType) {
            NoticeType.DEFAULT -> WebViewActivity::class.java
            NoticeType.SKYFLAG -> SkyflagWebViewActivity::class.java
            NoticeType.SIMTE -> SimteWebViewActivity::class.java
            NoticeType.FAQ -> FaqWebViewActivity::class.java
        }
        Intent(context, webViewClass).apply {
            putExtra("title", title)
            putExtra("url", url)
            // Sent even when null. Only the SIMTE screen type suggests a use for it.
            putExtra("simte_content_id", simteContentId)
            putExtra("use_close_button", useCloseButton)
        }.also { ContextCompat.startActivity(context, it, null) }
    }

    fun openAppSettings(context: Context) {
        try {
            // Opens the app details page for a fixed package name rather than context.packageName.
            Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                data = Uri.parse("package:com.jalnelia.picka_english")
            }.also(context::startActivity)
        } catch (e: ActivityNotFoundException) {
            Log.e(TAG, "startSystemAppSettingPage error: $e")
            // Falls back to the general list of installed applications. This second start is not
            // inside the try.
            context.startActivity(Intent(android.provider.Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS))
        }
    }

    fun copyToClipboard(context: Context, value: String?, toastMessage: String) {
        val clipboardManager =
            ContextCompat.getSystemService(context, ClipboardManager::class.java)
        // If the clipboard service is unavailable, nothing is copied and no toast is shown.
        clipboardManager?.let {
            val clip = ClipData.newPlainText("label", value)
            it.setPrimaryClip(clip)
            // makeAppToast uses the short duration by default.
            makeAppToast(toastMessage)
        }
    }

    fun readRawResourceText(rawResId: Int): String {
        // use closes the stream even when reading fails. The text is decoded with Kotlin's default
        // UTF-8 charset.
        RolePlApplication.context.resources.openRawResource(rawResId).bufferedReader().use {
            return it.readText()
        }
    }

    fun readAssetText(filePath: String): String {
        // Same reading and closing rules as readRawResourceText. The path is relative to the
        // assets folder.
        RolePlApplication.context.assets.open(filePath).bufferedReader().use {
            return it.readText()
        }
    }

    private const val TAG = "Utils"

    fun openLink(context: Context, url: String, title: String = "") {
        try {
            // Tries a Custom Tab first. When no browser can handle it, the catch opens the page in
            // the in-app WebViewActivity, and title defaults to empty.
            CustomTabsIntent.Builder().build().launchUrl(context, Uri.parse(url))
        } catch (e: ActivityNotFoundException) {
            Log.e(TAG, "goLinkUsingBrowser error: $e")
            Intent(context, WebViewActivity::class.java).run {
                putExtra("title", title)
                putExtra("url", url)
                ContextCompat.startActivity(context, this, null)
            }
        }
    }

    fun sendCsEmail(context: Context) {
        val email = Account.email
        val userId = Account.userId
        // The chooser limits the choice to apps that accept the mailto: SENDTO intent built below.
        context.startActivity(
            Intent.createChooser(
                buildCsMailIntent(context, userId, email),
                context.getString(R.string.setting_cs_email_choose)
            )
        )
    }

    fun buildCsMailIntent(context: Context, userId: String, email: String): Intent {
        Log.d(TAG, "getSendCsMailIntent: userId=$userId, email=$email")
        return Intent(Intent.ACTION_SENDTO).apply {
            // An empty mailto: with ACTION_SENDTO restricts handlers to email apps. The recipient
            // comes from EXTRA_EMAIL.
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, arrayOf(context.getString(R.string.setting_cs_representative_email)))
            putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.setting_cs_email_subject))
            // The contents resource must take five arguments in this order: user id, email, a
            // fixed version string, the locale's country code and the device name.
            val content = String.format(
                context.getString(R.string.setting_cs_email_contents),
                userId,
                email,
                "1.30.9",
                context.resources.configuration.locale.country,
                getDeviceName()
            )
            putExtra(Intent.EXTRA_TEXT, content)
        }
    }

    private fun getDeviceName(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        // Avoids naming the maker twice. Manufacturer "Maker" with model "Maker 5" gives "Maker
        // 5", while model "M5" gives "Maker M5". The match is case-sensitive.
        return if (model.startsWith(manufacturer)) {
            model
        } else {
            "$manufacturer $model"
        }
    }

    fun openPurchaseList(context: Context) {
        val intent = Intent(context, PurchaseListActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ContextCompat.startActivity(context, intent, null)
    }

    fun openThemeSettings(context: Context) {
        ContextCompat.startActivity(context, Intent(context, ThemeSettingActivity::class.java), null)
    }

    fun openImageViewer(
        context: Context,
        imageList: List<String>,
        position: Int = 0,
        @DrawableRes defaultRes: Int? = null
    ) {
        val intent = Intent(context, ImageActivity::class.java).apply {
            putStringArrayListExtra("image_list", ArrayList<String>().apply { addAll(imageList) })
            putExtra("position", position)
            putExtra("default_drawable_res", defaultRes)
        }
        ContextCompat.startActivity(context, intent, null)
    }

    fun showImage(context: Context, image: String?, @DrawableRes defaultRes: Int?) {
        openImageViewer(context, listOfNotNull(image), defaultRes = defaultRes)
    }

    fun handlePromotionButton(
        context: Context,
        type: PromotionButtonType,
        target: ActionRouter.ActionType,
        value: String
    ) {
        // value means something different for each type: a share argument, a promotion code, a
        // URL, a vote id or a landing value. target is used only by LANDING.
        when (type) {
            PromotionButtonType.NONE -> Unit
            PromotionButtonType.SHARE -> {
                val message = context.getString(R.string.play_share_message, value)
                shareText(context, message)
            }
            PromotionButtonType.CODE_COPY -> {
                val message = context.getString(R.string.play_toast_copy_promotion_code)
                copyToClipboard(context, value, message)
            }
            PromotionButtonType.LINK -> openWebView(context, value, "", useCloseButton = true)
            PromotionButtonType.VOTE -> {
                // A non-numeric vote id makes the call return silently. Otherwise the vote info
                // request is sent before the vote screen opens.
                val voteId = value.toIntOrNull() ?: return
                RequestSender.sendVoteInfoRequest(voteId)
                Navigator.openRoute(
                    context = context,
                    target = ActionRouter.ActionType.VOTE,
                    extras = VoteActivity.createArguments(voteId, false),
                )
            }
            PromotionButtonType.LANDING ->
                (context as PickaActivity).handleEventTarget(target, value, Screen.PLAY.value)
        }
    }

    fun openProfile(context: Context, roleInfo: RoleInfo?, scenarioId: Int, from: String) {
        if (roleInfo == null) return
        // The profile counts as the user's own only when the role type equals RoleInfo.maxOrder.
        val isUser = roleInfo.type == RoleInfo.maxOrder
        val intent = Intent(context, ProfileActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("scenario_id", scenarioId)
        intent.putExtra("isUser", isUser)
        intent.putExtra("name", roleInfo.name)
        intent.putExtra("image", roleInfo.image)
        intent.putExtra("message", roleInfo.message)
        intent.putExtra("background", roleInfo.background)
        intent.putExtra("from", from)
        ContextCompat.startActivity(context, intent, null)
    }

    fun openStory(context: Context, id: Int) {
        val startKey = ActionRouter.ActionType.STORY
        val startBundle = StoryDetailActivity.args(id)
        // NEW_TASK lets this launcher be used from contexts other than an Activity.
        val startFlags = Intent.FLAG_ACTIVITY_NEW_TASK
        Navigator.openRoute(
            context = context,
            target = startKey,
            extras = startBundle,
            flags = startFlags
        )
    }

    fun openLorvoLin(context: Context, scenarioId: Int) {
        val intent = Intent(context, LorvoLinActivity::class.java)
        intent.putExtra("scenario_id", scenarioId)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ContextCompat.startActivity(context, intent, null)
    }

    // Uses the cost of the first tier whose threshold is not below the wait time
    fun applyWaitCost(waitInfo: WaitInfo, waitTime: Long) {
        val defaultCost = 300
        val waitTimeList = listOf(
            300 to 5,
            1800 to 20,
            3600 to 40,
            10800 to 70,
            18000 to 100,
            21600 to 110,
            25200 to 120,
            28800 to 130,
            32400 to 140,
            36000 to 150,
            46800 to 160,
            64800 to 180,
            86400 to 200
        )
        // The tiers are in ascending order, so the first threshold at or above waitTime is the
        // smallest that fits. For example, 2000 gives 40 from the 3600 tier, 300 gives 5, zero or
        // negative gives 5, and 90000 matches no tier and gets defaultCost 300.
        val matched =
            waitTimeList.firstOrNull { it.first >= waitTime }?.second ?: defaultCost
        waitInfo.gold = matched
    }

    fun createStoryShareLink(
        context: Activity,
        scenarioId: Int?,
        title: String?,
        preview: String?,
        image: String?
    ) {
        val domainUrlPrefix = context.getString(R.string.dynamic_link_domain_url_prefix)
        val type = DeepLinkType.STORY_SHARE
        // The scenario id becomes a query parameter on the deep link, under the parameter name
        // from DeepLinkParam.SCENARIO_ID.
        val deepLinkUrl =
            "${domainUrlPrefix}/${type.value}?${DeepLinkParam.SCENARIO_ID.value}=${scenarioId}"

        // Missing title, preview or image become empty Open Graph values. Store fallbacks send
        // users without the app to the store listing.
        val params = mapOf(
            "campaign" to type.value,
            "content" to scenarioId.toString(),
            "sub_id" to "app",
            "deeplink_url" to deepLinkUrl,
            "fallback_ios" to "store",
            "fallback_android" to "store",
            "fallback_android_store_listing" to "com.jalnelia.picka_english",
            "fallback_desktop" to context.getString(R.string.dynamic_link_pc_download_url),
            "ogtag_title" to title.orEmpty(),
            "ogtag_description" to preview.orEmpty(),
            "ogtag_image_url" to image.orEmpty(),
            "deeplink_stopover" to true,
            "is_reengagement" to "off",
        )

        // The link is created asynchronously. Exactly one of the two callbacks runs, either
        // sharing the link or reporting the error.
        Airbridge.createTrackingLink(
            type.value,
            params,
            { link -> shareStoryLink(context, title, link) },
            { error -> onStoryShareLinkError(context, error) }
        )
    }

    private fun shareStoryLink(
        activity: Activity,
        title: String?,
        link: AirbridgeTrackingLink
    ) {
        val smartLink = link.shortURL

        // The message is the formatted title line, then the system line separator, then the short
        // tracking URL.
        val prefixText = activity.getString(R.string.main_story_share, title.orEmpty())
        val messageBuilder = StringBuilder()
            .append(prefixText)
            .append(System.getProperty("line.separator"))
            .append(smartLink.toString())
        shareText(activity, messageBuilder.toString())
    }

    private fun onStoryShareLinkError(activity: Activity, error: Throwable) {
        Log.e(TAG, "Error creating tracking link for story share: $error")
        // The error is logged locally and also recorded in Crashlytics before the user sees the
        // unavailable-share toast.
        FirebaseCrashlytics.getInstance().recordException(error)

        val message = activity.getString(R.string.all_toast_unavailable_story_share)
        showAppToast(message)
    }

    fun shareText(context: Context, body: String) {
        val sendIntent: Intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, body)
        }
        // The chooser always has the same fixed title, and the intent carries plain text only.
        val shareIntent = Intent.createChooser(sendIntent, "Picka")
        ContextCompat.startActivity(context, shareIntent, null)
    }

}
