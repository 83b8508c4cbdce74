/*
 * Tests the my-tickets screen reached from the shop's my-ticket button. A guest with no tickets
 * sees the empty state, and its button leads back to the shop's ticket page. A guest who uses the
 * ticket coupon from the gifticon inventory then sees that ticket listed, with a detail that opens
 * on tap. Each test polls with waitFor until the views, or the server's state read through
 * serverUser, match.
 */
package com.jalnelia.picka.ui.feature.shop.ticket.my

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.jalnelia.picka.JobTest
import com.jalnelia.picka.R
import com.jalnelia.picka.ui.feature.shop.ShopActivity
import com.jalnelia.picka.ui.feature.shop.inventory.GifticonInventoryAdapter
import com.jalnelia.picka.ui.feature.shop.inventory.InventoryActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import standin.server.ShopData

/** My tickets lists the tickets the user got (from a ticket coupon), or shows that there are none. */
class MyTicketJobTest : JobTest() {

    /**
     * Each test starts from a guest login, so it works against a new account's shop.
     */
    private fun openShop(): ShopActivity = shop(loginAsGuest().get()).get()

    @Test
    fun aUserWithNoTicketsIsShownThatThereAreNoneAndGoesToTheTicketShop() {
        openShop().view<View>(R.id.btn_my_ticket).performClick()
        val myTickets = follow(MyTicketActivity::class.java).get()
        // isShown is true only when the view and all its ancestors are visible, so this waits
        // until the empty layout is actually on screen.
        waitFor("the no-ticket view") { myTickets.view<View>(R.id.layout_no_ticket).isShown }
        // A non-null drawable means an image was set on the empty state, not just a blank view.
        assertNotNull(myTickets.view<ImageView>(R.id.image_no_ticket).drawable)
        val shown = texts(myTickets)
        assertTrue(myTickets.getString(R.string.shop_my_ticket_empty_title) in shown)
        assertTrue(myTickets.getString(R.string.shop_my_ticket_empty_description) in shown)

        // more tickets: the shop again, at its ticket page with the server's tickets
        myTickets.view<View>(R.id.btn_more_ticket).performClick()
        // The button finishes my-tickets as it opens the shop, so going back does not return to
        // it.
        assertTrue(myTickets.isFinishing)
        val shop = follow(ShopActivity::class.java).get()
        // The expected title comes from the server's own ticket products for its story, so the
        // test holds no product name of its own.
        val ticket = ShopData.ticketProducts(server.state.story).first()
        val pager = shop.view<ViewPager2>(R.id.pager_shop)
        waitFor("the server's ticket product on the page shown") {
            // FragmentStateAdapter tags each page's fragment "f" plus its item id, and default ids
            // equal positions, so this finds the page on screen; "== true" treats a missing
            // fragment or view as not ready.
            shop.supportFragmentManager.findFragmentByTag("f${pager.currentItem}")?.view?.let { ticket.info.title in texts(it) } == true
        }
    }

    @Test
    fun aTicketFromACouponIsListedUnderMyTickets() {
        val shop = openShop()
        // findViewById returns null until the header exists, so the wait keeps polling instead of
        // failing.
        waitFor("the header") { shop.findViewById<View>(R.id.btn_gifticon) != null }
        shop.view<View>(R.id.btn_gifticon).performClick()
        val inventory = follow(InventoryActivity::class.java).get()

        // the ticket coupon the server gave the new account
        var row: View? = null
        waitFor("the ticket coupon") {
            val list = inventory.view<RecyclerView>(R.id.list_gifticon)
            // Only rows that are laid out are children, so the wait repeats until a bound gifticon
            // row holds a coupon whose valueType is "ticket".
            row = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
                .filterIsInstance<GifticonInventoryAdapter.GifticonViewHolder>()
                .firstOrNull { it.gifticon.valueType == "ticket" }?.itemView
            row != null
        }
        row!!.performClick()
        // The first "use" is in the coupon's detail and the second confirms it in the newest
        // dialog.
        click(inventory.window.decorView, inventory.getString(R.string.inventory_gifticon_dialog_button_use))
        click(ShadowDialog.getLatestDialog().window!!.decorView, inventory.getString(R.string.inventory_gifticon_dialog_button_use))
        // Waits for the server to record the ticket before opening my-tickets, so its list can
        // include it.
        waitFor("the server's ticket") { serverUser().shop.tickets.isNotEmpty() }

        shop.view<View>(R.id.btn_my_ticket).performClick()
        val myTickets = follow(MyTicketActivity::class.java).get()
        // single() fails unless the coupon produced exactly one ticket.
        val title = serverUser().shop.tickets.single().product.info.title
        waitFor("the ticket in the list") { title in texts(myTickets) }
        // its detail, hidden until the ticket is tapped, with its four warnings' bullets
        val detail = myTickets.view<View>(R.id.layout_ticket_detail)
        assertFalse(detail.isShown)
        myTickets.view<View>(R.id.layout_my_ticket).performClick()
        waitFor("the ticket's detail") { detail.isShown && title in texts(detail) }
        listOf(R.id.img_bullet_warn_1, R.id.img_bullet_warn_2, R.id.img_bullet_warn_3, R.id.img_bullet_warn_4).forEach {
            assertTrue(myTickets.view<ImageView>(it).run { isShown && drawable != null })
        }
    }
}
