package com.jalnelia.picka.ui.feature.shop.freeproduct.videoad.ironsource

import android.widget.TextView
import com.jalnelia.picka.JobTest
import com.jalnelia.picka.R
import org.junit.Assert.assertEquals
import org.junit.Test
import standin.server.Ads
import standin.server.ShopData

/**
 * The LevelPlay video ad screen shows the power the server holds and exchanges full power for battery. This
 * (Korean) build's free shop opens the AdMob screen instead (LanguageManager.isIronSourceAdEnabled), so the screen is
 * opened here as the other builds' free shop opens it, with a plain intent.
 */
class IronSourceRewardVideoAdJobTest : JobTest() {

    @Test
    fun theScreenShowsTheServersFullPowerAndExchangesItForBattery() {
        loginAsGuest()
        // ads watched before, as the ad network reported them to the server
        repeat(ShopData.MAX_POWER) { Ads.rewardVerified(server.state, serverUser().userId) }
        val battery = serverUser().battery

        val screen = launch(IronSourceRewardVideoAdActivity::class.java).get()
        val button = screen.view<TextView>(R.id.btn_get_power)
        waitFor("the exchange button") { button.isEnabled && button.text == screen.getString(R.string.reward_video_ad_exchange_battery) }
        button.performClick()

        waitFor("battery bought with power") { serverUser().battery == battery + ShopData.POWER_BATTERY }
        assertEquals(0, serverUser().shop.power)
    }
}
