/*
 * Tests what SplashActivity does with an incoming link or notification intent once MainActivity is
 * up. open stores a guest account, closes that screen, launches the splash with the intent and
 * follows it to MainActivity. Each test then checks the activity started next and its extras, or
 * the server's state read under its lock. The link's path parameter picks the action: reward,
 * story_share, retarget, shorts or navigation.
 */
package com.jalnelia.picka.ui.feature.splash

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import app.myinfo.MyInfoFragment
import app.util.AppUtils
import com.jalnelia.picka.JobTest
import com.jalnelia.picka.R
import com.jalnelia.picka.preference.deeplink.DeepLinkManager
import com.jalnelia.picka.ui.feature.main.MainActivity
import com.jalnelia.picka.ui.feature.main.shorts.feed.ShortsFeedActivity
import com.jalnelia.picka.ui.feature.main.story.StoryDetailActivity
import com.jalnelia.picka.ui.feature.shop.ShopActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.server.ServerState

/** A deep link that opens the app does its job once the main screen is up. */
class DeepLinkJobTest : JobTest() {

    private fun open(link: String) = open(Intent(Intent.ACTION_VIEW, Uri.parse(link)))

    private fun open(intent: Intent): ActivityController<MainActivity> {
        // Closing the guest login's screen leaves a stored account, so the splash starts like an
        // already-installed, signed-in app.
        close(loginAsGuest())
        launch(SplashActivity::class.java, intent)
        return follow(MainActivity::class.java)
    }

    @Test
    fun aRewardLinkGivesTheEventsReward() {
        open("https://picka.example/app?path=reward&event_id=welcome")
        // Gold of START_GOLD + 10 together with the claimed "welcome" event shows the reward was
        // applied; the lock keeps both reads consistent with server updates.
        waitFor("the server to give the event's gold") {
            synchronized(server.state.lock) { "welcome" in serverUser().claimedEvents && serverUser().gold == ServerState.START_GOLD + 10 }
        }
    }

    @Test
    fun aStoryShareLinkOpensTheStory() {
        open("https://picka.example/app?path=story_share&scenario_id=1")
        startedIntent(StoryDetailActivity::class.java)
    }

    @Test
    fun aStoryShareLinkWithNoStoryIdStillOpensTheMainScreen() {
        // There is no assertion here: the test checks only that an empty scenario_id still lets
        // open reach MainActivity.
        open("https://picka.example/app?path=story_share&scenario_id=")
    }

    @Test
    fun aStoryShareLinkOnAFreshInstallOpensTheStoryAfterGuestLogin() {
        // Here the link comes before any login, so the story must open after the guest login that
        // follows.
        loginAsGuest(splash(Intent(Intent.ACTION_VIEW, Uri.parse("https://picka.example/app?path=story_share&scenario_id=103"))))
        // The default of -1 separates a missing extra from a wrong id.
        assertEquals(103, startedIntent(StoryDetailActivity::class.java).getIntExtra("root_scenario_id", -1))
    }

    @Test
    fun aStoryLinkTheAppSharesOpensTheAppAtTheStory() {
        val main = loginAsGuest()
        AppUtils.createStoryShareLink(main.get(), 103, null, null, null)
        var shared: Intent? = null
        // nextStartedActivity takes the next queued started intent, so the loop discards intents
        // until the chooser appears.
        waitFor("the share sheet") { shared = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; shared?.action == Intent.ACTION_CHOOSER }
        // The chooser carries the share intent in EXTRA_INTENT, and the link is the last line of
        // its text.
        val link = shared!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.lines().last()
        close(main)
        // a tap on the link in another app: the package manager picks the activity that answers it
        val tap = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        // MATCH_DEFAULT_ONLY and CATEGORY_BROWSABLE make this resolve only through a manifest
        // filter that a browser's tap would match.
        val resolved = main.get().packageManager.resolveActivity(tap, PackageManager.MATCH_DEFAULT_ONLY)?.activityInfo
        assertEquals(SplashActivity::class.java.name, resolved?.name)
        launch(SplashActivity::class.java, tap.setClassName(resolved!!.packageName, resolved.name))
        follow(MainActivity::class.java)
        assertEquals(103, startedIntent(StoryDetailActivity::class.java).getIntExtra("root_scenario_id", -1))
    }

    @Test
    fun aRetargetLinkMakesItsStoryTheActiveOne() {
        open("https://picka.example/app?path=retarget&scenario_id=103")
        // the story change goes the way a story picked in its detail goes: stop → done → backup → activate
        waitFor("the server to make the link's story the active one") { synchronized(server.state.lock) { serverUser().activeScenarioId == 103 } }
        // The stored retarget id is back at 0, so a later launch does not switch the story again.
        assertEquals(0, DeepLinkManager.retargetScenarioId)
    }

    @Test
    fun aShortsLinkOpensTheShortsFeedAtItsStory() {
        open("https://picka.example/app?path=shorts&shorts_id=7")
        assertEquals(7, startedIntent(ShortsFeedActivity::class.java).getIntExtra("EXTRA_SHORTS_STORY_ID", -1))
    }

    @Test
    fun aNavigationLinkOpensItsTarget() {
        open("https://picka.example/app?path=navigation&target=shop_gold")
        startedIntent(ShopActivity::class.java)
    }

    @Test
    fun aNavigationLinkToATabShowsItOnTheRunningMainScreen() {
        val main = open("https://picka.example/app?path=navigation&target=my_tab")
        // The my_tab link restarts MainActivity with tab_type "My", and bringForward hands that
        // intent to the running main screen.
        bringForward(main, startedIntent(MainActivity::class.java) { it.getStringExtra("tab_type") == "My" })
        // select = false leaves the choice of tab to the delivered intent.
        assertEquals(MyInfoFragment::class.java, showTab(main, R.id.navigation_my, select = false).javaClass)
    }

    @Test
    fun aNavigationNotificationOpensItsTarget() {
        open(Intent("FB_NOTIFICATION_NAVIGATION").putExtra("target", "shop_gold"))
        startedIntent(ShopActivity::class.java)
    }
}
