/*
 * Plays "The Rooftop Letter" up to its choice, closes the play and detail screens, then reopens
 * the story by tapping Mina in the main screen's fragment tagged f0. The reopened list must show
 * the stored LINES each once and in order, offer the same option, and keep the ticket panel
 * hidden.
 */
package com.jalnelia.picka.ui.feature.play

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalnelia.picka.JobTest
import com.jalnelia.picka.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.annotation.Config

/**
 * The play screen opened again from the Chat tab, at the story's choice: it shows the stored lines once each, in the
 * order they came, and the choice's options without the ticket panel.
 */
@Config(qualifiers = "w411dp-h2000dp")
class PlayReopenJobTest : JobTest() {

    @Test
    fun aReopenedPlayScreenShowsTheStoredLinesOnceInTheirOrder() {
        val main = loginAsGuest()
        val detail = storyDetail("The Rooftop Letter", main.get())
        val first = startStory(detail.get(), ROOFTOP)
        // LINES[2] is the reader's own line; sending it lets the story go on to Mina's question,
        // the last of LINES.
        sendRoleLine(first.get(), LINES[2])
        waitFor("Mina's question") { LINES.last() in texts(first.get().view<RecyclerView>(R.id.list_message)) }
        first.get().view<TextView>(R.id.edit_input).setText("Ottilie")
        first.get().view<View>(R.id.btn_send).performClick()
        waitFor("the choice") { "I'll be there." in texts(first.get().view<View>(R.id.list_select)) }
        // Both screens are closed first, so the reopened play screen has only stored lines to
        // show.
        close(first)
        close(detail)

        click(main.get().supportFragmentManager.findFragmentByTag("f0")!!.requireView(), "Mina")
        val play = follow(PlayActivity::class.java, startedPlay(ROOFTOP))
        val list = play.get().view<RecyclerView>(R.id.list_message)
        waitFor("the stored lines") { LINES.last() in texts(list) }
        advance(500)
        // Non-breaking spaces become plain ones before comparing; filtering to LINES drops other
        // rows, and equality with the whole list fails on a missing, repeated or reordered line.
        assertEquals(LINES, texts(list).map { it.replace('\u00A0', ' ') }.filter { it in LINES })
        waitFor("the choice again") { "I'll be there." in texts(play.get().view<View>(R.id.list_select)) }
        assertFalse(play.get().view<View>(R.id.layout_ticket_detail).isShown)
    }

    private companion object {
        const val ROOFTOP = 101
        val LINES = listOf(
            "Monday, 8:02 pm. A new message lights up your phone.",
            "Hey... is this the one who left a letter on the rooftop?",
            "Yes, that was me. Who is this?",
            "It's Mina, from the photo club. I found it under the bench.",
            "Before I say more, what should I call you?",
        )
    }
}
