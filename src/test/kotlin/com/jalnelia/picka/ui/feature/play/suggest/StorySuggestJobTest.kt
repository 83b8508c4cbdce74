package com.jalnelia.picka.ui.feature.play.suggest

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.material.ExperimentalMaterialApi
import com.jalnelia.picka.JobTest
import com.jalnelia.picka.R
import com.jalnelia.picka.preference.auth.Account
import com.jalnelia.picka.ui.feature.play.PlayActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import state.ChatStateHolder

/**
 * A new user plays the first-run tutorial to its ending; the play screen offers the next-story suggestion, which
 * lists the open stories the server suggests with an actor's line, and the picked one becomes the story to play.
 */
@OptIn(ExperimentalMaterialApi::class)
// the cards draw a 1×1 placeholder bitmap until their image loads, which only the native graphics can create
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h2000dp")
class StorySuggestJobTest : JobTest() {

    @Test
    fun afterTheTutorialsEndingTheSuggestionListsOtherStoriesAndPicksOne() {
        val main = loginAsGuest().get()
        // a reader who has seen the swipe-to-send tooltip (PlayJobTest tells why)
        Account.isSawSwipeToolTip = true
        // the tutorial's room on the Chat tab (its title is made of its members' names)
        click(main.window.decorView, "Lumi")
        val play = follow(PlayActivity::class.java, startedPlay(0)).get()
        // the tutorial asks the reader to send the role's line (typed into the input, spaces non-breaking), then to choose
        sendRoleLine(play, "Nice to meet you, Lumi.")
        choose(play, "Got it!")

        // the tutorial's ending offers the suggestion
        val end = play.view<View>(R.id.layout_dialog_scenario_end)
        waitFor("the suggestion offer", seconds = 40) {
            play.getString(R.string.chat_play_scenario_suggested_story_popup_title) in texts(end)
        }
        end.findViewById<View>(R.id.btn_start)!!.performClick()
        val suggest = follow(StorySuggestActivity::class.java).get()
        // the tutorial's guide speaks of the stories open to this reader (the ones a locked story waits on are not), the
        // first card showing
        val open = server.state.story.scenarios.count { !it.isLockedAtStart }
        val line = "You made it to the end of \"Welcome to Picka\". $open more stories are waiting for you."
        waitFor("the server's suggestion") { texts(suggest).containsAll(listOf("Lumi", line, "The Rooftop Letter")) }

        scrollCardsTo(suggest.window.decorView, 1)
        click(suggest.window.decorView, "Closing Time at Café Lune")
        click(suggest.window.decorView, main.getString(R.string.story_suggest_list_start_bottom_sheet_button))
        assertTrue(suggest.isFinishing)
        assertEquals(103, ChatStateHolder.currentScenarioId.value)
    }

    @Test
    fun thePickedStorysSheetClosesWithItsCloseIcon() {
        val main = loginAsGuest().get()
        Account.isSawSwipeToolTip = true
        click(main.window.decorView, "Lumi")
        val play = follow(PlayActivity::class.java, startedPlay(0)).get()
        sendRoleLine(play, "Nice to meet you, Lumi.")
        choose(play, "Got it!")
        val end = play.view<View>(R.id.layout_dialog_scenario_end)
        waitFor("the suggestion offer", seconds = 40) {
            play.getString(R.string.chat_play_scenario_suggested_story_popup_title) in texts(end)
        }
        end.findViewById<View>(R.id.btn_start)!!.performClick()
        val suggest = follow(StorySuggestActivity::class.java).get()
        waitFor("the server's suggestion") { "The Rooftop Letter" in texts(suggest) }

        // a picked card opens its sheet, which dims the list behind it (the dim closes the sheet when tapped)
        click(suggest.window.decorView, "The Rooftop Letter")
        val root = composeRoot(suggest.window.decorView)!!
        fun described(what: String, node: SemanticsNode = root.semanticsOwner.unmergedRootSemanticsNode): SemanticsNode? =
            if (node.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(what) == true) node
            else node.children.firstNotNullOfOrNull { described(what, it) }
        waitFor("the story's sheet") { advance(100); described("Close sheet") != null }
        // the reader closes it with the close icon and stays on the list
        generateSequence(described("close button")) { it.parent }.first { it.config.contains(SemanticsActions.OnClick) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        waitFor("the sheet to close") { advance(100); described("Close sheet") == null }
        assertFalse(suggest.isFinishing)
    }

    /** Scrolls the card list to card [index], as a reader swipes. */
    private fun scrollCardsTo(root: View, index: Int) {
        fun compose(v: View): ViewRootForTest? =
            v as? ViewRootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { compose(g.getChildAt(it)) } }
        fun list(node: SemanticsNode): SemanticsNode? =
            if (node.config.contains(SemanticsActions.ScrollToIndex)) node else node.children.firstNotNullOfOrNull { list(it) }
        list(compose(root)!!.semanticsOwner.unmergedRootSemanticsNode)!!.config[SemanticsActions.ScrollToIndex].action!!.invoke(index)
        advance(100)
    }
}
