package com.jalnelia.picka.ui.feature.shop.freeproduct.videoad

import android.widget.TextView
import app.freeproduct.FreeProductAdapter
import com.jalnelia.picka.JobTest
import com.jalnelia.picka.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import app.util.AppUtils
import org.junit.Test
import org.robolectric.annotation.Config
import standin.server.ShopData

/** In the free shop the user watches rewarded ads to charge power, then exchanges full power for battery. */
// a tall screen, so that every free product row is laid out
@Config(qualifiers = "h2000dp")
class RewardVideoAdJobTest : JobTest() {

    /** Signs in, opens the app again (the splash fetches the free shop's entries) and opens the free shop's video ad screen. */
    private fun openVideoAdScreen(): RewardVideoAdActivity {
        loginAsGuest().get()
        val shop = shop(reopen()).get()
        click(shop.window.decorView, shop.getString(R.string.more_menu_free))
        clickFreeBanner(shop, FreeProductAdapter.ImageViewHolder::class.java)
        return follow(RewardVideoAdActivity::class.java).get()
    }

    @Test
    fun watchedAdsChargePowerAndFullPowerBuysBattery() {
        val screen = openVideoAdScreen()
        val button = screen.view<TextView>(R.id.btn_get_power)

        repeat(ShopData.MAX_POWER) { watched ->
            // the screen waits out the server's cooldown between ads
            waitFor("the ad button") { advance(1_000); button.isEnabled && button.text == screen.getString(R.string.reward_video_ad_get_power) }
            button.performClick()
            waitFor("power ${watched + 1}") { synchronized(server.state.lock) { serverUser().shop.power } == watched + 1 }
        }

        val battery = serverUser().battery
        waitFor("the exchange button") { button.text == screen.getString(R.string.reward_video_ad_exchange_battery) }
        // the button takes one click a second
        advance(1_000)
        button.performClick()
        waitFor("battery bought with power") { serverUser().battery == battery + ShopData.POWER_BATTERY }
        assertEquals(0, serverUser().shop.power)
        waitFor("the reward dialog") {
            screen.getString(R.string.reward_video_dialog_contents_reward_ad_battery_got_title) in dialogTexts()
        }
        // the dialog names the battery percent that the server paid
        val paid = screen.getString(R.string.reward_video_dialog_contents_reward_ad_battery_got_subtitle, AppUtils.toBatteryPercent(ShopData.POWER_BATTERY))
        assertTrue(paid in dialogTexts())
    }
}
