package com.jalnelia.picka.ui.feature.login

import android.app.Activity
import android.content.Intent
import android.view.View
import com.jalnelia.picka.JobTest
import com.jalnelia.picka.R
import com.jalnelia.picka.preference.auth.Account
import com.jalnelia.picka.ui.feature.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.signin.VendorSignIn

/**
 * A new user signs in with Google, Facebook, Kakao or Naver and the server makes the account; signing in again with
 * the same vendor account after the app forgot its stored account finds that account, and a named one welcomes
 * the user back (LINE is offered only outside the Korean build).
 */
class LoginVendorJobTest : JobTest() {

    @Test
    fun googleMakesTheAccountThenFindsIt() {
        val first = signIn("google", R.id.btn_google_sign_in) { VendorSignIn.google("mina@example.com", "Mina") }
        assertEquals("mina@example.com", first.email)
        val again = signIn("google", R.id.btn_google_sign_in) { VendorSignIn.google("mina@example.com", "Mina") }
        assertEquals(first.userId, again.userId)
        val other = signIn("google", R.id.btn_google_sign_in) { VendorSignIn.google("jun@example.com", "Jun") }
        assertNotEquals(first.userId, other.userId)
    }

    @Test
    fun facebookMakesTheAccountThenFindsIt() {
        val first = signIn("facebook", R.id.btn_facebook_sign_in) { VendorSignIn.facebook(it, "10001") }
        val again = signIn("facebook", R.id.btn_facebook_sign_in) { VendorSignIn.facebook(it, "10001") }
        assertEquals(first.userId, again.userId)
        val other = signIn("facebook", R.id.btn_facebook_sign_in) { VendorSignIn.facebook(it, "10002") }
        assertNotEquals(first.userId, other.userId)
    }

    @Test
    fun naverMakesTheAccountThenFindsIt() {
        val first = signIn("naver", R.id.btn_naver_sign_in)
        val again = signIn("naver", R.id.btn_naver_sign_in)
        assertEquals(first.userId, again.userId)
        assertEquals(1, synchronized(server.state.lock) { server.state.users().count { it.vendor == "naver" } })
    }

    /** A returning user's named account is found on a fresh install and welcomed back; a new one opens the tutorial instead. */
    @Test
    fun aReturningKakaoUserIsFound() {
        var welcomed = emptyList<String>()
        val welcome = { main: ActivityController<MainActivity> ->
            welcomed = dialogTexts().filter { it == main.get().getString(R.string.main_dialog_reinstall_title) }
        }
        val first = signIn("kakao", R.id.btn_kakao_sign_in, welcome)
        assertEquals(listOf("", emptyList<String>()), listOf(first.username, welcomed))
        // the user named the account (the profile's rename)
        synchronized(server.state.lock) { first.username = "Mina" }
        val again = signIn("kakao", R.id.btn_kakao_sign_in, welcome)
        assertEquals(first.userId, again.userId)
        assertEquals(1, welcomed.size)
    }

    /** A guest links a Naver account from the More tab's sign-in (the login screen without the guest button). */
    @Test
    fun aGuestLinksNaverToTheSameAccount() {
        val main = loginAsGuest()
        val guest = serverUser().userId
        val more = showTab(main, R.id.navigation_more).requireView()
        waitFor("the sign-in") { more.findViewById<View>(R.id.layout_login)?.isShown == true }
        more.findViewById<View>(R.id.layout_login)!!.performClick()
        val link = follow(LoginActivity::class.java)
        waitFor("the Naver button") { link.get().findViewById<View>(R.id.btn_naver_sign_in)?.isShown == true }
        link.get().view<View>(R.id.btn_naver_sign_in).performClick()
        waitFor("the server to link the Naver account") { synchronized(server.state.lock) { serverUser().vendor } == "naver" }
        assertEquals(guest, serverUser().userId)
        waitFor("the sign-in screen to close") { link.get().isFinishing }
        assertEquals("naver", Account.vendor)
    }

    /**
     * From a device whose app holds no account: the splash, the login screen's "Go to log in", the vendor's button,
     * the vendor's sign-in screen answered by [answer] (null: the vendor's SDK signs in by itself), then the main
     * screen, handed to [onMain]. Returns the server's account of the signed-in user.
     */
    private fun signIn(
        vendor: String,
        button: Int,
        onMain: (ActivityController<MainActivity>) -> Unit = {},
        answer: ((Intent) -> Intent)? = null,
    ): standin.server.User {
        Account.clear()
        val login = splash()
        signInButton(login.get(), button).performClick()
        if (answer != null) answerSignInScreen(login, answer)
        waitFor("the server to sign in the $vendor account") {
            Account.userId.isNotEmpty() && synchronized(server.state.lock) { server.state.user(Account.userId)?.vendor } == vendor
        }
        close(signedIn(login).also(onMain))
        close(login)
        return serverUser()
    }

    private fun answerSignInScreen(login: ActivityController<LoginActivity>, answer: (Intent) -> Intent) {
        val screen = shadowOf(login.get())
        var started: Intent? = null
        waitFor("the vendor's sign-in screen") { started = screen.nextStartedActivityForResult?.intent; started != null }
        screen.receiveResult(started!!, Activity.RESULT_OK, answer(started!!))
    }
}
