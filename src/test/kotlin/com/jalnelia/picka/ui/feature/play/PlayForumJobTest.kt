package com.jalnelia.picka.ui.feature.play

import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.play.PlayControl
import com.jalnelia.picka.JobTest
import com.jalnelia.picka.R
import com.jalnelia.picka.ui.feature.main.story.StoryDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import playstate.BubbleMode

/**
 * A story in a forum room: the play screen shows the actor's post and comments, the reader's picked and typed comments
 * go to the server and the story goes on; its sound message plays from its button, and its promotion message's button
 * opens the story it names.
 */
// A tall screen (the default is 320x470 dp), as in PlayJobTest: the message list keeps the story's messages in view.
@Config(qualifiers = "w411dp-h2000dp")
class PlayForumJobTest : JobTest() {

    @Test
    fun aForumRoomTakesTheReadersCommentsAndItsSoundAndPromotionWork() {
        // the sound's row asks Robolectric's MediaPlayer, which reads no file, for the sound's length: it is told a second
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        val play = playStory(loginAsGuest(), BOARD).get()
        val list = play.view<RecyclerView>(R.id.list_message)
        waitFor("the info line, the post and its comment", seconds = 40) {
            texts(list).containsAll(listOf(
                "The contest's board is open.", "sora_shoots", "Who took this? It's the best photo of the contest.", "kai.dev", "Not me. Whoever it was has a good eye.",
            ))
        }

        // the reader's picked comment goes under the reader's name, and the story answers it
        choose(play, "It was me.")
        waitFor("the picked comment and its answer") { texts(list).containsAll(listOf("Reader", "It was me.", "Then you're in the final round, Reader!")) }

        // the reader types the comment the story asks for
        waitFor("the comment to type") { "What caption goes with it?" in texts(list) && PlayControl.playState == BubbleMode.ContentMode.ContentCommentMode }
        play.view<TextView>(R.id.edit_input).setText("Sunset on the roof")
        play.view<View>(R.id.btn_send).performClick()
        waitFor("the typed comment's answer") { "\"Sunset on the roof\". The jury will love it." in texts(list) }
        assertEquals("Sunset on the roof", synchronized(server.state.lock) { serverUser().progress.getValue(BOARD).lastInput })

        // the sound message plays from its button. Robolectric's audio output takes the whole sound at once, so it plays
        // for a few milliseconds of the looper's clock: the screen's player states are recorded rather than its pause
        // button looked for in that moment
        val played = mutableListOf<MediaPlayerViewModel.PlayerStatus>()
        ViewModelProvider(play)[MediaPlayerViewModel::class.java].playerStatus.observeForever { played += it }
        row(list, R.id.btn_player_start).performClick()
        waitFor("the sound to play") { MediaPlayerViewModel.PlayerStatus.RUNNING in played }

        // the promotion's button opens the story it names
        click(list, "Read the story")
        assertEquals(ROOFTOP, startedIntent(StoryDetailActivity::class.java).getIntExtra(StoryDetailActivity.INTENT_ROOT_SCENARIO_ID, -1))
    }

    /** The view [id] of the row of the play screen's [list] that shows it, once one does. */
    private fun row(list: RecyclerView, id: Int): View {
        var found: View? = null
        waitFor("a row with ${list.resources.getResourceEntryName(id)}") {
            // a row the list still holds, not one leaving it when the room's messages are read again
            found = (0 until list.childCount).map { list.getChildAt(it) }
                .filter { list.getChildAdapterPosition(it) != RecyclerView.NO_POSITION }
                .map { it.findViewById<View>(id) }.firstOrNull { it?.isShown == true }
            found != null
        }
        return found!!
    }

    private companion object {
        const val BOARD = 140
        const val ROOFTOP = 101
    }
}
