package com.jalnelia.picka.ui.feature.bubble

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.chat.view.MessageAdapter
import app.dialogue.Say
import com.jalnelia.picka.JobTest
import com.jalnelia.picka.R
import com.jalnelia.picka.ui.feature.tortetro.TorteTroActivity
import com.jalnelia.picka.ui.feature.tortetro.playending.PlayEndingActivity
import com.jalnelia.picka.ui.feature.tortetro.playending.PlayEndingStoryActivity
import com.jalnelia.picka.ui.feature.tortetro.playending.bubble.PlayEndingRennoVanActivity
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * A story's bubble, sent by the server, opens the bubble side-chat from the play screen; the user's
 * line gets the fans' three answers from the server until its lines run out, the user stops it and the story goes on to
 * its end; the bubble chat is saved with the ending into the ending book and replays from there, every answer in it.
 */
class RennoVanPlayActivityTest : JobTest() {

    @Test
    fun aStorysBubblePlaysFromTheServerAndReplaysFromTheEndingBook() {
        // the play screen shows the story's bubble; its button opens the bubble chat
        val play = playStory(loginAsGuest(), LIVE)
        click(play.get().window.decorView, play.get().getString(R.string.chat_play_message_request_bubble_start_button))
        val chatScreen = follow(RennoVanPlayActivity::class.java)
        val chat = chatScreen.get()
        waitFor("the bubble's opening") { "The chat fills up as the stream begins." in texts(chat) }
        val input = chat.view<EditText>(R.id.edit_input)
        waitFor("the user's turn") { input.isEnabled }

        input.setText("Hello night owls")
        chat.view<View>(R.id.btn_send).performClick()
        click(dialogRoot(), chat.getString(R.string.ai_bubble_message_input_send_message_popup_right_button))
        // the fans' three answers come one by one at the program's pace (the list keeps the latest in view)
        val shown = mutableSetOf<String>()
        waitFor("the fans' answers", seconds = 60) { shown += texts(chat); shown.containsAll(FANS) }

        // its one line is used: more for gold, or stop; stopping plays the story on to its end
        click(chat.window.decorView, chat.getString(R.string.ai_bubble_select_stop_option))
        click(dialogRoot(), chat.getString(R.string.ai_bubble_select_stop_popup_right_button))
        waitFor("the story's end") { progress { it.endings.isNotEmpty() } }

        // the stopped bubble chat has finished itself; back on the play screen, the ending's popup opens the ending book,
        // which keeps the bubble chat: save the ending, replay its chat, and the bubble in it
        close(chatScreen)
        val end = play.get().view<View>(R.id.btn_scenario_end_2_go_ending_book)
        waitFor("the ending's popup") { end.isShown }
        end.performClick()
        val book = follow(TorteTroActivity::class.java).get()
        saveEnding(book, "Stream")
        book.view<View>(R.id.btn_play_ending_book).performClick()
        val rooms = follow(PlayEndingActivity::class.java).get()
        rooms.view<View>(R.id.btn_one_story).performClick()
        val replay = follow(PlayEndingStoryActivity::class.java).get()
        click(replay.window.decorView, replay.getString(R.string.chat_play_message_request_bubble_enter_button))
        val bubbleReplay = follow(PlayEndingRennoVanActivity::class.java).get()
        val replayed = mutableSetOf<String>()
        waitFor("the saved bubble chat") { replayed += texts(bubbleReplay); replayed.containsAll(FANS + "Hello night owls") }
    }

    /** A chat line whose text changes under the same id is updated in its row, not removed and inserted again. */
    @Test
    fun aMessageWhoseTextChangesIsUpdatedInItsRow() {
        val adapter = MessageAdapter()
        val events = mutableListOf<String>()
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) { events += "changed $positionStart" }
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { events += "inserted $positionStart" }
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { events += "removed $positionStart" }
        })
        adapter.submitList(listOf(Say.UserSay(1, "Hello night owls")))
        waitFor("the first line") { adapter.itemCount == 1 }
        events.clear()
        adapter.submitList(listOf(Say.UserSay(1, "Hello night owls!")))
        waitFor("the changed line") { events.isNotEmpty() }
        assertEquals(listOf("changed 0"), events)
    }

    private fun progress(check: (standin.server.Progress) -> Boolean): Boolean =
        synchronized(server.state.lock) { serverUser().progress[LIVE]?.let(check) == true }

    private companion object {
        const val LIVE = 104
        val FANS = listOf("\"Hello night owls\" - love it!", "First time here, Midnight stream already feels like home.", "Say more about that!")
    }
}
