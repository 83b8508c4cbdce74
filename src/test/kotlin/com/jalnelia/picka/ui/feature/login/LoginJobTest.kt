package com.jalnelia.picka.ui.feature.login

import com.jalnelia.picka.JobTest
import com.jalnelia.picka.preference.auth.Account
import app.login.LoginVendor
import org.junit.Assert.assertEquals
import org.junit.Test

/** A new user signs in as a guest; the server makes the account and the main screen opens. */
class LoginJobTest : JobTest() {

    @Test
    fun aGuestSignsInAndReachesTheMainScreen() {
        val main = loginAsGuest()

        val user = serverUser()
        assertEquals("guest", user.vendor)
        assertEquals(user.userId, Account.userId)
        assertEquals(user.token, Account.userToken)
        assertEquals(LoginVendor.GUEST.vendorName, Account.vendor)
        assertEquals(false, main.get().isFinishing)
    }
}
