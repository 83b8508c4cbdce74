package app.net

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jalnelia.picka.JobTest
import com.jalnelia.picka.R
import org.junit.Test
import org.robolectric.annotation.Config

/**
 * The server goes away (its close frame sent) and comes back: the app connects and signs in again by itself, each time
 * it does, and its requests are answered; a story's wait that spans the drop ends on the new connection.
 */
// A tall screen, as in PlayWaitJobTest: the message list keeps the wait's rows in view.
@Config(qualifiers = "w411dp-h2000dp")
class ReconnectJobTest : JobTest() {

    @Test
    fun afterEachOfFiveStopsAndStartsTheAppSignsInAgainAndTheShopGetsItsCouponCount() {
        val main = loginAsGuest()
        repeat(5) { dropAndReturn() }

        // the shop asks the server for the user's coupon count when it opens
        val shop = shop(main.get()).get()
        main.pause().stop()
        val coupons = shop.getString(R.string.shop_gifticon_count, serverUser().shop.gifticons.count { !it.used })
        waitFor("the coupon count") { coupons in texts(shop.view<View>(R.id.layout_currency_fragment)) }
    }

    @Test
    fun aStoryWhoseWaitSpansADropGoesOnAfterIt() {
        val play = startStory(storyDetail("The Library Key").get(), LIBRARY).get()
        val list = play.view<RecyclerView>(R.id.list_message)
        sendRoleLine(play, "Show me the locked room!")
        waitFor("the paywall") { play.findViewById<View>(R.id.btn_gold_ticket_continue)?.isShown == true }
        play.view<View>(R.id.btn_gold_ticket_continue).performClick()
        click(dialogRoot(), play.getString(R.string.play_dialog_purchase_gold_ticket_confirm))
        waitFor("the wait") { texts(list).any { it.startsWith("Next message in ") } }

        dropAndReturn()
        waitFor("the line after the wait") { "It's a map of the school. Someone drew a route to the rooftop." in texts(list).map { it.replace('\u00A0', ' ') } }
    }

    /** The server stops and starts again; the app signs in again by itself. */
    private fun dropAndReturn() {
        server.stop()
        waitFor("the app to take the server's close", 15) { !NetManager.isConnected() }
        server.start()
        waitFor("the app signed in again", 15) { NetManager.isLoggedIn() }
    }

    private companion object {
        const val LIBRARY = 130
    }
}
