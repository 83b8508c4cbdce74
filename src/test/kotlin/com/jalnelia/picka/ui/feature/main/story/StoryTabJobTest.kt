package com.jalnelia.picka.ui.feature.main.story

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalnelia.picka.JobTest
import com.jalnelia.picka.R
import com.jalnelia.picka.ui.feature.main.story.section.search.SearchActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The Story tab shows the sections the server sends, and a tapped story opens its detail with its tags, a similar
 * story that opens its own detail, and keywords that open the search.
 */
class StoryTabJobTest : StoryTabTest() {

    @Test
    fun storyTabShowsTheServersSectionsAndOpensAStory() {
        val list = storyTab()
        waitFor("the section's stories") { texts(list.section("All stories")).any { it.endsWith("The Rooftop Letter") } }
        val ranking = list.section("Most played")
        // no story has been started yet, so the ranking keeps the server's order of its stories
        waitFor("the ranking's stories") { texts(ranking).let { "1" in it && "2" in it && it.any { t -> t.endsWith("The Rooftop Letter") } } }

        clickStory(ranking, "The Rooftop Letter")
        val detail = follow(StoryDetailActivity::class.java).get()
        waitFor("the story's detail") { "A letter left on the school rooftop gets an answer by chat." in texts(detail) }
        // its scale, genre, type and creator, as the server's data gives them
        val tags = listOf(R.string.scenario_scale_type_medium, R.string.scenario_main_genre_romance, R.string.story_type_main_story, R.string.creator_type_original)
        waitFor("the story's tags") { texts(detail).containsAll(tags.map(detail::getString)) }
        // its parts stand one below the other, the similar stories under their heading
        waitFor("the similar stories' heading") { detail.getString(R.string.story_info_similar_title) in texts(detail) }
        val parts = detail.view<View>(R.id.list_similar_scenario).parent as ViewGroup
        val shown = (0 until parts.childCount).map(parts::getChildAt).filter { it.isShown && it.height > 0 }.sortedBy { it.top }
        shown.zipWithNext().forEach { (a, b) -> assertTrue(detail.resources.getResourceEntryName(b.id), a.bottom <= b.top) }

        // a story that shares its genre opens its own detail
        clickStory(detail.view(R.id.list_similar_scenario), "Closing Time at Café Lune")
        val similar = follow(StoryDetailActivity::class.java)
        waitFor("the similar story's detail") { "The café is closing, but the last order is still open." in texts(similar.get()) }
        // back on the first story's detail, its keyword opens the search for the stories with it
        similar.get().view<View>(R.id.btn_back).performClick()
        close(similar)
        click(detail.view(R.id.compose_keyword_list), "First love")
        // its results, apart from the filter, whose series keyword is "The Rooftop Letter"
        val search = follow(SearchActivity::class.java).get().view<View>(R.id.rv_keyword_search)
        waitFor("the stories with the keyword") { texts(search).any { it.endsWith("The Rooftop Letter") } }
        assertFalse(texts(search).any { it.endsWith("Closing Time at Café Lune") })
    }
}
