package app.freeproduct

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jalnelia.picka.JobTest
import com.jalnelia.picka.R
import com.jalnelia.picka.ui.feature.main.MainActivity
import com.jalnelia.picka.ui.feature.shop.ShopActivity
import com.jalnelia.picka.ui.feature.splash.SplashActivity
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
        launch(SplashActivity::class.java)
        advance(5_000)
        val main = follow(MainActivity::class.java).get()
        waitFor("the toolbar") { main.findViewById<View>(R.id.btn_go_shop) != null }
        main.view<View>(R.id.btn_go_shop).performClick()
        return follow(ShopActivity::class.java).get()
    }

    /** Clicks the banner of the free product row whose view holder is of [type]. */
    private fun clickBanner(shop: ShopActivity, type: Class<out RecyclerView.ViewHolder>) {
        var banner: View? = null
        waitFor("a ${type.simpleName} row") {
            val list = shop.findViewById<RecyclerView>(R.id.list_free_product) ?: return@waitFor false
            banner = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
                .firstOrNull { type.isInstance(it) }?.itemView?.findViewById(R.id.card_banner)
            banner != null
        }
        banner!!.performClick()
    }

    @Test
    fun theFreeBatteryWithAWatchedAdAndTheGachaArePaidByTheServer() {
        val shop = openFreeShopWithFreeBatteryReady()
        val battery = serverUser().battery

        clickBanner(shop, FreeProductAdapter.CountdownViewHolder::class.java)
        click(ShadowDialog.getLatestDialog().window!!.decorView, shop.getString(R.string.free_product_dialog_button_watch_ad))
        waitFor("the doubled free battery") { serverUser().battery == battery + 2 * ServerState.SALARY_BATTERY }

        val coupons = serverUser().shop.gifticons.size
        clickBanner(shop, FreeProductAdapter.CouponViewHolder::class.java)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_get_one_coupon)!!.performClick()
        waitFor("the gacha's coupon") { serverUser().shop.gifticons.size == coupons + 1 }
        assertEquals("gacha", serverUser().shop.gifticons.last().type)
    }
}
