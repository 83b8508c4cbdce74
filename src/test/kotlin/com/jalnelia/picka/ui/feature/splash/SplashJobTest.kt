package com.jalnelia.picka.ui.feature.splash

import com.jalnelia.picka.JobTest
import com.jalnelia.picka.RolePlApplication
import com.jalnelia.picka.preference.auth.Account
import com.jalnelia.picka.ui.feature.login.LoginActivity
import com.jalnelia.picka.ui.feature.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment

/** The app boots, the splash asks the server for its promotion pages and routes by the stored account. */
class SplashJobTest : JobTest() {

    @Test
    fun aFreshInstallBootsAndTheSplashOpensTheLoginScreen() {
        assertTrue(RuntimeEnvironment.getApplication() is RolePlApplication)

        launch(SplashActivity::class.java)
        // the system splash is held at most 5 s
        advance(5_000)

        startedIntent(LoginActivity::class.java)
        assertTrue(Account.userId.isEmpty())
    }

    @Test
    fun aStoredGuestIsSignedInAgainAndTheSplashOpensTheMainScreen() {
        loginAsGuest()
        val userId = Account.userId

        launch(SplashActivity::class.java)
        advance(5_000)

        startedIntent(MainActivity::class.java)
        assertEquals(userId, Account.userId)
        // the same account, not a new one
        assertEquals(userId, serverUser().userId)
    }
}
