package com.jalnelia.picka.ui.feature.splash

import android.content.Intent
import android.net.Uri
import com.jalnelia.picka.JobTest
import com.jalnelia.picka.ui.feature.main.MainActivity
import com.jalnelia.picka.ui.feature.main.story.StoryDetailActivity
import org.junit.Test
import standin.server.ServerState

/** Job 91: a deep link that opens the app does its job once the main screen is up. */
class DeepLinkJobTest : JobTest() {

    private fun open(link: String) {
        close(loginAsGuest())
        launch(SplashActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        follow(MainActivity::class.java)
    }

    @Test
    fun aRewardLinkGivesTheEventsReward() {
        open("https://picka.example/app?path=reward&event_id=welcome")
        waitFor("the server to give the event's gold") {
            synchronized(server.state.lock) { "welcome" in serverUser().claimedEvents && serverUser().gold == ServerState.START_GOLD + 10 }
        }
    }

    @Test
    fun aStoryShareLinkOpensTheStory() {
        open("https://picka.example/app?path=story_share&scenario_id=1")
        startedIntent(StoryDetailActivity::class.java)
    }
}
