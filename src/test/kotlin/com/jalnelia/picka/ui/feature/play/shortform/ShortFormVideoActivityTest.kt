package com.jalnelia.picka.ui.feature.play.shortform

import android.net.Uri
import android.view.ViewGroup
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.jalnelia.picka.R
import com.jalnelia.picka.ui.feature.play.FilmClubJobTest
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The short clip player: a short clip message of a played story plays in the clip player; a tap mutes it, a second tap
 * brings the sound back.
 */
class ShortFormVideoActivityTest : FilmClubJobTest() {

    @Test
    fun aClipMessagePlaysAndATapMutesIt() {
        val play = playFilmClub()
        messageView(play, R.id.layout_video, marker = R.id.divider_1).performClick()

        val clip = follow(ShortFormVideoActivity::class.java).get()
        val player = clip.view<PlayerView>(R.id.player_view).player as ExoPlayer
        assertEquals(Uri.parse("${server.state.fileBase}110_teaser.mp4"), player.currentMediaItem?.localConfiguration?.uri)
        waitFor("the clip to play") { player.isPlaying }
        val root = clip.view<ViewGroup>(android.R.id.content).getChildAt(0)
        root.performClick()
        waitFor("muted") { player.volume == 0f }
        root.performClick()
        waitFor("sound back") { player.volume == 1f }
    }
}
