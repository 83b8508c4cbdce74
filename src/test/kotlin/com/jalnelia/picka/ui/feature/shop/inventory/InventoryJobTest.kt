package com.jalnelia.picka.ui.feature.shop.inventory

import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.jalnelia.picka.JobTest
import com.jalnelia.picka.R
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.server.ShopData

/** From the shop's header the user opens the inventory, which lists the server's coupons, and opens the ticket coupon. */
// a tall screen, so that the coupons' rows stay laid out below an open coupon
@Config(qualifiers = "h2000dp")
abstract class InventoryJob : JobTest() {
    /** The inventory, once its ticket coupon has opened and named the ticket's length. */
    protected fun openTicketCoupon(): InventoryActivity {
        val shop = shop(loginAsGuest().get()).get()
        waitFor("the header") { shop.findViewById<View>(R.id.btn_gifticon) != null }
        shop.view<View>(R.id.btn_gifticon).performClick()
        val inventory = follow(InventoryActivity::class.java).get()
        waitFor("the coupon count") {
            inventory.getString(R.string.inventory_gifticon_count, serverUser().shop.gifticons.size) in texts(inventory)
        }
        val list = inventory.view<RecyclerView>(R.id.list_gifticon)
        list.children.map { list.getChildViewHolder(it) }.filterIsInstance<GifticonInventoryAdapter.GifticonViewHolder>()
            .first { it.gifticon.valueType == "ticket" }.itemView.performClick()
        val days = serverUser().shop.gifticons.first { it.valueType == "ticket" }.ticket!!.useDays
        val length = inventory.getString(R.string.currency_helper_ticket_day, days.toString())
        waitFor("the ticket's length") { inventory.getString(R.string.inventory_gifticon_detail_ticket_duration, length) in texts(inventory) }
        return inventory
    }
}

/** The Korean release (the default): a battery coupon's detail and use dialog, and using it. */
class InventoryJobTest : InventoryJob() {

    @Test
    fun theInventoryListsTheCouponsAndUsingOneAddsItsBattery() {
        val inventory = openTicketCoupon()
        val coupon = serverUser().shop.gifticons.first { it.valueType == "battery" }
        val battery = serverUser().battery
        click(inventory.window.decorView, "${coupon.valueInt / 100}%")
        // the coupon's detail and its use dialog name the days its value lasts
        val days = ((coupon.expiredAt - coupon.insertedAt) / ShopData.MICROS_PER_DAY).toString()
        waitFor("the coupon's days") { inventory.getString(R.string.inventory_gifticon_detail_warning_2, days) in texts(inventory) }
        click(inventory.window.decorView, inventory.getString(R.string.inventory_gifticon_dialog_button_use))
        assertTrue(inventory.getString(R.string.inventory_gifticon_detail_use_check_message, days) in dialogTexts())
        click(ShadowDialog.getLatestDialog().window!!.decorView, inventory.getString(R.string.inventory_gifticon_dialog_button_use))

        waitFor("the coupon's battery") { serverUser().battery == battery + coupon.valueInt }
        assertTrue(coupon.used)
    }
}

/** The English release (as `-Dpicka.release=EN` builds it; each test class has a JVM of its own). */
class EnglishInventoryJobTest : InventoryJob() {
    companion object {
        @BeforeClass @JvmStatic
        fun englishRelease() { System.setProperty("picka.release", "EN") }
    }

    @Test
    fun theTicketCouponOpensWithTheTicketsLength() { openTicketCoupon() }
}

/** The Japanese release (as `-Dpicka.release=JP` builds it). */
class JapaneseInventoryJobTest : InventoryJob() {
    companion object {
        @BeforeClass @JvmStatic
        fun japaneseRelease() { System.setProperty("picka.release", "JP") }
    }

    @Test
    fun theTicketCouponOpensWithTheTicketsLength() { openTicketCoupon() }
}
