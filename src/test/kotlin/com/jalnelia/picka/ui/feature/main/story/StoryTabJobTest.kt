package com.jalnelia.picka.ui.feature.main.story

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.net.NetManager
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
        waitFor("the ranking's stories") { texts(ranking).containsAll(listOf("1", "Closing Time at Café Lune", "2")) }

        click(ranking, "Closing Time at Café Lune")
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
