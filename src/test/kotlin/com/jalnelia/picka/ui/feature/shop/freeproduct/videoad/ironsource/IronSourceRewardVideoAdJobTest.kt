package com.jalnelia.picka.ui.feature.shop.freeproduct.videoad.ironsource

import android.widget.TextView
import app.freeproduct.FreeProductAdapter
import com.jalnelia.picka.JobTest
import com.jalnelia.picka.R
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
        val shop = shop(reopen()).get()
        click(shop.window.decorView, shop.getString(R.string.more_menu_free))
        clickFreeBanner(shop, FreeProductAdapter.ImageViewHolder::class.java)

        val screen = follow(IronSourceRewardVideoAdActivity::class.java).get()
        val button = screen.view<TextView>(R.id.btn_get_power)
        waitFor("the exchange button") { button.isEnabled && button.text == screen.getString(R.string.reward_video_ad_exchange_battery) }
        button.performClick()

        waitFor("battery bought with power") { serverUser().battery == battery + ShopData.POWER_BATTERY }
        assertEquals(0, serverUser().shop.power)
    }
}
