package com.jalnelia.picka.ui.feature.media

import android.content.Intent
import android.media.AudioManager
import android.net.Uri
import android.view.View
import com.google.android.exoplayer2.ui.PlayerView
import com.jalnelia.picka.R
import com.jalnelia.picka.ui.feature.play.FilmClubJobTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The video viewer: on a device with no video app, a video message of a played story opens the program's video
 * viewer, which plays it; unplugged headphones ("becoming noisy") stop playback.
 */
class VideoActivityTest : FilmClubJobTest() {

    @Test
    fun aVideoMessagePlaysInTheViewerAndStopsWhenAudioBecomesNoisy() {
        val play = playFilmClub()
        // no app answers the video's view intent
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        messageView(play, R.id.layout_video, marker = R.id.text_click_hear).performClick()

        val viewer = follow(VideoActivity::class.java).get()
        val player = viewer.view<PlayerView>(R.id.player_view).player!!
        assertEquals(Uri.parse("${server.state.fileBase}110_trailer.mp4"), player.currentMediaItem?.localConfiguration?.uri)
        // the viewer hides its loading indicator once the player has opened the file
        waitFor("the video ready") { !viewer.view<View>(R.id.progress_loading).isShown }
        assertNull(player.playerError)

        viewer.sendBroadcast(Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY))
        advance(16)
        assertFalse(player.playWhenReady)
    }
}
