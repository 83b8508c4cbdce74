package com.jalnelia.picka.ui.feature.play.suggest

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.material.ExperimentalMaterialApi
import androidx.core.os.bundleOf
import com.jalnelia.picka.JobTest
import com.jalnelia.picka.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import state.ChatStateHolder

/**
 * Job 27: the next-story suggestion, opened as the play screen opens it after an ending, lists the open stories the
 * server suggests with an actor's line, and the picked one becomes the story to play.
 */
@OptIn(ExperimentalMaterialApi::class)
// the cards draw a 1×1 placeholder bitmap until their image loads, which only the native graphics can create
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StorySuggestJobTest : JobTest() {

    @Test
    fun suggestionListsOtherStoriesAndPicksOne() {
        val main = loginAsGuest().get()
        val suggest = launch(
            StorySuggestActivity::class.java,
            Intent().putExtras(bundleOf(StorySuggestActivity.SHOW_STORY_TAB_ON_CLOSED to false)),
        ).get()
        // the stories open to this reader (the ones a locked story waits on are not), the first card showing
        val open = server.state.story.scenarios.count { !it.isLockedAtStart }
        waitFor("the server's suggestion") {
            texts(suggest).containsAll(listOf("Mina", "$open stories are waiting for you.", "The Rooftop Letter"))
        }

        scrollCardsTo(suggest.window.decorView, 1)
        click(suggest.window.decorView, "Closing Time at Café Lune")
        click(suggest.window.decorView, main.getString(R.string.story_suggest_list_start_bottom_sheet_button))
        assertTrue(suggest.isFinishing)
        assertEquals(103, ChatStateHolder.pageIndex.value)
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
