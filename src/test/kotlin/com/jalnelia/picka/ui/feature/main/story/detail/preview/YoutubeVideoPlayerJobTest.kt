package com.jalnelia.picka.ui.feature.main.story.detail.preview

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalnelia.picka.JobTest
import com.jalnelia.picka.R
import com.jalnelia.picka.ui.feature.main.story.StoryDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/** Job 26: a story's detail lists the trailers the server names, and a tapped trailer opens the YouTube player. */
class YoutubeVideoPlayerJobTest : JobTest() {

    @Test
    fun detailTrailerOpensThePlayer() {
        click(storyTab().section("All stories"), "The Rooftop Letter")
        val detail = follow(StoryDetailActivity::class.java).get()
        click(detail.window.decorView, "Trailer: the letter")
        val started = startedIntent(YoutubeVideoPlayerActivity::class.java)
        assertEquals("rooftop0101", started.getStringExtra("videoId"))
        val player = follow(YoutubeVideoPlayerActivity::class.java, started).get()
        assertFalse(player.isFinishing)
    }

    /** The Story tab's list, once the main screen has shown its tabs. */
    private fun storyTab(): RecyclerView {
        val main = loginAsGuest().get()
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
}
