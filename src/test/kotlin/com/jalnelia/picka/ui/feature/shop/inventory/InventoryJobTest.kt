package com.jalnelia.picka.ui.feature.shop.inventory

import android.view.View
import com.jalnelia.picka.JobTest
import com.jalnelia.picka.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import standin.server.ShopData

/** From the shop's header the user opens the inventory, which lists the server's coupons, and uses one. */
class InventoryJobTest : JobTest() {

    @Test
    fun theInventoryListsTheCouponsAndUsingOneAddsItsBattery() {
        val shop = shop(loginAsGuest().get()).get()
        waitFor("the header") { shop.findViewById<View>(R.id.btn_gifticon) != null }
        shop.view<View>(R.id.btn_gifticon).performClick()
        val inventory = follow(InventoryActivity::class.java).get()

        val coupon = serverUser().shop.gifticons.first { it.valueType == "battery" }
        val battery = serverUser().battery
        waitFor("the coupon count") {
            inventory.getString(R.string.inventory_gifticon_count, serverUser().shop.gifticons.size) in texts(inventory)
        }
        click(inventory.window.decorView, "${coupon.valueInt / 100}%")
        // the coupon's detail names the days its value lasts
        val days = ((coupon.expiredAt - coupon.insertedAt) / ShopData.MICROS_PER_DAY).toString()
        waitFor("the coupon's days") { inventory.getString(R.string.inventory_gifticon_detail_warning_2, days) in texts(inventory) }
        click(inventory.window.decorView, inventory.getString(R.string.inventory_gifticon_dialog_button_use))
        click(ShadowDialog.getLatestDialog().window!!.decorView, inventory.getString(R.string.inventory_gifticon_dialog_button_use))

        waitFor("the coupon's battery") { serverUser().battery == battery + coupon.valueInt }
        assertTrue(coupon.used)
    }
}
