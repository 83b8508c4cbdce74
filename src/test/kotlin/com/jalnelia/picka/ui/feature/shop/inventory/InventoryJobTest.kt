package com.jalnelia.picka.ui.feature.shop.inventory

import android.view.View
import com.jalnelia.picka.JobTest
import com.jalnelia.picka.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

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
        // battery keeps after use: the coupon's detail names no days after use
        waitFor("the coupon's detail") { inventory.getString(R.string.inventory_gifticon_dialog_button_use) in texts(inventory) }
        val afterUse = inventory.getString(R.string.inventory_gifticon_detail_warning_2, "#").substringAfter("#")
        assertFalse(texts(inventory).any { it.endsWith(afterUse) })
        click(inventory.window.decorView, inventory.getString(R.string.inventory_gifticon_dialog_button_use))
        click(ShadowDialog.getLatestDialog().window!!.decorView, inventory.getString(R.string.inventory_gifticon_dialog_button_use))

        waitFor("the coupon's battery") { serverUser().battery == battery + coupon.valueInt }
        assertTrue(coupon.used)
    }
}
