package com.jalnelia.picka.ui.feature.main.story

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.net.NetManager
import com.jalnelia.picka.JobTest
import com.jalnelia.picka.R
import org.junit.Test

/** Job 14: the Story tab shows the sections the server sends, and a tapped story opens its detail. */
class StoryTabJobTest : StoryTabTest() {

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
}
