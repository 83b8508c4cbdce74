package com.jalnelia.picka.ui.feature.main.story.section.rank

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.net.NetManager
import com.jalnelia.picka.ui.feature.main.story.StoryTabTest
import com.jalnelia.picka.R
import org.junit.Test
import com.jalnelia.picka.ui.feature.main.story.StoryDetailActivity
import org.junit.Assert.assertEquals

/** The ranking page lists the server's ranking (the most started story first), and a tapped one opens its detail. */
class RankDetailActivityTest : StoryTabTest() {

    @Test
    fun rankingListsItsStoriesAndOpensOne() {
        val section = storyTab().section("Most played")
        click(section, section.context.getString(R.string.story_section_more))
        val page = follow(RankDetailActivity::class.java).get()
        assertEquals("Most played", page.view<android.widget.TextView>(R.id.rank_detail_title).text.toString())
        // no story has been started yet, so the ranking keeps the server's order of its stories
        waitFor("the ranked stories") {
            texts(page).let { it.indexOf("1") >= 0 && it.getOrNull(it.indexOf("1") + 1)?.endsWith("The Rooftop Letter") == true && it.any { t -> t.endsWith("Closing Time at Café Lune") } }
        }

        clickStory(page.window.decorView, "Closing Time at Café Lune")
        val detail = follow(StoryDetailActivity::class.java).get()
        waitFor("the story's detail") { "The café is closing, but the last order is still open." in texts(detail) }
    }
}
