package com.jalnelia.picka.ui.feature.shop.inventory

import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.jalnelia.picka.JobTest
import com.jalnelia.picka.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
        val coupon = serverUser().shop.gifticons.first { it.valueType == "ticket" }
        val hours = coupon.valueInt
        val length = inventory.getString(R.string.currency_helper_ticket_day_hour, (hours / 24).toString(), (hours % 24).toString())
        waitFor("the ticket's length") { inventory.getString(R.string.inventory_gifticon_detail_ticket_duration, length) in texts(inventory) }
        // the coupon's own title shows, and no ticket's detail before one is asked for
        assertTrue(coupon.ticket!!.info.title in texts(inventory.view<View>(R.id.layout_fragment)))
        assertFalse(inventory.view<View>(R.id.layout_ticket_detail).isShown)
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
    fun theTicketCouponOpensWithTheTicketsLengthAndOnceUsedWithTheTicket() {
        val inventory = openTicketCoupon()
        val use = inventory.getString(R.string.inventory_gifticon_dialog_button_use)
        click(inventory.window.decorView, use)
        click(ShadowDialog.getLatestDialog().window!!.decorView, use)
        waitFor("the server's ticket") { serverUser().shop.tickets.isNotEmpty() }
        // the ticket lasts the coupon's hours
        val ticket = serverUser().shop.tickets.single()
        val hours = serverUser().shop.gifticons.first { it.valueType == "ticket" }.valueInt
        assertEquals(hours * ShopData.MICROS_PER_DAY / 24, ticket.expiredAt - ticket.startedAt)

        // the used coupon opens the ticket's detail
        val list = inventory.view<RecyclerView>(R.id.list_gifticon)
        var used: View? = null
        waitFor("the used coupon") {
            used = list.children.map { list.getChildViewHolder(it) }.filterIsInstance<GifticonInventoryAdapter.GifticonViewHolder>()
                .firstOrNull { it.gifticon.valueType == "ticket" && it.gifticon.used }?.itemView
            used != null
        }
        used!!.performClick()
        click(inventory.window.decorView, inventory.getString(R.string.inventory_gifticon_dialog_button_ticket_detail))
        waitFor("the ticket's detail") {
            inventory.view<View>(R.id.layout_ticket_detail).let { it.isShown && ticket.product.info.title in texts(it) }
        }
    }
}
