package prefs

import com.chibatching.kotpref.KotprefModel

/** Banner and invitation settings, stored by key in their own preferences file; clearAll empties it. */
object BannerPrefs : KotprefModel() {
    fun getBoolean(key: String): Boolean = preferences.getBoolean(key, false)

    fun getString(key: String): String = preferences.getString(key, null).orEmpty()

    fun clearAll() = clear()
}
