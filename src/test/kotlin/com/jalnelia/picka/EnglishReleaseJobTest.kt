package com.jalnelia.picka

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.freeproduct.FreeProductFragment
import app.freeproduct.FreeProductAdapter
import app.shop.adapter.ShopFragment
import app.shop.adapter.GoldPackFragment
import app.util.AppUtils
import com.fyber.ads.ofw.OfferWallActivity
import com.jalnelia.picka.preference.auth.Account
import com.jalnelia.picka.ui.feature.main.MainActivity
import com.jalnelia.picka.ui.feature.shop.ShopActivity
import com.jalnelia.picka.ui.feature.shop.freeproduct.videoad.ironsource.IronSourceRewardVideoAdActivity
import com.linecorp.linesdk.auth.internal.LineAuthenticationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.server.ShopData

/** The English release: its shop pages, LINE sign-in and the free shop's Digital Turbine offerwall. */
// a tall screen, so that every product row is laid out
@Config(qualifiers = "h2000dp")
class EnglishReleaseJobTest : JobTest() {
    companion object {
        /** As `-Dpicka.release=EN` builds it; the program reads it when it starts (each test class has a JVM of its own). */
        @BeforeClass @JvmStatic
        fun englishRelease() { System.setProperty("picka.release", "EN") }
    }

    /** Signs in, opens the app again (the splash fetches the free shop's entries) and opens the shop from the toolbar. */
    private fun openShop(): ShopActivity {
        loginAsGuest()
        return shop(reopen()).get()
    }

    @Test
    fun theShopHasABatteryPageAGoldPageAndAFreePageWhoseVideoAdIsLevelPlays() {
        val shop = openShop()
        val battery = shop.getString(R.string.shop_product_battery, AppUtils.toBatteryPercent(ShopData.batteryShop.first().value).toString())
        val gold = shop.getString(R.string.shop_product_gold, ShopData.goldShop.first().value.toString())
        fun page(type: Class<*>) = texts(shop.supportFragmentManager.fragments.single { type.isInstance(it) }.requireView())
        waitFor("the server's battery and gold products on their pages") {
            battery in page(ShopFragment::class.java) && gold in page(GoldPackFragment::class.java)
        }
        assertFalse(gold in page(ShopFragment::class.java))
        assertFalse(battery in page(GoldPackFragment::class.java))
        // each tab opens the page its title names
        fun shown() = shop.supportFragmentManager.findFragmentByTag("f${shop.view<ViewPager2>(R.id.pager_shop).currentItem}")
        click(shop.window.decorView, shop.getString(R.string.shop_tab_2))
        assertTrue(shown() is GoldPackFragment)
        click(shop.window.decorView, shop.getString(R.string.shop_tab_1))
        assertTrue(shown() is ShopFragment)

        click(shop.window.decorView, shop.getString(R.string.more_menu_free))
        assertTrue(shown() is FreeProductFragment)
        clickFreeBanner(shop, FreeProductAdapter.ImageViewHolder::class.java)
        startedIntent(IronSourceRewardVideoAdActivity::class.java)
    }

    @Test
    fun aNewUserSignsInWithLine() {
        val login = splash()
        signInButton(login.get(), R.id.btn_line_sign_in)
        assertFalse(login.get().view<View>(R.id.btn_kakao_sign_in).isShown)
        login.get().view<View>(R.id.btn_line_sign_in).performClick()
        // LINE's sign-in screen answers for the account signed in on the device
        val screen = shadowOf(login.get())
        var started = Intent()
        waitFor("LINE's sign-in screen") { screen.nextStartedActivityForResult?.intent?.also { started = it } != null }
        val line = shadowOf(Robolectric.buildActivity(LineAuthenticationActivity::class.java, started).setup().get())
        screen.receiveResult(started, line.resultCode, line.resultIntent)
        startedIntent(MainActivity::class.java)
        assertEquals("line", serverUser().vendor)
    }

    @Test
    fun theFreeShopsOfferwallOpensDigitalTurbinesOfferWallForTheUser() {
        val shop = openShop()
        click(shop.window.decorView, shop.getString(R.string.more_menu_free))
        clickFreeBanner(shop, FreeProductAdapter.DisabledViewHolder::class.java)
        // the SDK opens its offer wall for the app key and the user the free shop started it with
        val url = Uri.parse(startedIntent(OfferWallActivity::class.java).getStringExtra("EXTRA_URL"))
        assertEquals(shop.getString(R.string.digital_turbine_app_key), url.getQueryParameter("appid"))
        assertEquals(Account.userId, url.getQueryParameter("uid"))
        assertTrue(Account.userId.isNotEmpty())
    }
}
