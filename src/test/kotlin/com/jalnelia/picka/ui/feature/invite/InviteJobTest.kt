package com.jalnelia.picka.ui.feature.invite

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import com.jalnelia.picka.JobTest
import com.jalnelia.picka.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** The invite dashboard shows the user's code; a new user redeems another user's code, which an invite link brings. */
class InviteJobTest : JobTest() {

    @Test
    fun theDashboardShowsTheCodeAndANewUserRedeemsAnother() {
        val inviter = synchronized(server.state.lock) { server.state.newUser().also { it.vendor = "line" } }
        // a new user opens the app from the inviter's link (as the dashboard's share builds it) and signs in with Kakao
        val prefix = RuntimeEnvironment.getApplication().getString(R.string.dynamic_link_domain_url_prefix)
        val link = "$prefix/navigation?target=invite_redeem&value=${inviter.userId.uppercase()}"
        val main = loginAsGuest(splash(Intent(Intent.ACTION_VIEW, Uri.parse(link))), R.id.btn_kakao_sign_in)
        // the main screen opens the link's redeem screen once its story is loaded
        val linked = startedIntent(InviteActivity::class.java)

        val dashboard = fromMore(InviteActivity::class.java, R.string.invite_tab_title, main).get()
        val own = serverUser().userId.uppercase()
        waitFor("the user's code on the dashboard") { own in texts(dashboard) }
        // the redeem tab with no code typed
        click(dashboard.window.decorView, dashboard.getString(R.string.invite_redeem_code_tab_title))
        click(dashboard.window.decorView, dashboard.getString(R.string.invite_redeem_code_redeem_bottom_sheet_button))
        val toast = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.text_contents)!!.text.toString()
        assertEquals(dashboard.getString(R.string.invite_redeem_code_input_code_toast), toast)
        assertEquals("", synchronized(server.state.lock) { serverUser().inviterId })

        val invite = follow(InviteActivity::class.java, linked).get()
        click(invite.window.decorView, invite.getString(R.string.invite_redeem_code_redeem_bottom_sheet_button))
        waitFor("the server to record the inviter") { synchronized(server.state.lock) { serverUser().inviterId } == inviter.userId }
        waitFor("the success popup") { invite.getString(R.string.invite_redeem_code_success_popup_title) in dialogTexts() }
    }
}
