/*
 * Holds the app-wide theme state: a theme name that, on every assignment, reloads the battery
 * icons and pushes the matching Theme to each registered listener. Themes are parsed lazily from
 * files in the assets theme folder and keyed by the first dot segment of each file name.
 * Separately, it hands out display colors to play friends from a fixed palette kept as a stack,
 * keyed by actor. Callers set the name through setThemeName, register listeners that get the
 * current theme at once and again on each change, and query battery icons by integer key.
 */
package app.theme

import app.image.ForumMessageParser
import app.text.firstDotSegment
import app.util.AppUtils
import com.jalnelia.picka.R
import com.jalnelia.picka.RolePlApplication
import com.jalnelia.picka.model.play.friend.PlayFriend
import com.jalnelia.picka.model.play.theme.Theme
import java.lang.ref.WeakReference
import java.util.EmptyStackException
import java.util.Stack
import kotlin.properties.Delegates

object ThemeManager {
    /**
     * The observer runs on every assignment, even when the value is unchanged. Icons are reloaded
     * before applyTheme, so listeners reacting to the new theme already read the matching icons
     * through getBatteryIcon.
     */
    private var themeName by Delegates.observable("default") { _, _, _ ->
        loadBatteryIcons()
        applyTheme()
    }

    /**
     * This is built on first access by loadThemes; a name with no parsed file gives null in
     * getTheme and in listener callbacks.
     */
    private val themes: Map<String, Theme> by lazy { loadThemes() }
    /**
     * Maps the integer keys set in loadBatteryIcons to drawable ids for the current theme.
     */
    private val batteryIcons: MutableMap<Int, Int> = mutableMapOf()
    private val themeableSet = mutableSetOf<ThemeListener>()
    /**
     * The set is also held in a field, so get() keeps returning it; listeners stay in it until
     * clearThemeables runs.
     */
    private var themeables = WeakReference(themeableSet)
    private val colorPalette = listOf("#7EC6D6", "#ECCCFF", "#EE8687", "#143764", "#659665", "#8BF8FF", "#BFDD1F")
    /**
     * Pop takes the last pushed entry, so after a refill the first friend gets "#BFDD1F", the next
     * "#8BF8FF", and so on back to "#7EC6D6".
     */
    private val colorStack = Stack<String>()

    /**
     * Refills the stack when it is empty, so the palette repeats after every seven calls; the
     * catch returns white only if the refill still leaves it empty.
     */
    private fun popColor(): String {
        if (colorStack.isEmpty()) resetColorStack()
        return try {
            colorStack.pop()
        } catch (e: EmptyStackException) {
            "#ffffff"
        }
    }

    private val friendColors: MutableMap<String, String> = mutableMapOf()

    fun clearThemeables() {
        themeables.get()?.clear()
    }

    private fun resetColorStack() {
        colorStack.clear()
        colorStack.addAll(colorPalette)
    }

    /**
     * A null actor, or one absent from the last updateFriendColors call, gets white.
     */
    fun getColor(actor: String?): String {
        return friendColors[actor] ?: "#ffffff"
    }

    /**
     * Returns null for keys the current theme did not set, such as 50.
     */
    fun getBatteryIcon(threshold: Int): Int? {
        return batteryIcons[threshold]
    }

    fun getTheme(): Theme? {
        return themes[themeName]
    }

    /**
     * Clears the old colors but not the stack, so popping continues where the last call stopped:
     * with three friends and then two, the second call assigns the fourth and fifth colors.
     * Friends who share an actor keep the later color.
     */
    fun updateFriendColors(playFriends: List<PlayFriend>) {
        friendColors.clear()

        for (friend in playFriends) {
            val color = popColor()
            friendColors[friend.actor] = color
        }
    }

    /**
     * Delivers the current theme, possibly null, right away so that a new listener does not wait
     * for a change; this may be the access that first loads the themes.
     */
    fun registerThemeable(themeable: ThemeListener) {
        themeables.get()?.add(themeable)
        themeable.onThemeChanged(themes[themeName])
    }

    private fun applyTheme() {
        themeables.get()?.forEach { themeable ->
            themeable.onThemeChanged(themes[themeName])
        }
    }

    private fun loadThemes(): Map<String, Theme> {
        val result: MutableMap<String, Theme> = mutableMapOf()

        // A null listing leaves the map empty.
        val themeList = RolePlApplication.context.assets.list("theme") // Get list of files in "theme" folder
        if (themeList != null) {
            for (fileName in themeList) {
                val content = AppUtils.readAssetText("theme/$fileName")
                // Files whose content is empty or does not parse are skipped; files that give the
                // same key overwrite each other, and the later one in the listing wins.
                if (content.isNotEmpty()) {
                    val parsedTheme: Theme? = ForumMessageParser.parseTheme(content)
                    if (parsedTheme != null) {
                        result[fileName.firstDotSegment()] = parsedTheme
                    }
                }
            }
        }

        // Fills the icons for the current name as well, because the observer fires only on
        // assignment and the initial "default" never triggers it.
        loadBatteryIcons()
        return result
    }


    /**
     * Each known theme sets the same eight keys; any other name leaves the map empty.
     */
    private fun loadBatteryIcons() {
        batteryIcons.clear()

        when (themeName) {
            "default" -> {
                batteryIcons[-1] = R.drawable.ic_battery_term
                batteryIcons[200] = R.drawable.ic_battery_full
                batteryIcons[100] = R.drawable.ic_battery_100
                batteryIcons[80] = R.drawable.ic_battery_80
                batteryIcons[60] = R.drawable.ic_battery_60
                batteryIcons[40] = R.drawable.ic_battery_40
                batteryIcons[20] = R.drawable.ic_battery_20
                batteryIcons[0] = R.drawable.ic_battery_0
            }
            "yumi" -> {
                batteryIcons[-1] = R.drawable.ic_battery_term_yumi
                batteryIcons[200] = R.drawable.ic_battery_full_yumi
                batteryIcons[100] = R.drawable.ic_battery_100_yumi
                batteryIcons[80] = R.drawable.ic_battery_80_yumi
                batteryIcons[60] = R.drawable.ic_battery_60_yumi
                batteryIcons[40] = R.drawable.ic_battery_40_yumi
                batteryIcons[20] = R.drawable.ic_battery_20_yumi
                batteryIcons[0] = R.drawable.ic_battery_0_yumi
            }
            "dark" -> {
                batteryIcons[-1] = R.drawable.ic_battery_term_dark
                batteryIcons[200] = R.drawable.ic_battery_full_dark
                batteryIcons[100] = R.drawable.ic_battery_100_dark
                batteryIcons[80] = R.drawable.ic_battery_80_dark
                batteryIcons[60] = R.drawable.ic_battery_60_dark
                batteryIcons[40] = R.drawable.ic_battery_40_dark
                batteryIcons[20] = R.drawable.ic_battery_20_dark
                batteryIcons[0] = R.drawable.ic_battery_0_dark
            }
        }
    }

    /**
     * Exposed to Java as selectThemeName. Null or any name other than dark, yumi or default stores
     * "default", and every call reassigns the name, so listeners are notified even when it is
     * unchanged.
     */
    @JvmName("selectThemeName")
    fun setThemeName(name: String?) {
        storeThemeName(
            if (name in listOf("dark", "yumi", "default")) {
                name
            } else {
                "default"
            }
        )
    }

    private fun storeThemeName(name: String?) {
        themeName = name ?: "default"
    }
}
