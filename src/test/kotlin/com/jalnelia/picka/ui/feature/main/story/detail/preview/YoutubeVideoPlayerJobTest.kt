/*
 * Opens the detail of "Closing Time at Café Lune", taps its trailer row, and checks that the
 * started intent targets YoutubeVideoPlayerActivity with videoId "cafelune103"; the player is then
 * built from that same intent and must not be finishing.
 */
package com.jalnelia.picka.ui.feature.main.story.detail.preview

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.net.NetManager
import com.jalnelia.picka.ui.feature.main.story.StoryTabTest
import com.jalnelia.picka.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/** A story's detail lists the trailers the server names, and a tapped trailer opens the YouTube player. */
class YoutubeVideoPlayerJobTest : StoryTabTest() {

    @Test
    fun detailTrailerOpensThePlayer() {
        val detail = storyDetail("Closing Time at Café Lune").get()
        click(detail.window.decorView, "Trailer: last order")
        val started = startedIntent(YoutubeVideoPlayerActivity::class.java)
        assertEquals("cafelune103", started.getStringExtra("videoId"))
        // Passing the captured intent makes the player read the extra checked above.
        val player = follow(YoutubeVideoPlayerActivity::class.java, started).get()
        assertFalse(player.isFinishing)
    }
}
