package com.jalnelia.picka.ui.feature.shop

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.freeproduct.FreeProductFragment2
import app.shop.adapter.AllItemsFragment
import app.shop.tickets.TicketFragment
import com.jalnelia.picka.JobTest
import com.jalnelia.picka.R
import app.util.AppUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.server.ServerState
import standin.server.ShopData

/** The shop lists the server's products by tab, and its header shows the user's currencies. */
// a tall screen, so that every product row is laid out
@Config(qualifiers = "h2000dp")
class ShopJobTest : JobTest() {

    private fun openShopScreen(): ActivityController<ShopActivity> {
        val main = loginAsGuest()
        val shop = shop(main.get())
        // the main screen stops under the shop, as on a device (its ending book then leaves the shop's results alone)
        main.pause().stop()
        return shop
    }

    private fun openShop(): ShopActivity = openShopScreen().get()

    /** The page the shop's pager shows. */
    private fun ShopActivity.page() = supportFragmentManager.findFragmentByTag("f${view<ViewPager2>(R.id.pager_shop).currentItem}")

    /** The image views [id] under [root]. */
    private fun images(root: View, id: Int): List<ImageView> =
        if (root is ViewGroup) (0 until root.childCount).flatMap { images(root.getChildAt(it), id) } else listOfNotNull((root as? ImageView)?.takeIf { it.id == id })

    @Test
    fun theShopListsTheServersProductsByTabAndAPlayPurchaseEndsInTheBillingError() {
        val shop = openShop()
        val gold = ShopData.goldShop.first()
        val goldName = shop.getString(R.string.shop_product_gold, gold.value.toString())
        waitFor("the server's gold product") { goldName in texts(shop) }
        // the gold price icons of the gold-to-battery and global autopass rows
        val store = shop.page()!!.requireView()
        val goldIcons = images(store, R.id.image_product_price)
        assertTrue(goldIcons.size == 2 && goldIcons.all { icon -> icon.drawable != null })
        // each one's price shows within its price box, at the height its holder gives the box
        goldIcons.forEach { icon ->
            val box = icon.parent as View
            val price = box.findViewById<TextView>(R.id.text_product_price)!!
            assertTrue("a gold row's price shows within its box", price.isShown && price.bottom <= box.height)
        }
        // the term battery of 7 days, in the hours its row reads
        val termName = shop.getString(R.string.shop_term_battery_product, 7 * 24)
        assertTrue(termName in texts(store))
        // its price is on sale (ShopData: 5900, discount 4900): the row shows the original price and the sale price
        val products = store.findViewById<RecyclerView>(R.id.list_product)!!
        val term = products.shownSection(termName)!!
        val origin = term.findViewById<TextView>(R.id.text_origin_product_price)!!
        val sale = term.findViewById<TextView>(R.id.text_sale_product_price)!!
        assertTrue("the term battery's original price shows", origin.isShown)
        assertTrue("the term battery's sale price shows", sale.isShown)
        assertEquals(shop.getString(R.string.shop_product_price, "5,900"), origin.text.toString())
        assertEquals(shop.getString(R.string.shop_product_price, "4,900"), sale.text.toString())
        // the starter package (ShopData: 4900, sale price 2450): its row shows the original price and the sale price
        val packName = shop.getString(R.string.shop_product_package_name, shop.getString(R.string.shop_product_package_gold, "300"), shop.getString(R.string.shop_product_package_battery, "50"))
        val pack = products.shownSection(packName)!!
        assertEquals(shop.getString(R.string.shop_product_package_price, "4,900"), pack.findViewById<TextView>(R.id.text_origin_package_price)!!.text.toString())
        assertEquals(shop.getString(R.string.shop_product_package_price, "2,450"), pack.findViewById<TextView>(R.id.text_sale_package_price)!!.text.toString())

        val ticket = ShopData.ticketProducts(server.state.story).first()
        click(shop.window.decorView, shop.getString(R.string.shop_tab_3))
        assertTrue(shop.page() is TicketFragment)
        // the ticket's picture is the server's (its view has none of its own)
        waitFor("the server's ticket product and its picture") {
            ticket.info.title in texts(shop) && images(shop.page()!!.requireView(), R.id.image_banner).run { isNotEmpty() && all { it.drawable != null } }
        }
        click(shop.window.decorView, shop.getString(R.string.more_menu_free))
        assertTrue(shop.page() is FreeProductFragment2)

        // a product paid through Play Billing: the store has no product details here, so the purchase stops there
        click(shop.window.decorView, shop.getString(R.string.more_menu_store))
        assertTrue(shop.page() is AllItemsFragment)
        click(shop.window.decorView, goldName)
        waitFor("the purchase dialog") { shop.getString(R.string.all_dialog_button_purchase) in dialogTexts() }
        click(ShadowDialog.getLatestDialog().window!!.decorView, shop.getString(R.string.all_dialog_button_purchase))
        waitFor("the billing error") { shop.getString(R.string.all_dialog_google_payment_error_title) in dialogTexts() }
    }

    @Test
    fun theCurrencyHeaderShowsTheServersGoldBatteryAndCouponCount() {
        val shop = openShop()
        val user = serverUser()
        val gold = "${user.gold}G"
        val battery = "${AppUtils.toBatteryPercent(user.battery)}%"
        val coupons = shop.getString(R.string.shop_gifticon_count, user.shop.gifticons.count { !it.used })
        val header = shop.view<View>(R.id.layout_currency_fragment)
        waitFor("gold, battery and coupons in the header") {
            texts(header).containsAll(listOf(gold, battery, coupons))
        }
    }

    @Test
    fun batteryBoughtWithGoldTakesTheGoldUntilThereIsNotEnough() {
        val shop = openShop()
        val product = ShopData.batteryShop.first { it.goldPrice != null }
        val name = shop.getString(R.string.shop_product_gold_to_battery, AppUtils.toBatteryPercent(product.value))
        repeat(ServerState.START_GOLD / product.goldPrice!!) {
            click(shop.window.decorView, name)
            click(dialogRoot(), shop.getString(R.string.shop_dialog_battery_buy_confirm))
            waitFor("the completion dialog") { shop.getString(R.string.shop_dialog_buy_complete_title) in dialogTexts() }
            click(dialogRoot(), shop.getString(R.string.all_dialog_button_close2))
        }
        waitFor("the header's gold") { "${ServerState.START_GOLD % product.goldPrice}G" in texts(shop.view<View>(R.id.layout_currency_fragment)) }
        click(shop.window.decorView, name)
        waitFor("not enough gold") { shop.getString(R.string.all_dialog_contents_gold_not_enough_title) in dialogTexts() }
    }

    @Test
    fun theFirstBackPressLeavesTheShop() {
        val screen = openShopScreen()
        screen.get().onBackPressedDispatcher.onBackPressed()
        assertTrue(screen.get().isFinishing)
        screen.pause().stop().destroy()
    }
}
