package com.jalnelia.picka.preference

import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.chibatching.kotpref.Kotpref
import com.jalnelia.picka.preference.deeplink.DeepLinkManager
import com.jalnelia.picka.preference.setting.AppThemePref
import com.jalnelia.picka.preference.user.UserTutorialStatus
import deeplink.DeepLinkType
import model.PickaThemeMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The Kotpref preferences the app starts from: the theme follows the system until one is chosen
 * (stored by enum name), tutorials start unseen, and a stored deep link is dropped after 30 days.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PreferencesTest {

    @Before
    fun setUp() {
        Kotpref.init(RuntimeEnvironment.getApplication())
        AppThemePref.clear()
        UserTutorialStatus.clear()
        DeepLinkManager.clear()
    }

    @Test
    fun themeModeDefaultsToSystemAndKeepsTheChoice() {
        assertEquals(PickaThemeMode.FOLLOW_SYSTEM, AppThemePref.themeMode)

        AppThemePref.themeMode = PickaThemeMode.DARK
        assertEquals(PickaThemeMode.DARK, AppThemePref.themeMode)
        assertEquals("DARK", AppThemePref.preferences.getString("themeMode", null))
    }

    @Test
    fun tutorialFlagsStartUnseenAndStaySet() {
        assertFalse(UserTutorialStatus.hasShownLoginTooltip)
        UserTutorialStatus.hasShownLoginTooltip = true
        assertTrue(UserTutorialStatus.hasShownLoginTooltip)
    }

    @Test
    fun deepLinkExpiresAfterThirtyDays() {
        assertEquals(DeepLinkType.NONE, DeepLinkManager.deepLinkType)

        DeepLinkManager.deepLinkType = DeepLinkType.STORY_SHARE
        DeepLinkManager.deepLinkClickTime = System.currentTimeMillis() - 29L * 24 * 60 * 60 * 1000
        DeepLinkManager.clearExpiredDeepLink()
        assertEquals(DeepLinkType.STORY_SHARE, DeepLinkManager.currentDeepLinkType)

        DeepLinkManager.deepLinkClickTime = System.currentTimeMillis() - 31L * 24 * 60 * 60 * 1000
        DeepLinkManager.clearExpiredDeepLink()
        assertEquals(DeepLinkType.NONE, DeepLinkManager.currentDeepLinkType)
    }
}
