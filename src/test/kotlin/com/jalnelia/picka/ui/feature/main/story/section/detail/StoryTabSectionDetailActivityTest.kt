package com.jalnelia.picka.ui.feature.main.story.section.detail

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.jalnelia.picka.AppTestRunner
import com.jalnelia.picka.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/**
 * Job 21: a section's "see all" page shows the section's title (the default title when the section has none) and closes on
 * back. The grid itself is Compose fed by the story_tab_section_list reply, which the stand-in server lacks.
 */
@RunWith(AppTestRunner::class)
class StoryTabSectionDetailActivityTest {
    private fun open(title: String) = Robolectric.buildActivity(
        StoryTabSectionDetailActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), StoryTabSectionDetailActivity::class.java).putExtras(StoryTabSectionDetailActivity.createArgs(title, 4)),
    ).setup().get()

    @Test
    fun sectionPageShowsItsTitleAndCloses() {
        assertEquals("New arrivals", open("New arrivals").findViewById<TextView>(R.id.section_detail_title)!!.text.toString())
        val untitled = open("")
        assertEquals(untitled.getString(R.string.section_detail_title), untitled.findViewById<TextView>(R.id.section_detail_title)!!.text.toString())
        untitled.findViewById<View>(R.id.btn_back)!!.performClick()
        assertTrue(untitled.isFinishing)
    }
}
