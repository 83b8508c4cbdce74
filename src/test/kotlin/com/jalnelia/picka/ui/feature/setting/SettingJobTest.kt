package com.jalnelia.picka.ui.feature.setting

import android.view.View
import com.jalnelia.picka.JobTest
import com.jalnelia.picka.R
import com.jalnelia.picka.preference.setting.AppThemePref
import com.jalnelia.picka.ui.feature.setting.theme.ThemeSettingActivity
import model.PickaThemeMode
import org.junit.Assert.assertEquals
import org.junit.Test

/** From the main toolbar the user opens the settings, then the theme screen, and picks the dark theme. */
class SettingJobTest : JobTest() {

    @Test
    fun theUserPicksTheDarkThemeFromTheSettings() {
        val main = loginAsGuest().get()
        waitFor("the toolbar") { main.findViewById<View>(R.id.btn_go_setting) != null }
        main.view<View>(R.id.btn_go_setting).performClick()
        val settings = follow(SettingActivity::class.java)

        click(settings.get().window.decorView, settings.get().getString(R.string.setting_title_theme))
        val theme = follow(ThemeSettingActivity::class.java)
        click(theme.get().window.decorView, theme.get().getString(R.string.setting_theme_use_dark_theme))

        assertEquals(PickaThemeMode.DARK, AppThemePref.themeMode)
    }
}
