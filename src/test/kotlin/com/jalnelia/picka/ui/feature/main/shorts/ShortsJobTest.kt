package com.jalnelia.picka.ui.feature.main.shorts

import android.app.Activity
import android.view.View
import android.widget.TextView
import app.util.AppUtils
import com.jalnelia.picka.JobTest
import com.jalnelia.picka.R
import com.jalnelia.picka.preference.auth.Account
import com.jalnelia.picka.ui.feature.main.shorts.creator.ShortsCreatorActivity
import com.jalnelia.picka.ui.feature.main.shorts.feed.ShortsFeedActivity
import com.jalnelia.picka.ui.feature.main.shorts.feed.ShortsFeedFragment
import com.jalnelia.picka.ui.feature.main.shorts.feed.ShortsPlayerFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import standin.server.ShortsStory

/** Jobs 60-68: shorts, from the feed to a published short, against the stand-in server. */
class ShortsJobTest : JobTest() {

    private fun story(creator: String): ShortsStory =
        synchronized(server.state.lock) { server.state.shorts.stories.first { it.creatorId == creator } }

    /** The player of the short the feed shows now (the pager resumes only the current page). */
    private fun currentPlayer(feed: Activity): ShortsPlayerFragment {
        var found: ShortsPlayerFragment? = null
        waitFor("a short to show") {
            val host = (feed as ShortsFeedActivity).supportFragmentManager.fragments.filterIsInstance<ShortsFeedFragment>().firstOrNull()
            found = host?.childFragmentManager?.fragments?.filterIsInstance<ShortsPlayerFragment>()?.firstOrNull { it.isResumed }
            found != null
        }
        return found!!
    }

    private fun clickInDialog(text: String) = click(ShadowDialog.getLatestDialog().window!!.decorView, text)

    private fun openFeed(): Activity {
        val main = loginAsGuest().get()
        // as the More tab's shorts card opens it: no short id
        AppUtils.openShortsFeed(main)
        return follow(ShortsFeedActivity::class.java).get()
    }

    @Test
    fun feedShowsShortsAndLikeReportBlockReachTheServer() {
        val feed = openFeed()
        var player = currentPlayer(feed)
        waitFor("the newest short") { texts(player.requireView()).contains("NightOwl") }
        val me = Account.userId

        val likes = player.requireView().findViewById<TextView>(R.id.text_shorts_likes_count)!!
        assertEquals("1", likes.text.toString())
        likes.performClick()
        waitFor("the like at the server") { synchronized(server.state.lock) { me in story("c_night").likedBy } }
        waitFor("the new like count") { likes.text.toString() == "2" }

        player.requireView().findViewById<View>(R.id.btn_more)!!.performClick()
        clickInDialog(feed.getString(R.string.shorts_feed_report))
        clickInDialog(feed.getString(R.string.shorts_report_reason_spam))
        waitFor("the report at the server") { synchronized(server.state.lock) { me in story("c_night").reportedBy } }

        waitFor("the reported short to leave the feed") {
            player = currentPlayer(feed)
            texts(player.requireView()).contains("RooftopFan")
        }
        player.requireView().findViewById<View>(R.id.btn_more)!!.performClick()
        clickInDialog(feed.getString(R.string.shorts_block))
        waitFor("the block at the server") {
            synchronized(server.state.lock) { "c_rooftop" in server.state.shorts.blockedBy(me) }
        }
    }

    @Test
    fun creatorPageShowsTheCreatorsStatsAndShorts() {
        val feed = openFeed()
        val player = currentPlayer(feed)
        click(player.requireView(), "NightOwl")
        val creator = follow(ShortsCreatorActivity::class.java).get()
        waitFor("the creator's stats") {
            creator.view<TextView>(R.id.text_creator_name).text.toString() == "NightOwl" &&
                creator.view<TextView>(R.id.text_creator_view_count).text.toString() == "5" &&
                creator.view<TextView>(R.id.text_creator_like_count).text.toString() == "1"
        }
        waitFor("the creator's short") { texts(creator).contains("Who saved the seat?") }
        assertTrue(accepted.none { it.startsWith("shorts/") })
    }
}
