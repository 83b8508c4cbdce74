package com.jalnelia.picka.ui.feature.shop.freeproduct.videoad.ironsource

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.freeproduct.FreeProductAdapter
import com.jalnelia.picka.JobTest
import com.jalnelia.picka.R
import com.jalnelia.picka.ui.feature.main.MainActivity
import com.jalnelia.picka.ui.feature.shop.ShopActivity
import com.jalnelia.picka.ui.feature.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.robolectric.annotation.Config
import standin.server.Ads
import standin.server.ShopData

/**
 * In the Japanese release the free shop's video ad opens the LevelPlay screen, which shows the power the server holds
 * and exchanges full power for battery.
 */
// a tall screen, so that every free product row is laid out
@Config(qualifiers = "h2000dp")
class IronSourceRewardVideoAdJobTest : JobTest() {
    companion object {
        /** As `-Dpicka.release=JP` builds it; the program reads it when it starts (each test class has a JVM of its own). */
        @BeforeClass @JvmStatic
        fun japaneseRelease() { System.setProperty("picka.release", "JP") }
    }

    @Test
    fun theFreeShopsVideoAdShowsTheServersFullPowerAndExchangesItForBattery() {
        loginAsGuest()
        // ads watched before, as the ad network reported them to the server
        repeat(ShopData.MAX_POWER) { Ads.rewardVerified(server.state, serverUser().userId) }
        val battery = serverUser().battery
        // the app opened again (the splash fetches the free shop's entries), the shop from the toolbar, its free page
        launch(SplashActivity::class.java)
        advance(5_000)
        val main = follow(MainActivity::class.java).get()
        waitFor("the toolbar") { main.findViewById<View>(R.id.btn_go_shop) != null }
        main.view<View>(R.id.btn_go_shop).performClick()
        val shop = follow(ShopActivity::class.java).get()
        click(shop.window.decorView, shop.getString(R.string.shop_tab_3))
        var banner: View? = null
        waitFor("the video ad banner") {
            val list = shop.findViewById<RecyclerView>(R.id.list_free_product) ?: return@waitFor false
            banner = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
                .firstOrNull { it is FreeProductAdapter.ImageViewHolder }?.itemView?.findViewById(R.id.card_banner)
            banner != null
        }
        banner!!.performClick()

        val screen = follow(IronSourceRewardVideoAdActivity::class.java).get()
        val button = screen.view<TextView>(R.id.btn_get_power)
        waitFor("the exchange button") { button.isEnabled && button.text == screen.getString(R.string.reward_video_ad_exchange_battery) }
        button.performClick()

        waitFor("battery bought with power") { serverUser().battery == battery + ShopData.POWER_BATTERY }
        assertEquals(0, serverUser().shop.power)
    }
}
