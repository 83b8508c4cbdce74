/*
 * Goes from the Story tab's "All stories" section to its see-all page through the section's more
 * button, checks the page's title and its three stories, then taps one story and waits for its
 * detail to show its summary line.
 */
package com.jalnelia.picka.ui.feature.main.story.section.detail

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.net.NetManager
import com.jalnelia.picka.ui.feature.main.story.StoryTabTest
import com.jalnelia.picka.R
import org.junit.Test
import com.jalnelia.picka.ui.feature.main.story.StoryDetailActivity
import org.junit.Assert.assertEquals

/** A section's "see all" page lists the section's stories from the server, and a tapped one opens its detail. */
class StoryTabSectionDetailActivityTest : StoryTabTest() {

    @Test
    fun sectionPageListsItsStoriesAndOpensOne() {
        val section = storyTab().section("All stories")
        // The more button is found by its localized label within the section view.
        click(section, section.context.getString(R.string.story_section_more))
        val page = follow(StoryTabSectionDetailActivity::class.java).get()
        assertEquals("All stories", page.view<android.widget.TextView>(R.id.section_detail_title).text.toString())
        waitFor("the section's stories") {
            // Titles are matched by suffix, so a row text with more before the title still counts;
            // all three titles must be present.
            texts(page).let { t -> listOf("The Rooftop Letter", "Night Train 404", "Closing Time at Café Lune").all { s -> t.any { it.endsWith(s) } } }
        }

        clickStory(page.window.decorView, "Closing Time at Café Lune")
        val detail = follow(StoryDetailActivity::class.java).get()
        waitFor("the story's detail") { "The café is closing, but the last order is still open." in texts(detail) }
    }
}
