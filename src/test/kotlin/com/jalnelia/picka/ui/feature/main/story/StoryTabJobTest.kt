package com.jalnelia.picka.ui.feature.main.story

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalnelia.picka.JobTest
import com.jalnelia.picka.R
import com.jalnelia.picka.ui.feature.main.MainActivity
import org.junit.Test
import standin.server.StandInServer

/** Job 14: the Story tab shows the sections the server sends, and a tapped story opens its detail. */
class StoryTabJobTest : JobTest() {

    @Test
    fun storyTabShowsTheServersSectionsAndOpensAStory() {
        val list = storyTab()
        list.show("All stories")
        waitFor("the section's stories") { texts(list).any { it.endsWith("The Rooftop Letter") } }
        list.show("Most played")
        waitFor("the ranking's stories") { texts(list).containsAll(listOf("1", "Closing Time at Café Lune", "2")) }

        click(list, "Closing Time at Café Lune")
        val detail = follow(StoryDetailActivity::class.java).get()
        waitFor("the story's detail") { "The café is closing, but the last order is still open." in texts(detail) }
    }

    /**
     * The Story tab's list of a reader with a story in progress: the main screen shows its tabs once the Chat tab has a
     * current story, which a new guest of the stand-in lacks. The program logs in again when its connection drops,
     * and that login reply carries the story in progress.
     */
    private fun storyTab(): RecyclerView {
        val main: MainActivity = loginAsGuest().get()
        synchronized(server.state.lock) { serverUser().apply { activeScenarioId = 103; progressOf(103).started = true } }
        server.stop()
        server.start(StandInServer.DEFAULT_PORT)
        waitFor("the story tab's list", 30) {
            main.findViewById<RecyclerView>(R.id.recycler_view_story_section)?.let { it.isShown && it.adapter!!.itemCount > 1 } == true
        }
        return main.view(R.id.recycler_view_story_section)
    }

    /** Scrolls the list to the section titled [title], as a reader does. */
    private fun RecyclerView.show(title: String) {
        for (i in 0 until adapter!!.itemCount) {
            (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(i, 0)
            advance(100)
            if (title in texts(this)) return
        }
        waitFor("section $title") { title in texts(this) }
    }
}
