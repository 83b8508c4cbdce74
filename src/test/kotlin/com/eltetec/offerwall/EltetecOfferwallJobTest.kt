package com.eltetec.offerwall

import android.view.View
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import app.freeproduct.FreeProduct
import app.freeproduct.FreeProductAdapter
import com.eltetec.offerwall.core.UserInfo2
import com.eltetec.offerwall.ui.custom.basic.EltetecDefaultActivity
import com.eltetec.offerwall.ui.ticket.custom.basic.EltetecDefaultTicketActivity
import com.eltetec.offerwall.ui.ticket.custom.basic.EltetecDefaultTicketTermActivity
import com.jalnelia.picka.preference.auth.Account
import com.jalnelia.picka.JobTest
import com.jalnelia.picka.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** The bundled Eltetec offerwall opens its own screens. */
class EltetecOfferwallJobTest : JobTest() {

    @Test
    fun aFreeShopBannerOpensTheOfferwallForTheAppsPublisherKey() {
        // a new user starts the program (the splash asks for the remote visibility) and opens the toolbar's shop at its free tab
        val shop = shop(loginAsGuest().get()).get()
        click(shop.window.decorView, shop.getString(R.string.more_menu_free))

        var banner: View? = null
        waitFor("the Eltetec banner in the free shop") {
            val list = shop.findViewById<RecyclerView>(R.id.list_free_product) ?: return@waitFor false
            val adapter = list.adapter as? FreeProductAdapter ?: return@waitFor false
            val position = adapter.currentList.indexOfFirst { it is FreeProduct.FreeOfferwall }
            if (position >= 0) list.scrollToPosition(position)
            banner = list.findViewHolderForAdapterPosition(position)?.itemView?.findViewById(R.id.card_banner)
            banner != null
        }
        banner!!.performClick()

        val intent = startedIntent(EltetecDefaultActivity::class.java)
        val session = intent.getSerializableExtra(UserInfo2.TAG) as UserInfo2
        assertEquals(shop.getString(R.string.eltetec_pub_key), session.publicKey)
        val screen = follow(EltetecDefaultActivity::class.java, intent).get()
        assertTrue(screen.findViewById<View>(R.id.eltetec_header_title)!!.isShown)
        // Its offer server is out of reach: the SDK's own request fails and its error shows.
        waitFor("the offerwall's network error") {
            ShadowToast.getTextOfLatestToast() == screen.getString(R.string.eltetec_offerwall_network_error)
        }
        assertTrue(screen.findViewById<View>(R.id.eltetec_not_found)!!.isShown)
    }

    @Test
    fun aTicketPartnersKeyOpensItsTermsAndThenItsTicketScreen() {
        loginAsGuest()
        // the SDK's buttons ignore taps within 0.5 s of device start (its debounce starts from 0)
        advance(1_000)
        // a partner's build initialises the SDK with its own publisher key, which picks the partner's screens
        val app = RuntimeEnvironment.getApplication()
        EltetecOfferwall.getInstance().init(app, "910693", Account.userId)
        EltetecOfferwall.getInstance().startEltetecOfferwallActivity(app)

        val terms = follow(EltetecDefaultTicketTermActivity::class.java).get()
        // no screen shows a text's unfilled placeholder
        assertTrue(texts(terms).none { "%1\$s" in it })
        terms.findViewById<CompoundButton>(R.id.eltetec_check1)!!.isChecked = true
        terms.findViewById<CompoundButton>(R.id.eltetec_check2)!!.isChecked = true
        terms.findViewById<View>(R.id.eltetec_term_ok)!!.performClick()

        val ticket = follow(EltetecDefaultTicketActivity::class.java).get()
        assertTrue(ticket.findViewById<View>(R.id.eltetec_recycler)!!.isShown)
        assertTrue(texts(ticket).none { "%1\$s" in it })
        // the partner's ticket server is out of reach: the screen's own request fails and it closes with its error
        waitFor("the ticket screen's network error") {
            ShadowToast.getTextOfLatestToast() == ticket.getString(R.string.eltetec_offerwall_network_error) && ticket.isFinishing
        }
    }
}
