/*
 * Drives the free shop end to end against the test server held in server. Each test signs in as a
 * guest and, where needed, changes the server's state under its lock. It then reopens the app to
 * reach the shop, taps a row picked by its view-holder type, and polls with waitFor until the
 * server's user or a launched screen shows the outcome.
 */
package app.freeproduct

import android.view.View
import app.myinfo.MyInfoFragment
import androidx.recyclerview.widget.RecyclerView
import com.jalnelia.picka.JobTest
import com.jalnelia.picka.R
import com.jalnelia.picka.preference.auth.Account
import com.jalnelia.picka.ui.feature.main.MainActivity
import com.jalnelia.picka.ui.feature.web.SkyflagWebViewActivity
import com.jalnelia.picka.ui.feature.shop.ShopActivity
import offerwall.OfferWall2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.server.ServerState
import standin.server.UserAccount
import state.ChatStateHolder

/** The free shop's free battery (the salary, doubled by a watched ad), its daily gacha and the Korean release's offerwalls. */
// a tall screen, so that every free product row is laid out
@Config(qualifiers = "h2000dp")
class FreeShopJobTest : JobTest() {

    /** Signs in, lets a salary interval pass on the server, and opens the app again: the toolbar opens the free shop. */
    private fun openFreeShopWithFreeBatteryReady(): ShopActivity {
        loginAsGuest().get()
        // Moving the last salary time back by one interval, under the state's lock, makes the next
        // salary look due without waiting.
        synchronized(server.state.lock) { serverUser().lastSalaryTime -= ServerState.SALARY_INTERVAL_MICROS }
        return shop(reopen()).get()
    }

    @Test
    fun theFreeBatteryWithAWatchedAdAndTheGachaArePaidByTheServer() {
        val shop = openFreeShopWithFreeBatteryReady()
        val battery = serverUser().battery

        clickFreeBanner(shop, FreeProductAdapter.CountdownViewHolder::class.java)
        click(ShadowDialog.getLatestDialog().window!!.decorView, shop.getString(R.string.free_product_dialog_button_watch_ad))
        // The expected gain is twice the salary battery, since the watched ad doubles it.
        waitFor("the doubled free battery") { serverUser().battery == battery + 2 * ServerState.SALARY_BATTERY }
        waitFor("the server's salary reply, a bonus") { ChatStateHolder.salaryInfo.value?.peek()?.bonus == true }

        // The count is taken before the gacha, so the check below looks only for the one coupon
        // the gacha adds.
        val coupons = serverUser().shop.gifticons.size
        clickFreeBanner(shop, FreeProductAdapter.CouponViewHolder::class.java)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_get_one_coupon)!!.performClick()
        waitFor("the gacha's coupon") { serverUser().shop.gifticons.size == coupons + 1 }
        assertEquals("gacha", serverUser().shop.gifticons.last().type)
    }

    @Test
    fun anEventBannerWithATabTargetReturnsToTheMainScreenOnThatTab() {
        loginAsGuest()
        synchronized(server.state.lock) {
            // Added before reopening, so the reopened app's shop lists this event banner.
            server.state.events += UserAccount.Event(8, 1, "event_banner", "my_tab", "${server.state.fileBase}event-640x960.png", "", 0, 0)
        }
        val main = reopened()
        val shop = shop(main.get())
        // the shop covers the main screen
        main.pause().stop()
        clickFreeBanner(shop.get(), FreeProductAdapter.BannerViewHolder::class.java)
        // The banner's tab target must come back as a MainActivity intent whose tab_type extra is
        // "My".
        bringForward(main, startedIntent(MainActivity::class.java) { it.getStringExtra("tab_type") == "My" })
        assertEquals(MyInfoFragment::class.java, showTab(main, R.id.navigation_my, select = false).javaClass)
    }

    @Test
    fun theKoreanReleasesOfferwallBannersAreListedAndSkyflagsOpensItsPageForTheUser() {
        loginAsGuest()
        val shop = shop(reopen()).get()
        waitFor("the Korean release's offerwall banners") {
            val list = shop.findViewById<RecyclerView>(R.id.list_free_product)?.adapter as? FreeProductAdapter
            // List equality also checks order: exactly these five offerwalls, in this order, must
            // be the list's offerwall rows.
            list?.currentList?.filterIsInstance<FreeProduct.FreeOfferwall>()?.map { it.offerWall } ==
                listOf(OfferWall2.ELTETEC, OfferWall2.TAPJOY, OfferWall2.TNK, OfferWall2.SKYFLAG, OfferWall2.MAF)
        }
        clickFreeBanner(shop, FreeProductAdapter.DisabledViewHolder::class.java) { (it as FreeProduct.FreeOfferwall).offerWall == OfferWall2.SKYFLAG }
        val page = startedIntent(SkyflagWebViewActivity::class.java)
        // The page URL is the configured base URL with the user id appended directly; the next
        // line requires a non-empty id, so the base URL alone cannot pass.
        assertEquals(shop.getString(R.string.skyflag_base_url) + Account.userId, page.getStringExtra("url"))
        assertTrue(Account.userId.isNotEmpty())
    }
}
