package com.jalnelia.picka.ui.feature.main.story.section.search

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.net.NetManager
import com.jalnelia.picka.ui.feature.main.story.StoryTabTest
import com.jalnelia.picka.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.shadows.ShadowToast

/**
 * A keyword tapped on the Story tab lists the server's stories with that keyword; the toolbar's text search
 * lists the stories whose text matches, and a blank query lists none (it is refused with a hint). The keyword
 * section's more button opens the keyword search with the server's categories to check.
 */
class SearchActivityTest : StoryTabTest() {

    @Test
    fun keywordAndTextSearchListMatchingStories() {
        val list = storyTab()
        click(list.section("Find by keyword"), "Mystery")
        val byKeyword = follow(SearchActivity::class.java).get()
        waitFor("the stories with the keyword") {
            texts(byKeyword).let { t -> t.any { it.endsWith("Night Train 404") } && t.any { it.endsWith("Closing Time at Café Lune") } }
        }
        // among the results, apart from the filter, whose series keyword is "The Rooftop Letter"
        assertFalse(texts(byKeyword.view<View>(R.id.rv_keyword_search)).any { it.endsWith("The Rooftop Letter") })

        list.rootView.findViewById<View>(R.id.btn_search)!!.performClick()
        val byText = follow(SearchActivity::class.java).get()
        val field = byText.view<EditText>(R.id.search_src_text)
        field.setText("   ")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val toast = ShadowToast.getLatestToast().view!!.findViewById<android.widget.TextView>(R.id.text_contents)!!
        assertEquals(byText.getString(R.string.query_search_failure_reason_query_too_short), toast.text.toString())
        advance(500)
        assertFalse(texts(byText).any { it.endsWith("Night Train 404") || it.endsWith("Closing Time at Café Lune") })

        field.setText("train")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor("the stories matching the text") { texts(byText).any { it.endsWith("Night Train 404") } }
        assertFalse(texts(byText).any { it.endsWith("Closing Time at Café Lune") || it.endsWith("The Rooftop Letter") })
    }

    @Test
    fun keywordSearchFromTheSectionsMoreListsTheCategoriesToCheck() {
        val list = storyTab()
        click(list.section("Find by keyword"), list.context.getString(R.string.story_section_more))
        val search = follow(SearchActivity::class.java).get()
        val filter = search.view<View>(R.id.compose_keyword_list)
        // each category of the server's stories with their keywords
        val categories = listOf(R.string.keyword_category_type_genre_or_background, R.string.keyword_category_type_plot_or_relationship)
        waitFor("the keyword categories") { texts(filter).containsAll(categories.map(search::getString) + listOf("Romance", "Mystery", "First love", "Stranger")) }
        click(filter, "Stranger")
        val results = search.view<View>(R.id.rv_keyword_search)
        waitFor("the stories with the keyword") { texts(results).any { it.endsWith("Night Train 404") } }
        assertFalse(texts(results).any { it.endsWith("The Rooftop Letter") || it.endsWith("Closing Time at Café Lune") })
    }
}
