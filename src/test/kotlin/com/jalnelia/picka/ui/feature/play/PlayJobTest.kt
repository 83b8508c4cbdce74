package com.jalnelia.picka.ui.feature.play

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jalnelia.picka.JobTest
import com.jalnelia.picka.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.annotation.Config

/**
 * The user opens a story's detail from the Story tab, starts it, reads the server's messages in the play screen, answers
 * its choice, and the play screen draws the chosen line, the branch the server plays, and the story's ending, whose
 * overlay it shows only then.
 */
// A tall screen (the default is 320x470 dp): the message list keeps every line of the short story in view, so that
// a line the list scrolls past while several arrive at once is still seen.
@Config(qualifiers = "w411dp-h2000dp")
class PlayJobTest : JobTest() {

    @Test
    fun aStartedStoryShowsTheServersMessagesAndPlaysTheChosenBranchToItsEnd() {
        val detail = storyDetail("Closing Time at Café Lune")
        waitFor("the story detail") { "Closing Time at Café Lune" in texts(detail.get()) }
        val play = startStory(detail.get(), CAFE)
        val list = play.get().view<RecyclerView>(R.id.list_message)
        waitFor("the first message and the choice", seconds = 40) {
            "One more latte before you close?" in texts(list) && "Sure, on the house." in texts(play.get().view<View>(R.id.list_select))
        }

        // the endings' overlays wait for an ending
        for (overlay in listOf(R.id.layout_dialog_scenario_end, R.id.layout_dialog_lorvolin, R.id.custom_reward_full_popup)) {
            assertFalse(play.get().view<View>(overlay).isShown)
        }

        choose(play.get(), "Sure, on the house.")

        // The list scrolls to each new line as it comes; every line it showed since Send is kept here.
        val shown = mutableSetOf<String>()
        fun shows(text: String): Boolean {
            shown += texts(list)
            return text in shown
        }
        waitFor("the chosen line as the user's message") { shows("Sure, on the house.") }
        waitFor("the chosen branch") { shows("You're kind. I'll tell you why I always sit at table 7.") }
        waitFor("the story's ending") { "The café goes dark." in texts(play.get()) }
        // the ending's popup shows its own buttons, none of the other endings' ones
        assertEquals(
            listOf("Close", "Ending book", "The café goes dark."),
            texts(play.get().view<View>(R.id.layout_dialog_scenario_end)),
        )
        assertEquals(listOf("ending"), synchronized(server.state.lock) { serverUser().progress.getValue(CAFE).endings.toList() })
    }

    private companion object {
        const val CAFE = 103
    }
}
