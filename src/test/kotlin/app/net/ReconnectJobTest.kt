package app.net

import android.view.View
import com.jalnelia.picka.JobTest
import com.jalnelia.picka.R
import org.junit.Test

/** The server goes away (its close frame sent) and comes back: the app connects and signs in again, and its requests are answered. */
class ReconnectJobTest : JobTest() {

    @Test
    fun afterTheServerStopsAndStartsAgainTheAppSignsInAgainAndTheShopGetsItsCouponCount() {
        val main = loginAsGuest()

        server.stop()
        waitFor("the app to take the server's close", 15) { !NetManager.isLoggedIn() }
        server.start()
        waitFor("the app signed in again", 15) { NetManager.isConnected() }

        // the shop asks the server for the user's coupon count when it opens
        val shop = shop(main.get()).get()
        main.pause().stop()
        val coupons = shop.getString(R.string.shop_gifticon_count, serverUser().shop.gifticons.count { !it.used })
        waitFor("the coupon count") { coupons in texts(shop.view<View>(R.id.layout_currency_fragment)) }
    }
}
