package com.jalnelia.picka.ui.feature.invite

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.jalnelia.picka.JobTest
import com.jalnelia.picka.R
import com.jalnelia.picka.preference.auth.Account
import com.jalnelia.picka.ui.feature.login.LoginActivity
import com.jalnelia.picka.ui.feature.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowToast

/** The invite dashboard shows the user's code; a new user redeems another user's code. */
class InviteJobTest : JobTest() {

    @Test
    fun theDashboardShowsTheCodeAndANewUserRedeemsAnother() {
        val inviter = synchronized(server.state.lock) { server.state.newUser().also { it.vendor = "line" } }
        loginWithKakao()
        val dashboard = launch(InviteActivity::class.java)
        val own = serverUser().userId.uppercase()
        waitFor("the user's code on the dashboard") { own in texts(dashboard.get()) }
        close(dashboard)

        val empty = launch(InviteActivity::class.java, Intent().putExtras(InviteActivity.bundleFor("")))
        click(empty.get().window.decorView, empty.get().getString(R.string.invite_redeem_code_redeem_bottom_sheet_button))
        val toast = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.text_contents)!!.text.toString()
        assertEquals(empty.get().getString(R.string.invite_redeem_code_input_code_toast), toast)
        assertEquals("", synchronized(server.state.lock) { serverUser().inviterId })
        close(empty)

        val code = inviter.userId.uppercase()
        val invite = launch(InviteActivity::class.java, Intent().putExtras(InviteActivity.bundleFor(code)))
        click(invite.get().window.decorView, invite.get().getString(R.string.invite_redeem_code_redeem_bottom_sheet_button))
        waitFor("the server to record the inviter") { synchronized(server.state.lock) { serverUser().inviterId } == inviter.userId }
        waitFor("the success popup") { invite.get().getString(R.string.invite_redeem_code_success_popup_title) in dialogTexts() }
    }

    /** Signs in with Kakao (the stand-in's account login) the way a new user of the Korean build does. */
    private fun loginWithKakao() {
        val login = launch(LoginActivity::class.java)
        waitFor("the Kakao button") { login.get().findViewById<View>(R.id.btn_kakao_sign_in)?.isShown == true }
        login.get().view<View>(R.id.btn_kakao_sign_in).performClick()
        waitFor("the server to sign in the Kakao account") {
            Account.userId.isNotEmpty() && synchronized(server.state.lock) { server.state.user(Account.userId)?.vendor } == "kakao"
        }
        startedIntent(MainActivity::class.java)
        login.pause().stop()
    }
}
