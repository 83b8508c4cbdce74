package com.jalnelia.picka.ui.feature.login

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import com.jalnelia.picka.JobTest
import com.jalnelia.picka.R
import com.jalnelia.picka.preference.auth.Account
import app.login.LoginVendor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** A new user signs in as a guest; the server makes the account and the main screen opens. */
class LoginJobTest : JobTest() {

    @Test
    fun aNewUserSeesTheOnboardingPagesAndThenTheSignInButtons() {
        val login = splash().get()
        val pager = login.view<ViewPager2>(R.id.pager_on_board)
        val title = login.getString(R.string.on_board_1_title)
        waitFor("the first onboarding page") { pager.height > 0 && title in texts(pager) }
        // the onboarding's background covers the screen and the sign-in buttons under it
        val cover = login.view<View>(R.id.image_background_on_board)
        val screen = cover.parent as ViewGroup
        val button = login.view<View>(R.id.btn_guest_sign_in)
        assertTrue(cover.isShown && cover.height == screen.height && screen.indexOfChild(cover) > screen.indexOfChild(button))

        click(login.window.decorView, "Go to log in")
        waitFor("the sign-in buttons") { !pager.isShown && !cover.isShown && button.isShown }
        // the Korean release's channels, each named on its button
        val channels = listOf(R.string.sign_in_channel_list_sign_in_google_button, R.string.sign_in_channel_list_sign_in_facebook_button,
            R.string.sign_in_channel_list_sign_in_kakao_button, R.string.sign_in_channel_list_sign_in_naver_button)
        assertTrue(texts(login).containsAll(channels.map(login::getString)))
        // the logo and each channel's icon are told apart by their colour
        val icons = listOf(R.id.image_logo, R.id.image_google_sign_in, R.id.image_facebook_sign_in, R.id.image_kakao_sign_in,
            R.id.image_naver_sign_in, R.id.image_line_sign_in)
        assertEquals(icons.size, icons.map { (login.view<ImageView>(it).drawable as GradientDrawable).color!!.defaultColor }.toSet().size)
    }

    /** The new account has no name yet: its main screen opens the first-run tutorial, with no welcome-back popup. */
    @Test
    fun aGuestSignsInAndReachesTheMainScreen() {
        var tutorialLine = ""
        val main = loginAsGuest(named = false) { tutorial ->
            assertFalse(tutorial.get().getString(R.string.main_dialog_reinstall_title) in dialogTexts())
            // the tutorial calls the reader by the story role's name
            waitFor("the tutorial's first line") { texts(tutorial.get()).any { it.startsWith("Hi ") } }
            tutorialLine = texts(tutorial.get()).first { it.startsWith("Hi ") }
            leaveTutorial(tutorial)
        }

        assertEquals("Hi Newcomer! I'm Lumi. Stories here play out as chats, like this one.", tutorialLine)
        val user = serverUser()
        assertEquals("", user.username)
        assertEquals("guest", user.vendor)
        assertEquals(user.userId, Account.userId)
        assertEquals(user.token, Account.userToken)
        assertEquals(LoginVendor.GUEST.vendorName, Account.vendor)
        assertEquals(false, main.get().isFinishing)
    }
}
