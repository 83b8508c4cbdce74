package com.jalnelia.picka.ui.feature.media

import android.content.Intent
import android.media.AudioManager
import android.net.Uri
import org.robolectric.RuntimeEnvironment
import com.google.android.exoplayer2.ui.PlayerView
import com.jalnelia.picka.AppTestRunner
import com.jalnelia.picka.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import android.os.Looper

/** A video message plays its URL in the viewer; unplugged headphones ("becoming noisy") stop playback. */
@RunWith(AppTestRunner::class)
class VideoActivityTest {
    @Test
    fun videoPlaysItsUrlAndStopsWhenAudioBecomesNoisy() {
        val url = "https://cdn.example/clip.mp4"
        val intent = Intent(RuntimeEnvironment.getApplication(), VideoActivity::class.java).putExtra("url", url)
        val activity = Robolectric.buildActivity(VideoActivity::class.java, intent).setup().get()

        val player = activity.findViewById<PlayerView>(R.id.player_view)!!.player!!
        assertEquals(Uri.parse(url), player.currentMediaItem?.localConfiguration?.uri)

        activity.sendBroadcast(Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(player.playWhenReady)
    }
}
