package com.jalnelia.picka.ui.feature.main.story

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.net.NetManager
import com.jalnelia.picka.JobTest
import com.jalnelia.picka.R

/** The Story tab as the job tests of its sections reach it. */
abstract class StoryTabTest : JobTest() {
    /**
     * The Story tab's list of a reader with a story in progress: the main screen shows its tabs once the Chat tab has a
     * current story, which a new guest of the stand-in lacks. The program logs in again on a new connection (as its
     * reconnection does), and that login reply carries the story in progress.
     */
    protected fun storyTab(): RecyclerView {
        val main = loginAsGuest().get()
        synchronized(server.state.lock) { serverUser().apply { activeScenarioId = CAFE; progressOf(CAFE).started = true } }
        NetManager.connectAndRelogin(server.url)
        waitFor("the story tab's list", 30) {
            main.findViewById<RecyclerView>(R.id.recycler_view_story_section)?.let { it.isShown && it.adapter!!.itemCount > 1 } == true
        }
        return main.view(R.id.recycler_view_story_section)
    }

    /** Scrolls the list to the section titled [title], as a reader does, and returns the section's view. */
    protected fun RecyclerView.section(title: String): View {
        fun shown() = (0 until childCount).map { getChildAt(it) }.firstOrNull { title in texts(it) }
        for (i in 0 until adapter!!.itemCount) {
            (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(i, 0)
            advance(100)
            shown()?.let { return it }
        }
        var found: View? = null
        waitFor("section $title") { found = shown(); found != null }
        return found!!
    }

    /** Taps the first tappable picture of a section (an avatar or a banner shows no text of its own). */
    protected fun tapFirstIn(section: View) {
        fun compose(v: View): ViewRootForTest? =
            v as? ViewRootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { compose(g.getChildAt(it)) } }
        fun tappable(node: SemanticsNode): SemanticsNode? =
            if (node.config.contains(SemanticsActions.OnClick)) node else node.children.firstNotNullOfOrNull { tappable(it) }
        var node: SemanticsNode? = null
        waitFor("a tappable item") { node = tappable(compose(section)!!.semanticsOwner.unmergedRootSemanticsNode); node != null }
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        advance(16)
    }

    private companion object {
        const val CAFE = 103
    }
}
