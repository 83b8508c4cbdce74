/*
 * Checks the expiry rule for a stored deep link. The click time is set 29 days back, and the
 * stored type survives clearExpiredDeepLink. Then it is set 31 days back, and currentDeepLinkType
 * reads NONE.
 */
package com.jalnelia.picka.preference

import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.chibatching.kotpref.Kotpref
import com.jalnelia.picka.preference.deeplink.DeepLinkManager
import deeplink.DeepLinkType
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A stored deep link is dropped after 30 days. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PreferencesTest {

    @Before
    fun setUp() {
        // Kotpref needs the application before any preference is read. clear() then starts every
        // run with no stored link, which the first assertion needs.
        Kotpref.init(RuntimeEnvironment.getApplication())
        DeepLinkManager.clear()
    }

    @Test
    fun deepLinkExpiresAfterThirtyDays() {
        assertEquals(DeepLinkType.NONE, DeepLinkManager.deepLinkType)

        DeepLinkManager.deepLinkType = DeepLinkType.STORY_SHARE
        // 29 days is 2,505,600,000 ms, above Int's maximum, so the 29L keeps the product in Long.
        DeepLinkManager.deepLinkClickTime = System.currentTimeMillis() - 29L * 24 * 60 * 60 * 1000
        DeepLinkManager.clearExpiredDeepLink()
        assertEquals(DeepLinkType.STORY_SHARE, DeepLinkManager.currentDeepLinkType)

        // 31 days back is 2,678,400,000 ms, past the 30-day limit.
        DeepLinkManager.deepLinkClickTime = System.currentTimeMillis() - 31L * 24 * 60 * 60 * 1000
        DeepLinkManager.clearExpiredDeepLink()
        assertEquals(DeepLinkType.NONE, DeepLinkManager.currentDeepLinkType)
    }
}
