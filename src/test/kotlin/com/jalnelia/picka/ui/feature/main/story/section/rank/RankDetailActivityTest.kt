package com.jalnelia.picka.ui.feature.main.story.section.rank

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.net.NetManager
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
        // the reader's story in progress is the only one started, so it ranks first
        waitFor("the ranked stories") {
            texts(page).let { it.indexOf("1") >= 0 && it.getOrNull(it.indexOf("1") + 1) == "Closing Time at Café Lune" && it.any { t -> t.endsWith("Night Train 404") } }
        }

        click(page.window.decorView, "Closing Time at Café Lune")
        val detail = follow(StoryDetailActivity::class.java).get()
        waitFor("the story's detail") { "The café is closing, but the last order is still open." in texts(detail) }
    }

    /**
     * The Story tab's list of a reader with a story in progress: the main screen shows its tabs once the Chat tab has a
     * current story, which a new guest of the stand-in lacks. The program logs in again on a new connection (as its
     * reconnection does), and that login reply carries the story in progress.
     */
    private fun storyTab(): RecyclerView {
        val main = loginAsGuest().get()
        synchronized(server.state.lock) { serverUser().apply { activeScenarioId = CAFE; progressOf(CAFE).started = true } }
        NetManager.connectAndRelogin(server.url)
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

    private companion object {
        const val CAFE = 103
    }
}
