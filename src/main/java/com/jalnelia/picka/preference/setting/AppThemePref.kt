/*
 * Persists the selected theme mode as a preference; until one is set, it reads as FOLLOW_SYSTEM.
 */
package com.jalnelia.picka.preference.setting

import model.PickaThemeMode
import prefs.EnumPreference
import com.chibatching.kotpref.KotprefModel

object AppThemePref : KotprefModel() {
    var themeMode: PickaThemeMode by EnumPreference(
        PickaThemeMode::class,
        PickaThemeMode.FOLLOW_SYSTEM,
        null,
        commitAllPropertiesByDefault
    )
}
