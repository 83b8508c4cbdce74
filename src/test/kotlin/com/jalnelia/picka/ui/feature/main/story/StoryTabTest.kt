package com.jalnelia.picka.ui.feature.main.story

import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.recyclerview.widget.RecyclerView
import com.jalnelia.picka.JobTest

/** The Story tab as the job tests of its sections reach it. */
abstract class StoryTabTest : JobTest() {
    /**
     * Taps the first tappable picture of the section titled [title] (an avatar or a banner shows no text of its own),
     * looking the section up again while the list rebinds it.
     */
    protected fun RecyclerView.tapFirstIn(title: String) {
        section(title)
        fun tappable(node: SemanticsNode): SemanticsNode? =
            if (node.config.contains(SemanticsActions.OnClick)) node else node.children.firstNotNullOfOrNull { tappable(it) }
        var node: SemanticsNode? = null
        waitFor("a tappable item") {
            val root = shownSection(title)?.let(::composeRoot)
            node = root?.let { tappable(it.semanticsOwner.unmergedRootSemanticsNode) }
            // the test host draws no frames: a layout pass lays out content set after the section was last laid out
            if (node == null) root?.view?.requestLayout()
            node != null
        }
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        advance(16)
    }
}
