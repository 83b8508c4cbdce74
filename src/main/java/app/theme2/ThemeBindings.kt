/*
 * Extension functions copy style values from a nullable Theme onto Android views: the app bar,
 * chat messages, the status bar, the text field and select lists. Each one walks down the theme
 * with safe calls and returns without touching the view when the theme or the section it needs is
 * null. Colours and images are stored as names and resolved through AppUtils. A colour name that
 * resolves to null leaves the view's current colour in place. The functions hold no shared state,
 * so callers may apply them in any order, but each one overwrites whatever the view held before
 * for the properties it sets.
 */
package app.theme2

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowInsetsController
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.jalnelia.picka.R
import com.jalnelia.picka.component.common.custom.ItemDividerDecoration
import com.jalnelia.picka.model.play.theme.Theme
import app.theme.ThemeManager
import app.util.AppUtils

// ───────────────────────────────────────────────────────────────────────────
// App bar theme
// ───────────────────────────────────────────────────────────────────────────
fun ImageView.applyAppBarBackImage(theme: Theme?) {
    // With no app bar section the current image stays, so a reused view keeps whatever was last
    // set on it.
    theme?.appBar?.let { appBar ->
        setImageDrawable(AppUtils.getDrawableByName(context, appBar.backBtn.image))
    }
}

fun View.applyAppBarBackground(context: Context, theme: Theme?) {
    theme?.appBar?.let { appBar ->
        AppUtils.getColorByName(context, appBar.bgColor)?.let {
            setBackgroundColor(it)
        }
    }
}

/**
 * When ThemeManager has no icon for the step, the compound drawable is left as it was. The icon
 * goes in the top slot, above the text.
 */
fun TextView.applyBatteryIcon(level: Int) {
    // Maps the raw battery level onto the step used by the icon set
    val step = when {
        // The checks run from the highest threshold down, and the first match wins. For example,
        // level 7000 fails 10000, 9910 and 8000-range checks until 6510, so it gives step 80;
        // level 25 falls through every check and gives 0.
        level >= 10000 -> 200
        level >= 9910 -> 100
        level >= 6510 -> 80
        level >= 4510 -> 60
        level >= 1510 -> 40
        level >= 30 -> 20
        else -> 0
    }
    val iconRes = ThemeManager.getBatteryIcon(step)
    if (iconRes != null) {
        setCompoundDrawablesWithIntrinsicBounds(null, AppUtils.getDrawableNonNull(context, iconRes), null, null)
    }
}

fun TextView.applyDefaultBatteryIcon() {
    // -1 is never produced by applyBatteryIcon's mapping, so it asks ThemeManager for an icon
    // separate from the level steps.
    ThemeManager.getBatteryIcon(-1)?.let { iconRes ->
        setCompoundDrawablesWithIntrinsicBounds(null, AppUtils.getDrawableNonNull(context, iconRes), null, null)
    }
}

fun TextView.applyBatteryText(theme: Theme?, level: Int) {
    theme?.appBar?.batteryBtn?.let { batteryBtn ->
        AppUtils.getColorByName(context, batteryBtn.textColor)?.let {
            setTextColor(it)
        }
        // The percentage comes from AppUtils.toBatteryPercent, not from the raw level.
        val percent = String.format("%d%%", AppUtils.toBatteryPercent(level))
        // Below 30 the text is forced to "0%", the same cut-off at which applyBatteryIcon picks
        // step 0, so the text and the icon agree.
        text = if (level < 30) "0%" else percent
    }
}

fun View.applyAppBarLine(context: Context, theme: Theme?) {
    theme?.appBar?.let { appBar ->
        AppUtils.getColorByName(context, appBar.divider.borderColor)?.let {
            setBackgroundColor(it)
        }
        // The divider width is parsed from text and passed to setHeightDp, so the line's height
        // follows the theme as well as its colour.
        setHeightDp(appBar.divider.borderWidth.toInt())
    }
}

fun TextView.applyAutopassIcon(theme: Theme?, isAutoPassOn: Boolean) {
    // The flag picks between two separate button configurations. If the chosen one is missing, the
    // icon from the previous state stays on screen.
    val autopassBtn = if (isAutoPassOn) theme?.appBar?.globalAutopassBtnOn else theme?.appBar?.globalAutopassBtnOff
    autopassBtn?.image?.let { image ->
        setCompoundDrawablesWithIntrinsicBounds(null, AppUtils.getDrawableByName(context, image), null, null)
    }
}

fun TextView.applyAutopassTextColor(context: Context, theme: Theme?, isAutoPassOn: Boolean) {
    // The same On/Off selection as applyAutopassIcon, so the icon and the text colour follow one
    // flag.
    val autopassBtn = if (isAutoPassOn) theme?.appBar?.globalAutopassBtnOn else theme?.appBar?.globalAutopassBtnOff
    autopassBtn?.textColor?.let { color ->
        AppUtils.getColorByName(context, color)?.let {
            setTextColor(it)
        }
    }
}

fun TextView.applyGoldIcon(theme: Theme?) {
    theme?.appBar?.goldBtn?.let { goldBtn ->
        setCompoundDrawablesWithIntrinsicBounds(null, AppUtils.getDrawableByName(context, goldBtn.image), null, null)
    }
}

fun TextView.applyGoldTextColor(context: Context, theme: Theme?) {
    theme?.appBar?.goldBtn?.let { goldBtn ->
        AppUtils.getColorByName(context, goldBtn.textColor)?.let {
            setTextColor(it)
        }
    }
}

fun TextView.applyTicketIcon(theme: Theme?) {
    theme?.appBar?.ticketBtn?.let { ticketBtn ->
        setCompoundDrawablesWithIntrinsicBounds(null, AppUtils.getDrawableByName(context, ticketBtn.image), null, null)
    }
}

fun TextView.applyTicketTextColor(context: Context, theme: Theme?) {
    theme?.appBar?.ticketBtn?.let { ticketBtn ->
        AppUtils.getColorByName(context, ticketBtn.textColor)?.let {
            setTextColor(it)
        }
    }
}

fun TextView.applyAppBarTitleColor(context: Context, theme: Theme?) {
    theme?.appBar?.let { appBar ->
        AppUtils.getColorByName(context, appBar.title.textColor)?.let {
            setTextColor(it)
        }
    }
}

// ───────────────────────────────────────────────────────────────────────────
// Chat theme
// ───────────────────────────────────────────────────────────────────────────
fun View.applyChatListBackground(context: Context, theme: Theme?) {
    theme?.chatList?.let { chatList ->
        AppUtils.getColorByName(context, chatList.bgColor)?.let {
            setBackgroundColor(it)
        }
        // The colour is set first. A non-empty image name then replaces the whole background, so
        // the colour shows only when no image is configured.
        if (chatList.bgImage.isNotEmpty()) {
            background = AppUtils.getDrawableByName(context, chatList.bgImage)
        }
    }
}

fun TextView.applyActorBody(context: Context, theme: Theme?) {
    theme?.msgActor?.body?.let { body ->
        AppUtils.getColorByName(context, body.textColor)?.let {
            setTextColor(it)
        }
        AppUtils.getColorByName(context, body.bgColor)?.let {
            // Tinting keeps the bubble's existing background drawable and shape and only recolours
            // it, unlike setBackgroundColor.
            backgroundTintList = ColorStateList.valueOf(it)
        }
    }
}

fun TextView.applyActorName(context: Context, theme: Theme?) {
    theme?.msgActor?.name?.let { name ->
        AppUtils.getColorByName(context, name.textColor)?.let {
            setTextColor(it)
        }
    }
}

fun TextView.applyInfoMessage(context: Context, theme: Theme?) {
    theme?.msgInfo?.let { info ->
        AppUtils.getColorByName(context, info.textColor)?.let {
            setTextColor(it)
        }
        // A new GradientDrawable is built on each call and replaces the background, so any earlier
        // shape is discarded.
        val drawable = GradientDrawable()
        AppUtils.getColorByName(context, info.bgColor)?.let {
            drawable.setColor(it)
        }
        // The 12 here is converted by DimensionUtils.toPx before it becomes the corner radius.
        drawable.cornerRadius = DimensionUtils.toPx(context, 12).toFloat()
        val borderColor = AppUtils.getColorByName(context, info.borderColor)
        // A stroke is added only when there is both a width and a resolvable colour. Otherwise the
        // message has fill and rounded corners but no border.
        if (info.borderWidth.isNotEmpty() && borderColor != null) {
            drawable.setStroke(DimensionUtils.toPx(context, info.borderWidth.toInt()), borderColor)
        }
        background = drawable
    }
}

fun View.applyMessageLine(context: Context, theme: Theme?) {
    theme?.msgLine?.let { line ->
        if (line.borderWidth.isNotEmpty()) {
            setHeightDp(line.borderWidth.toInt())
        }
        AppUtils.getColorByName(context, line.borderColor)?.let {
            setBackgroundColor(it)
        }
    }
}

fun TextView.applyNarrationMessage(context: Context, theme: Theme?) {
    theme?.msgNarr?.let { narr ->
        AppUtils.getColorByName(context, narr.textColor)?.let {
            setTextColor(it)
        }
        val drawable = GradientDrawable()
        AppUtils.getColorByName(context, narr.bgColor)?.let {
            drawable.setColor(it)
        }
        // Built the same way as applyInfoMessage, but with an 18 corner radius and the narration
        // section's values.
        drawable.cornerRadius = DimensionUtils.toPx(context, 18).toFloat()
        val borderColor = AppUtils.getColorByName(context, narr.borderColor)
        if (narr.borderWidth.isNotEmpty() && borderColor != null) {
            drawable.setStroke(DimensionUtils.toPx(context, narr.borderWidth.toInt()), borderColor)
        }
        background = drawable
    }
}

fun View.applySaveLine(context: Context, theme: Theme?) {
    theme?.msgSave?.let { save ->
        if (save.borderWidth.isNotEmpty()) {
            setHeightDp(save.borderWidth.toInt())
        }
        AppUtils.getColorByName(context, save.borderColor)?.let {
            setBackgroundColor(it)
        }
    }
}

fun TextView.applySaveTextColor(context: Context, theme: Theme?) {
    theme?.msgSave?.let { save ->
        AppUtils.getColorByName(context, save.textColor)?.let {
            setTextColor(it)
        }
    }
}

fun View.applyUserBubbleTint(context: Context, theme: Theme?) {
    theme?.msgUser?.let { user ->
        AppUtils.getColorByName(context, user.bgColor)?.let {
            // Tints only the bubble container. The text colour is set separately, for example by
            // applyUserMessage or bindUserTextColor.
            backgroundTintList = ColorStateList.valueOf(it)
        }
    }
}

fun TextView.applyUserMessage(context: Context, theme: Theme?) {
    theme?.msgUser?.let { user ->
        AppUtils.getColorByName(context, user.textColor)?.let {
            setTextColor(it)
        }
        AppUtils.getColorByName(context, user.bgColor)?.let {
            backgroundTintList = ColorStateList.valueOf(it)
        }
    }
}

fun ImageView.applyUserFailedIcon(theme: Theme?) {
    theme?.msgUser?.failed?.let { failed ->
        setImageDrawable(AppUtils.getDrawableByName(context, failed.image))
    }
}

fun TextView.applyUserFailedTextColor(context: Context, theme: Theme?) {
    theme?.msgUser?.failed?.let { failed ->
        AppUtils.getColorByName(context, failed.textColor)?.let {
            setTextColor(it)
        }
    }
}

fun ImageView.applyUserIconTint(context: Context, theme: Theme?) {
    theme?.msgUser?.icon?.primaryColor?.let { color ->
        AppUtils.getColorByName(context, color)?.let {
            // SRC_IN keeps the icon's alpha outline and replaces its colours with the theme
            // colour.
            setColorFilter(PorterDuffColorFilter(it, PorterDuff.Mode.SRC_IN))
        }
    }
}

fun TextView.bindUserTextColor(context: Context, theme: Theme?) {
    theme?.msgUser?.let { user ->
        AppUtils.getColorByName(context, user.textColor)?.let { setTextColor(it) }
    }
}

// ───────────────────────────────────────────────────────────────────────────
// Status bar theme
// ───────────────────────────────────────────────────────────────────────────
fun Window.applyStatusBarColor(context: Context, theme: Theme?) {
    theme?.statusBar?.let { statusBar ->
        AppUtils.getColorByName(context, statusBar.bgColor)?.let {
            setStatusBarColor(it)
        }
    }
}

fun Window.applyStatusBarAppearance(theme: Theme?) {
    theme?.statusBar?.let { statusBar ->
        if (!statusBar.textColor.lowercase().contains("text_primary")) {
            if (statusBar.textColor.lowercase().contains("white")) {
                // light text on dark background
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    // Below API 30 the appearance is a bit in systemUiVisibility. Clearing only
                    // that bit keeps the other flags.
                    decorView.systemUiVisibility = decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                } else {
                    // A value of 0 with the light-status-bar mask clears only that appearance bit.
                    insetsController?.setSystemBarsAppearance(
                        0,
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                    )
                }
            } else {
                // dark text on light background
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // Passing the mask as both the value and the mask sets only that bit and
                    // leaves the other appearance bits alone.
                    insetsController?.setSystemBarsAppearance(
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                    )
                } else {
                    decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                }
            }
        }
    }
}

// ───────────────────────────────────────────────────────────────────────────
// Text field theme
// ───────────────────────────────────────────────────────────────────────────
fun EditText.applyTextFieldTextColor(context: Context, theme: Theme?) {
    theme?.textField?.let { textField ->
        AppUtils.getColorByName(context, textField.textColor)?.let {
            setTextColor(it)
        }
    }
}

fun ImageView.applySendButtonImage(theme: Theme?) {
    // The resting image. applySendButtonAltImage sets imageActive on the same view, so whichever
    // was called last is shown.
    theme?.textField?.sendBtn?.image?.let {
        setImageDrawable(AppUtils.getDrawableByName(context, it))
    }
}

fun ImageView.applySendButtonAltImage(theme: Theme?) {
    theme?.textField?.sendBtn?.imageActive?.let {
        setImageDrawable(AppUtils.getDrawableByName(context, it))
    }
}

fun View.applyTextFieldBackground(context: Context, theme: Theme?) {
    theme?.textField?.let { textField ->
        AppUtils.getColorByName(context, textField.bgColor)?.let {
            setBackgroundColor(it)
        }
    }
}

fun View.applyTextFieldBorder(context: Context, theme: Theme?) {
    theme?.textField?.let { textField ->
        if (textField.borderWidth.isNotEmpty()) {
            // An empty width leaves the layout height as it is, the same as the message lines.
            setHeightDp(textField.borderWidth.toInt())
        }
        AppUtils.getColorByName(context, textField.borderColor)?.let {
            setBackgroundColor(it)
        }
    }
}

// ───────────────────────────────────────────────────────────────────────────
// SelectList theme
// ───────────────────────────────────────────────────────────────────────────
fun TextView.applySelectListDescriptionText(context: Context, theme: Theme?) {
    theme?.selectList?.description?.let { description ->
        AppUtils.getColorByName(context, description.textColor)?.let {
            setTextColor(it)
        }
    }
}

fun View.applySelectListDescriptionBackground(context: Context, theme: Theme?) {
    theme?.selectList?.description?.let { description ->
        AppUtils.getColorByName(context, description.bgColor)?.let {
            setBackgroundColor(it)
        }
    }
}

fun RecyclerView.applyListDivider(context: Context, theme: Theme?) {
    theme?.selectList?.let { selectList ->
        val borderWidth = selectList.borderWidth.ifEmpty { "1" }.toInt()
        // A colour name that doesn't resolve falls back to the app's divider_primary colour, so a
        // colour is always present for the decoration.
        val borderColor = AppUtils.getColorByName(context, selectList.borderColor)
            ?: ResourcesCompat.getColor(context.resources, R.color.divider_primary, context.theme)
        // addItemDecoration appends to the list, so this should run once per RecyclerView. Each
        // extra call adds another divider decoration.
        addItemDecoration(ItemDividerDecoration(DimensionUtils.toPx(context, borderWidth), 0f, borderColor))
        // The list's own background gets the divider colour too, so any area not covered by items
        // shows that colour.
        setBackgroundColor(borderColor)
    }
}

fun View.applySelectListBackground(context: Context, theme: Theme?) {
    theme?.selectList?.let { selectList ->
        AppUtils.getColorByName(context, selectList.bgColor)?.let {
            setBackgroundColor(it)
        }
    }
}

fun ImageView.bindSelectListIcon(theme: Theme?) {
    theme?.selectList?.image?.let {
        setImageDrawable(AppUtils.getDrawableByName(context, it))
    }
}

fun TextView.bindSelectListRegularText(context: Context, theme: Theme?) {
    theme?.selectList?.textColor?.let { color ->
        AppUtils.getColorByName(context, color)?.let {
            setTextColor(it)
        }
        // The regular font is set whenever textColor is present, even if the name does not resolve
        // to a colour.
        setTypeface(ResourcesCompat.getFont(context, R.font.regular))
    }
}

fun TextView.bindSelectListTextColor(context: Context, theme: Theme?) {
    theme?.selectList?.textColor?.let { color ->
        AppUtils.getColorByName(context, color)?.let {
            setTextColor(it)
        }
    }
}

fun TextView.bindSelectDescriptionText(context: Context, theme: Theme?) {
    theme?.selectList?.description?.let { description ->
        AppUtils.getColorByName(context, description.textColor)?.let {
            setTextColor(it)
        }
    }
}

fun View.bindSelectDescriptionBackground(context: Context, theme: Theme?) {
    theme?.selectList?.description?.let { description ->
        AppUtils.getColorByName(context, description.bgColor)?.let {
            setBackgroundColor(it)
        }
    }
}

fun TextView.bindSelectListBoldText(context: Context, theme: Theme?) {
    theme?.selectList?.textColorActive?.let { color ->
        AppUtils.getColorByName(context, color)?.let {
            setTextColor(it)
        }
        // The active colour and the bold font pair with bindSelectListRegularText's normal colour
        // and regular font, so a row can be switched between the two.
        setTypeface(ResourcesCompat.getFont(context, R.font.bold))
    }
}

fun ImageView.setSelectListImage(theme: Theme?) {
    // Shows imageActive, the counterpart to the normal image set by bindSelectListIcon on the same
    // kind of view.
    theme?.selectList?.imageActive?.let {
        setImageDrawable(AppUtils.getDrawableByName(context, it))
    }
}
