package app.freeproduct

import android.view.View
import com.jalnelia.picka.JobTest
import com.jalnelia.picka.R
import com.jalnelia.picka.ui.feature.shop.ShopActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.server.ServerState

/** The free shop's free battery (the salary, doubled by a watched ad) and its daily gacha, paid by the server. */
// a tall screen, so that every free product row is laid out
@Config(qualifiers = "h2000dp")
class FreeShopJobTest : JobTest() {

    /** Signs in, lets a salary interval pass on the server, and opens the app again: the toolbar opens the free shop. */
    private fun openFreeShopWithFreeBatteryReady(): ShopActivity {
        loginAsGuest().get()
        synchronized(server.state.lock) { serverUser().lastSalaryTime -= ServerState.SALARY_INTERVAL_MICROS }
        return shop(reopen()).get()
    }

    @Test
    fun theFreeBatteryWithAWatchedAdAndTheGachaArePaidByTheServer() {
        val shop = openFreeShopWithFreeBatteryReady()
        val battery = serverUser().battery

        clickFreeBanner(shop, FreeProductAdapter.CountdownViewHolder::class.java)
        click(ShadowDialog.getLatestDialog().window!!.decorView, shop.getString(R.string.free_product_dialog_button_watch_ad))
        waitFor("the doubled free battery") { serverUser().battery == battery + 2 * ServerState.SALARY_BATTERY }

        val coupons = serverUser().shop.gifticons.size
        clickFreeBanner(shop, FreeProductAdapter.CouponViewHolder::class.java)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_get_one_coupon)!!.performClick()
        waitFor("the gacha's coupon") { serverUser().shop.gifticons.size == coupons + 1 }
        assertEquals("gacha", serverUser().shop.gifticons.last().type)
    }
}
