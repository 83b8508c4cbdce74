package com.jalnelia.picka.ui.feature.main.story.section.rank

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalnelia.picka.JobTest
import com.jalnelia.picka.R
import org.junit.Test
import com.jalnelia.picka.ui.feature.main.story.StoryDetailActivity
import org.junit.Assert.assertEquals

/** Job 22: the ranking page lists the server's ranking (the most started story first), and a tapped one opens its detail. */
class RankDetailActivityTest : JobTest() {

    @Test
    fun rankingListsItsStoriesAndOpensOne() {
        val section = storyTab().section("Most played")
        click(section, section.context.getString(R.string.story_section_more))
        val page = follow(RankDetailActivity::class.java).get()
        assertEquals("Most played", page.view<android.widget.TextView>(R.id.rank_detail_title).text.toString())
        // the story a new reader is given to start with is the only one started, so it ranks first
        waitFor("the ranked stories") {
            texts(page).let { it.indexOf("1") >= 0 && it.getOrNull(it.indexOf("1") + 1) == "The Rooftop Letter" && it.any { t -> t.endsWith("Night Train 404") } }
        }

        click(page.window.decorView, "The Rooftop Letter")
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
