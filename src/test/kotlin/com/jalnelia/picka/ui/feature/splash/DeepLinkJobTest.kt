package com.jalnelia.picka.ui.feature.splash

import android.content.Intent
import android.net.Uri
import com.jalnelia.picka.JobTest
import com.jalnelia.picka.ui.feature.login.LoginActivity
import org.junit.Test
import standin.server.ServerState

/** Job 91: a deep link opened on a fresh install does its job after the login. */
class DeepLinkJobTest : JobTest() {

    @Test
    fun aRewardLinkOnAFreshInstallGivesTheEventsRewardAfterLogin() {
        launch(SplashActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://picka.example/app?path=reward&event_id=welcome")))
        startedIntent(LoginActivity::class.java)
        loginAsGuest()
        waitFor("the server to give the event's gold") {
            synchronized(server.state.lock) { "welcome" in serverUser().claimedEvents && serverUser().gold == ServerState.START_GOLD + 10 }
        }
    }
}
