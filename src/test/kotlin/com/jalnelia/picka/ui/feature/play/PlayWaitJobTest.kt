package com.jalnelia.picka.ui.feature.play

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalnelia.picka.JobTest
import com.jalnelia.picka.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Play with a paywall and a wait: the reader buys the next chapter with gold from the paywall, the story's friend then
 * makes the reader wait, the wait counts down (its dialog names the seconds left), and when it ends with the reader away
 * from the play screen the story's next line comes as a notification.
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

        // the reader leaves the play screen; when the wait is over the next line is notified
        play.pause().stop()
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        waitFor("the next line's notification") {
            shadowOf(manager).allNotifications.any {
                it.extras.getCharSequence(Notification.EXTRA_TEXT)?.toString()?.replace('\u00A0', ' ') == "It's a map of the school. Someone drew a route to the rooftop."
            }
        }
        val notice = shadowOf(manager).allNotifications.last()
        assertEquals("Noor", notice.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
    }

    private companion object {
        const val LIBRARY = 130
    }
}
