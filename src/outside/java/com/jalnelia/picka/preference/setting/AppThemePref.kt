package com.jalnelia.picka.preference.setting

import com.jalnelia.picka.model.ui.theme.PickaThemeMode
import prefs.EnumPreference
import prefmodel.PrefBase

/**
 * Follows the system theme until a mode has been stored.
 */
object AppThemePref : PrefBase() {
    var themeMode: PickaThemeMode by EnumPreference(
        PickaThemeMode::class,
        PickaThemeMode.FOLLOW_SYSTEM,
        null,
        commitByDefault()
    )
}
