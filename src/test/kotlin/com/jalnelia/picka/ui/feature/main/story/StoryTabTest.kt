package com.jalnelia.picka.ui.feature.main.story

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalnelia.picka.JobTest
import com.jalnelia.picka.R

/** The Story tab as the job tests of its sections reach it. */
abstract class StoryTabTest : JobTest() {
    /** The Story tab's list, as the main screen shows it after a guest's login. */
    protected fun storyTab(): RecyclerView {
        val main = loginAsGuest().get()
        waitFor("the story tab's list", 30) {
            main.findViewById<RecyclerView>(R.id.recycler_view_story_section)?.let { it.isShown && it.adapter!!.itemCount > 1 } == true
        }
        return main.view(R.id.recycler_view_story_section)
    }

    /** Clicks the story titled [title] under [root]: a story the reader has not started shows a "new" badge before its title. */
    protected fun clickStory(root: View, title: String) {
        waitFor("story $title") { texts(root).any { it.endsWith(title) } }
        click(root, texts(root).first { it.endsWith(title) })
    }

    /** Scrolls the list to the section titled [title], as a reader does, and returns the section's view. */
    protected fun RecyclerView.section(title: String): View {
        for (i in 0 until adapter!!.itemCount) {
            (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(i, 0)
            advance(100)
            shownSection(title)?.let { return it }
        }
        var found: View? = null
        waitFor("section $title") { found = shownSection(title); found != null }
        return found!!
    }

    private fun RecyclerView.shownSection(title: String): View? =
        (0 until childCount).map { getChildAt(it) }.firstOrNull { title in texts(it) }

    /**
     * Taps the first tappable picture of the section titled [title] (an avatar or a banner shows no text of its own),
     * looking the section up again while the list rebinds it.
     */
    protected fun RecyclerView.tapFirstIn(title: String) {
        section(title)
        fun compose(v: View): ViewRootForTest? =
            v as? ViewRootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { compose(g.getChildAt(it)) } }
        fun tappable(node: SemanticsNode): SemanticsNode? =
            if (node.config.contains(SemanticsActions.OnClick)) node else node.children.firstNotNullOfOrNull { tappable(it) }
        var node: SemanticsNode? = null
        waitFor("a tappable item") {
            val root = shownSection(title)?.let(::compose)
            node = root?.let { tappable(it.semanticsOwner.unmergedRootSemanticsNode) }
            // the test host draws no frames: a layout pass lays out content set after the section was last laid out
            if (node == null) root?.view?.requestLayout()
            node != null
        }
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        advance(16)
    }
}
