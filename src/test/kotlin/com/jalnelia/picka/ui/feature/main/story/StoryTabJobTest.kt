package com.jalnelia.picka.ui.feature.main.story

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalnelia.picka.JobTest
import com.jalnelia.picka.R
import org.junit.Test

/** Job 14: the Story tab shows the sections the server sends, and a tapped story opens its detail. */
class StoryTabJobTest : JobTest() {

    @Test
    fun storyTabShowsTheServersSectionsAndOpensAStory() {
        val list = storyTab()
        waitFor("the section's stories") { texts(list.section("All stories")).any { it.endsWith("The Rooftop Letter") } }
        val ranking = list.section("Most played")
        waitFor("the ranking's stories") { texts(ranking).containsAll(listOf("1", "The Rooftop Letter", "2")) }

        click(ranking, "The Rooftop Letter")
        val detail = follow(StoryDetailActivity::class.java).get()
        waitFor("the story's detail") { "A letter left on the school rooftop gets an answer by chat." in texts(detail) }
    }

    /** The Story tab's list, once the main screen has shown its tabs. */
    private fun storyTab(): RecyclerView {
        val main = loginAsGuest().get()
        waitFor("the story tab's list", 30) {
            main.findViewById<RecyclerView>(R.id.recycler_view_story_section)?.let { it.isShown && it.adapter!!.itemCount > 1 } == true
        }
        return main.view(R.id.recycler_view_story_section)
    }

    /** Scrolls the list to the section titled [title], as a reader does, and returns the section's view. */
    private fun RecyclerView.section(title: String): View {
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
}
