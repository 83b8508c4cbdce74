package com.jalnelia.picka.ui.feature.play.shortform

import android.content.Intent
import android.net.Uri
import android.view.View
import org.robolectric.RuntimeEnvironment
import com.google.android.exoplayer2.ui.PlayerView
import com.jalnelia.picka.AppTestRunner
import com.jalnelia.picka.R
import com.jalnelia.picka.jobs.JobSession
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** A short clip from chat plays its URL; a tap on the screen mutes it, a second tap restores the sound. */
@RunWith(AppTestRunner::class)
class ShortFormVideoActivityTest {
    @Test
    fun tapMutesAndUnmutesTheClip() {
        val url = "https://cdn.example/short.mp4"
        val intent = Intent(RuntimeEnvironment.getApplication(), ShortFormVideoActivity::class.java).putExtra("url", url)
        val activity = Robolectric.buildActivity(ShortFormVideoActivity::class.java, intent).setup().get()
        val player = activity.findViewById<PlayerView>(R.id.player_view)!!.player as com.google.android.exoplayer2.ExoPlayer
        assertEquals(Uri.parse(url), player.currentMediaItem?.localConfiguration?.uri)
        val root = activity.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0)

        root.performClick()
        JobSession.await("muted") { player.volume == 0f }
        root.performClick()
        JobSession.await("sound back") { player.volume == 1f }
    }
}
