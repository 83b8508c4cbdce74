package com.jalnelia.picka.ui.feature.invite

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.jalnelia.picka.JobTest
import com.jalnelia.picka.R
import com.jalnelia.picka.ui.feature.login.LoginActivity
import com.jalnelia.picka.ui.feature.main.MainActivity
import com.jalnelia.picka.ui.feature.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import standin.server.Invite
import standin.server.PurchaseEntry

/**
 * A guest is asked to sign in before it has a code; a signed-in user creates its code, which the dashboard shows; a new
 * user redeems another user's code, which an invite link brings.
 */
class InviteJobTest : JobTest() {

    // a tall screen, so that the dashboard's counts below its picture are laid out
    @Config(qualifiers = "h2000dp")
    @Test
    fun aGuestSignsInAndCreatesItsCode() {
        val main = loginAsGuest()
        val dashboard = fromMore(InviteActivity::class.java, R.string.invite_tab_title, main)
        val guestSheet = listOf(R.string.invite_dashboard_guest_not_allowed_bottom_sheet_description, R.string.invite_dashboard_login_bottom_sheet_button)
            .map(dashboard.get()::getString)
        waitFor("the guest's sign-in sheet") { texts(dashboard.get()).containsAll(guestSheet) }
        click(dashboard.get().window.decorView, guestSheet[1])
        val login = follow(LoginActivity::class.java)
        signInButton(login.get(), R.id.btn_naver_sign_in).performClick()
        waitFor("the server to link the Naver account") { synchronized(server.state.lock) { serverUser().vendor } == "naver" }
        // the app takes the link (it stores the account's vendor) and closes the login screen
        waitFor("the link taken") { login.get().isFinishing }
        listOf(login, dashboard, main).forEach(::close)

        // a week on, with an invitee who bought something in the shop, the user opens the app again
        synchronized(server.state.lock) {
            val me = serverUser().apply { signupTime -= Invite.REGULAR_AFTER_MICROS }
            server.state.newUser().apply {
                inviterId = me.userId
                shop.purchases += PurchaseEntry(server.state.nowMicros(), "buy_battery", "battery_1", "used", "gold", 10)
            }
        }
        launch(SplashActivity::class.java)
        advance(5_000)
        val again = follow(MainActivity::class.java)
        waitFor("the main screen's tabs") { again.get().view<ViewPager2>(R.id.pager_main).scrollState == ViewPager2.SCROLL_STATE_IDLE }
        val page = fromMore(InviteActivity::class.java, R.string.invite_tab_title, again).get()
        click(page.window.decorView, page.getString(R.string.invite_dashboard_create_code_bottom_sheet_button))
        val code = serverUser().userId.uppercase()
        waitFor("the created code") { code in texts(page) }
        assertEquals(code, synchronized(server.state.lock) { serverUser().inviteCode })
        // its share buttons name what they do
        val share = listOf(R.string.invite_dashboard_share_by_link_bottom_sheet_left_button, R.string.invite_dashboard_share_by_kakao_bottom_sheet_right_button)
        assertTrue(texts(page).containsAll(share.map(page::getString)))
        // the invitee is counted as joined and as bought
        assertEquals(2, texts(page).count { it == "1" })
    }

    @Test
    fun leavingRightAfterSharingByLinkSharesNothing() {
        val main = loginAsGuest()
        synchronized(server.state.lock) { serverUser().apply { inviteCode = userId.uppercase() } }
        val screen = fromMore(InviteActivity::class.java, R.string.invite_tab_title, main)
        val dashboard = screen.get()
        val byLink = dashboard.getString(R.string.invite_dashboard_share_by_link_bottom_sheet_left_button)
        waitFor("the share buttons") { byLink in texts(dashboard) }
        // the user taps share by link and goes back before the tracking link comes
        click(dashboard.window.decorView, byLink, idle = false)
        close(screen)
        advance(500)
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.takeIf { it.action == Intent.ACTION_CHOOSER })
    }

    @Test
    fun theDashboardShowsTheCodeAndANewUserRedeemsAnother() {
        val inviter = synchronized(server.state.lock) {
            server.state.newUser().also { it.vendor = "line"; it.inviteCode = it.userId.uppercase() }
        }
        // a new user opens the app from the inviter's link (as the dashboard's share builds it) and signs in with Kakao
        val prefix = RuntimeEnvironment.getApplication().getString(R.string.dynamic_link_domain_url_prefix)
        val link = "$prefix/navigation?target=invite_redeem&value=${inviter.userId.uppercase()}"
        val main = loginAsGuest(splash(Intent(Intent.ACTION_VIEW, Uri.parse(link))), R.id.btn_kakao_sign_in)
        // the main screen opens the link's redeem screen once its story is loaded
        val linked = startedIntent(InviteActivity::class.java)

        val dashboard = fromMore(InviteActivity::class.java, R.string.invite_tab_title, main).get()
        val waiting = dashboard.getString(R.string.invite_dashboard_waiting_become_regular_user_bottom_sheet_button)
        waitFor("the new user's wait for its code") { waiting in texts(dashboard) }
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
