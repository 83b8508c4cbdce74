package com.jalnelia.picka.ui.feature.play

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalnelia.picka.JobTest
import com.jalnelia.picka.R
import com.jalnelia.picka.ui.feature.shop.ShopActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Play with a paywall and a wait: the reader buys the next chapter with gold from the paywall, the story's friend then
 * makes the reader wait, the wait counts down (its dialog names the seconds left), and when it ends with the reader in
 * the shop the story's next line comes as a notification; back from the shop, the line shows without the wait's row,
 * and the story's ending shows its popup.
 */
// A tall screen (the default is 320x470 dp), as in PlayJobTest: the message list keeps the paywall's and the wait's rows in view.
@Config(qualifiers = "w411dp-h2000dp")
class PlayWaitJobTest : JobTest() {

    @Test
    fun aPaidPaywallLeadsToAWaitWhoseNextLineIsNotified() {
        val play = startStory(storyDetail("The Library Key").get(), LIBRARY)
        val list = play.get().view<RecyclerView>(R.id.list_message)

        // the reader sends the role's line, which the program types into the input
        sendRoleLine(play.get(), "Show me the locked room!")

        // the paywall offers the chapter for its gold
        waitFor("the paywall") { "The Library Key" in texts(list) && "5" in texts(list) }
        val gold = synchronized(server.state.lock) { serverUser().gold }
        play.get().view<View>(R.id.btn_gold_ticket_continue).performClick()
        click(dialogRoot(), play.get().getString(R.string.play_dialog_purchase_gold_ticket_confirm))
        waitFor("the paid chapter") { "The door is open. Give me a moment, I'll send you what I find." in texts(list) }
        assertEquals(gold - 5, synchronized(server.state.lock) { serverUser().gold })

        // the wait shows in place of the input, its row counting down the time to the next line
        val message = play.get().view<TextView>(R.id.text_wait_info_message)
        fun timer() = texts(list).firstOrNull { it.startsWith("Next message in ") }
        waitFor("the wait's timer") { message.text.toString() == play.get().getString(R.string.play_wait_message) && timer() != null }
        val first = timer()

        // the wait's row offers to cut the wait short: its dialog names the seconds left, as the row counts them
        fun seconds() = timer()!!.filter(Char::isDigit).toInt()
        val before = seconds()
        click(list, timer()!!)
        waitFor("the wait's dialog") { dialogTexts().any { it.startsWith("Wait ") } }
        val after = seconds()
        val said = dialogTexts().first { it.startsWith("Wait ") }
        assertTrue(said, (after..before).any { said == play.get().getString(R.string.play_dialog_contents_wait, it) })
        click(dialogRoot(), play.get().getString(R.string.all_dialog_button_close2))

        waitFor("the timer to count down") { timer() != first }

        // the reader looks at the gold shop from the toolbar; when the wait is over the next line is notified
        play.get().view<View>(R.id.btn_gold).performClick()
        play.pause().stop()
        val shop = follow(ShopActivity::class.java)
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        waitFor("the next line's notification") {
            shadowOf(manager).allNotifications.any {
                it.extras.getCharSequence(Notification.EXTRA_TEXT)?.toString()?.replace('\u00A0', ' ') == "It's a map of the school. Someone drew a route to the rooftop."
            }
        }
        val notice = shadowOf(manager).allNotifications.last()
        assertEquals("Noor", notice.extras.getCharSequence(Notification.EXTRA_TITLE).toString())

        // the story's ending comes with its gold reward, which the shop's header shows; back from the shop, the line
        // shows once, the wait's row is gone, and the ending shows its popup
        waitFor("the ending's gold in the shop") { "${gold - 5 + 1}G" in texts(shop.get().view<View>(R.id.layout_currency_fragment)) }
        stored(LIBRARY, "It's a map of the school. Someone drew a route to the rooftop.")
        shop.get().onBackPressedDispatcher.onBackPressed()
        close(shop)
        play.restart().resume()
        val end = play.get().view<View>(R.id.layout_dialog_scenario_end)
        waitFor("the ending's popup over the line after the wait") { end.isShown && "It's a map of the school. Someone drew a route to the rooftop." in texts(list) }
        assertEquals(listOf("Close", "Ending book", "The map is yours."), texts(end))
        for (line in listOf("I found the key to the old library. Want to see the locked room?", "It's a map of the school. Someone drew a route to the rooftop.")) {
            assertEquals(line, 1, texts(list).count { it == line })
        }
        assertEquals(null, timer())
        assertFalse(message.isShown)
    }

    private companion object {
        const val LIBRARY = 130
    }
}
