package com.jalnelia.picka.ui.feature.setting

import android.view.View
import com.jalnelia.picka.JobTest
import com.jalnelia.picka.R
import com.jalnelia.picka.preference.setting.AppThemePref
import com.jalnelia.picka.ui.feature.setting.theme.ThemeSettingActivity
import model.PickaThemeMode
import org.junit.Assert.assertEquals
import org.junit.Test
import com.jalnelia.picka.preference.auth.Account
import com.jalnelia.picka.ui.feature.main.MainActivity
import com.jalnelia.picka.ui.feature.splash.SplashActivity

/** From the main toolbar the user opens the settings, picks the dark theme, or leaves and later restores the account. */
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

    @Test
    fun aLeftAccountIsRefusedAtLoginAndRestoredFromTheRestoreDialogADayLater() {
        val main = loginAsGuest().get()
        main.view<View>(R.id.btn_go_setting).performClick()
        val settings = follow(SettingActivity::class.java).get()
        click(settings.window.decorView, settings.getString(R.string.setting_title_leave_member))
        click(dialogRoot(), settings.getString(R.string.all_dialog_button_leave_member))
        click(dialogRoot(), settings.getString(R.string.all_dialog_button_leave_member))
        waitFor("the account deleted") { Account.isLeaveRequested && synchronized(server.state.lock) { serverUser().deletedAt } > 0 }

        // a day passes: the device's and the server's records of the leave are a day older
        synchronized(server.state.lock) { serverUser().deletedAt -= DAY_MILLIS * 1000 }
        Account.leaveDate -= DAY_MILLIS
        // the user opens the app again: the login is refused, and the restore dialog brings the account back
        launch(SplashActivity::class.java)
        advance(5_000)
        val keep = settings.getString(R.string.all_dialog_button_leave_member_cancel)
        // the restore dialog shows once the server has refused the login
        waitFor("the restore dialog") { keep in dialogTexts() }
        click(dialogRoot(), keep)
        waitFor("the account restored") { synchronized(server.state.lock) { serverUser().deletedAt } == 0L }
        startedIntent(MainActivity::class.java)
    }

    private companion object {
        const val DAY_MILLIS = 24L * 60 * 60 * 1000
    }
}
