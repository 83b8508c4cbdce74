package com.jalnelia.picka.ui.feature.main.story.section.search

import android.content.Intent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import app.keyword.KeywordSearchFragment
import action.ActionRouter.ActionType
import app.navigation.Navigator
import app.search.QuerySearchFragment
import com.jalnelia.picka.AppTestRunner
import com.jalnelia.picka.R
import com.jalnelia.picka.jobs.JobSession
import com.jalnelia.picka.ui.feature.media.VideoActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Job 20: the search screen opens the keyword or the text search; a text query goes to the server as
 * scenario/search_scenario_list, a blank one only shows a hint. (The stand-in server has no search reply.)
 */
@RunWith(AppTestRunner::class)
class SearchActivityTest {
    private val session = JobSession()

    @Before
    fun setUp() = session.start()

    @After
    fun tearDown() = session.stop()

    private fun open(type: SearchType): SearchActivity {
        val host = Robolectric.buildActivity(VideoActivity::class.java, Intent()).setup().get()
        Navigator.openRoute(host, ActionType.SEARCH_SCENARIO, SearchActivity.buildBundle(type))
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(SearchActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()
    }

    @Test
    fun keywordTypeOpensTheKeywordSearch() {
        val activity = open(SearchType.Keyword)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragment_search) is KeywordSearchFragment)
    }

    @Test
    fun textQueryIsSentAndBlankQueryIsRefused() {
        session.login()
        val activity = open(SearchType.Query)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragment_search) is QuerySearchFragment)
        val field = activity.findViewById<EditText>(R.id.search_src_text)!!

        field.setText("   ")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val toast = ShadowToast.getLatestToast().view!!.findViewById<android.widget.TextView>(R.id.text_contents)!!
        assertEquals(activity.getString(R.string.query_search_failure_reason_query_too_short), toast.text.toString())
        assertFalse(session.received("scenario/search_scenario_list"))

        field.setText("rain")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        JobSession.await("search at the server") { session.received("scenario/search_scenario_list") }
    }
}
