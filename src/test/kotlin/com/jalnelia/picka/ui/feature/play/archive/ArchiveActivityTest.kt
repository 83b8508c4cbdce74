package com.jalnelia.picka.ui.feature.play.archive

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.play.PlayControl
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jalnelia.picka.R
import com.jalnelia.picka.ui.feature.media.VideoActivity
import com.jalnelia.picka.ui.feature.play.FilmClubJobTest
import com.jalnelia.picka.ui.feature.play.MediaPlayerViewModel
import com.jalnelia.picka.ui.feature.play.archive.call.AssetVoiceCallActivity
import com.jalnelia.picka.ui.feature.play.archive.image.AssetImageActivity
import com.jalnelia.picka.ui.feature.play.archive.sound.AssetSoundActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import state.ChatStateHolder

/**
 * The archive: the sound, voice call, video and image a story gives the user are listed in the archive, which the Chat
 * tab's archive button opens; each opens its player or viewer (the voice call with its script), and one not collected
 * yet only tells so.
 */
class ArchiveActivityTest : FilmClubJobTest() {

    @Test
    fun collectedAssetsOpenTheirPlayersOrViewerAndALockedOneDoesNot() {
        val play = playFilmClub()
        waitFor("the assets collected") { PlayControl.assetMap.keys.containsAll(listOf("110_rain", "110_call", "110_reel")) }
        // Robolectric's MediaPlayer reads no file: it is told each clip's length, a second as the stand-in's sounds are
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }

        // with the club chat's new line unread, the main screen's Chat tab shows the archive button
        main.get().view<BottomNavigationView>(R.id.layout_navigation).selectedItemId = R.id.navigation_chat
        val archive = archive()
        waitFor("the story's assets") { texts(archive).containsAll(listOf(RAIN, CALL, REEL, STILL)) }

        cell(archive.window.decorView, RAIN)!!.performClick()
        val sound = follow(AssetSoundActivity::class.java).get()
        assertEquals(RAIN, sound.view<TextView>(R.id.text_title).text.toString())
        // the player's time reaches the end of the one-second sound
        waitFor("the sound to play") { sound.view<TextView>(R.id.text_sound_time).text.toString() == "00:01" }

        cell(archive.window.decorView, CALL)!!.performClick()
        val call = follow(AssetVoiceCallActivity::class.java).get()
        waitFor("the call's script") { texts(call).containsAll(listOf(CALL, "Are you still up? The cut is done.", "Send it over!")) }
        waitFor("the call to play") { call.view<View>(R.id.btn_player).isSelected }

        cell(archive.window.decorView, REEL)!!.performClick()
        assertEquals("${server.state.fileBase}110_reel.mp4", startedIntent(VideoActivity::class.java).getStringExtra("url"))

        cell(archive.window.decorView, STILL)!!.performClick()
        advance(16)
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        // the program's toasts carry their own view (AppUtils.makeToast)
        val toast = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.text_contents)!!
        assertEquals(archive.getString(R.string.archive_toast_lock_asset), toast.text.toString())

        // the teaser's pick gives the still, which the archive, opened again, shows in its viewer
        choose(play, "The teaser.")
        waitFor("the still collected") { PlayControl.assetMap.containsKey("110_still") }
        val again = archive()
        waitFor("the archive's still") { cell(again.window.decorView, STILL) != null }
        cell(again.window.decorView, STILL)!!.performClick()
        val intent = startedIntent(AssetImageActivity::class.java)
        assertEquals("${server.state.fileBase}110_still-480x640.png", intent.getStringExtra("image"))
        val viewer = follow(AssetImageActivity::class.java, intent).get()
        waitFor("the image") {
            listOf(R.id.image_asset, R.id.image_asset_scrolling).any { id ->
                val image = viewer.view<ImageView>(id)
                image.isShown && (image.drawable as? BitmapDrawable)?.bitmap?.width == 480
            }
        }
        assertEquals(STILL, viewer.view<TextView>(R.id.text_title).text.toString())
    }

    @Test
    fun aSoundReadyWhileItsScreenIsNotInFrontWaitsForIt() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        val intent = Intent(RuntimeEnvironment.getApplication(), AssetSoundActivity::class.java)
            .putExtra("file", "${server.state.fileBase}110_rain.wav").putExtra("title", RAIN)
        val sound = Robolectric.buildActivity(AssetSoundActivity::class.java, intent).create().start()
        val status = ViewModelProvider(sound.get())[MediaPlayerViewModel::class.java].playerStatus
        // prepared while the screen is not in front, the sound has not played to its end
        advance(2000)
        assertEquals(MediaPlayerViewModel.PlayerStatus.RUNNING, status.value)
        sound.resume()
        advance(2000)
        assertEquals(MediaPlayerViewModel.PlayerStatus.STOP, status.value)
        close(sound)
    }

    @Test
    fun theAssetsCollectedInPlayAreAllKeptInThePublishedAssetMap() {
        playFilmClub()
        val keys = listOf("110_rain", "110_call", "110_reel")
        waitFor("the assets collected") { PlayControl.assetMap.keys.containsAll(keys) }
        // each asset the play screen caches joins those cached before it
        waitFor("the published map of all three") { ChatStateHolder.userAssetMap.value!!.keys.containsAll(keys) }
    }

    /** The archive, as the main screen's archive button opens it. */
    private fun archive(): ArchiveActivity {
        waitFor("the archive button") { main.get().view<View>(R.id.btn_go_archive).isShown }
        main.get().view<View>(R.id.btn_go_archive).performClick()
        return follow(ArchiveActivity::class.java).get()
    }

    /** The archive cell that shows [title]. */
    private fun cell(root: View, title: String): View? {
        if (root.id == R.id.layout_image && (root.parent as? View)?.let { title in texts(it) } == true) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) cell(root.getChildAt(i), title)?.let { return it }
        return null
    }

    private companion object {
        const val RAIN = "Rain on the set"
        const val CALL = "Juno's late call"
        const val REEL = "The reel"
        const val STILL = "The last still"
    }
}
