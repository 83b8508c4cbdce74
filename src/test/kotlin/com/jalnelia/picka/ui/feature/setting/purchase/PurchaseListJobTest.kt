package com.jalnelia.picka.ui.feature.setting.purchase

import android.view.View
import app.util.AppUtils
import com.jalnelia.picka.JobTest
import com.jalnelia.picka.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.server.ShopData

/** The user buys battery with gold in the shop, and the purchase list (from the shop's header) shows it. */
// a tall screen, so that every product row is laid out
@Config(qualifiers = "h2000dp")
class PurchaseListJobTest : JobTest() {

    @Test
    fun batteryBoughtWithGoldIsListedInThePurchaseList() {
        val shop = shop(loginAsGuest().get()).get()
        // a new user's history is empty and says so
        shop.view<View>(R.id.btn_battery).performClick()
        val empty = follow(PurchaseListActivity::class.java)
        val words = listOf(R.string.setting_currency_title, R.string.setting_currency_empty, R.string.setting_currency_warning)
        waitFor("the empty history's words") { texts(empty.get()).containsAll(words.map(shop::getString)) }
        close(empty)

        val product = ShopData.batteryShop.single { it.goldPrice != null }
        val gold = serverUser().gold
        click(shop.window.decorView, shop.getString(R.string.shop_product_gold_to_battery, AppUtils.toBatteryPercent(product.value).toString()))
        click(ShadowDialog.getLatestDialog().window!!.decorView, shop.getString(R.string.shop_dialog_battery_buy_confirm))
        waitFor("the gold paid") { serverUser().gold == gold - product.goldPrice!! }

        shop.view<View>(R.id.btn_battery).performClick()
        val list = follow(PurchaseListActivity::class.java).get()
        // the battery received and the gold spent on it, both under the purchase's source
        waitFor("the purchase") { texts(list).count { it == list.getString(R.string.currency_history_source_buy_battery) } == 2 }
        assertEquals(View.GONE, list.view<View>(R.id.layout_no_purchase).visibility)
    }
}
