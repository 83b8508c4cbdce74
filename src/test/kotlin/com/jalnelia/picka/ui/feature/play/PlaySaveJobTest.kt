package com.jalnelia.picka.ui.feature.play

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.util.AppUtils
import com.jalnelia.picka.JobTest
import com.jalnelia.picka.R
import com.jalnelia.picka.preference.auth.Account
import com.jalnelia.picka.ui.feature.lorvolin.LorvoLinActivity
import com.jalnelia.picka.ui.feature.main.story.StoryDetailActivity
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/**
 * During play, the reader sends the role line the story asks for, the story reaches its first save point and
 * the program saves there; the save screen then lists that save and loads it.
 */
class PlaySaveJobTest : JobTest() {

    @Test
    fun aSaveMadeDuringPlayIsLoadedFromTheSaveScreen() {
        loginAsGuest()
        Account.isSawSwipeToolTip = true
        val detail = launch(StoryDetailActivity::class.java, Intent().putExtras(StoryDetailActivity.args(ROOFTOP)))
        waitFor("the story detail") { "The Rooftop Letter" in texts(detail.get()) }
        click(detail.get().window.decorView, startButton(detail.get()))
        click(dialogRoot(), detail.get().getString(R.string.main_dialog_button_change_story))
        // the program stops the current story and, on the server's done, opens the chosen story's play screen
        val play = follow(PlayActivity::class.java, startedPlay(ROOFTOP))

        // the story asks the reader to send the role's line: the program types it into the input
        val typed = play.get().view<TextView>(R.id.edit_input)
        // the input shows the line with non-breaking spaces
        waitFor("the role line typed into the input", seconds = 40) {
            typed.text.toString().replace('\u00A0', ' ') == "Yes, that was me. Who is this?"
        }
        advance(100)
        play.get().view<View>(R.id.btn_send).performClick()
        // the story reaches its first save point; the program answers the server's request with its save
        waitFor("the save at the first save point") {
            synchronized(server.state.lock) { serverUser().progress[ROOFTOP]?.saves?.containsKey("101_s1") == true }
        }

        // the save screen, as the My tab's story row opens it: the save just made is the card to go back to
        AppUtils.openLorvoLin(play.get(), ROOFTOP)
        val saves = follow(LorvoLinActivity::class.java)
        val list = saves.get().view<RecyclerView>(R.id.list_save)
        waitFor("the save made during play") { "The first reply" in texts(list) }
        val card = (0 until list.childCount).map { list.getChildAt(it) }.first { "The first reply" in texts(it) }
        card.findViewById<View>(R.id.btn_time_leap)!!.performClick()
        val go = saves.get().getString(R.string.main_dialog_contents_lorvolin_reinstall_first_save_go)
        waitFor("the load dialog") { go in dialogTexts() }
        click(ShadowDialog.getLatestDialog().window!!.decorView, go)
        waitFor("the save loaded") {
            synchronized(server.state.lock) { "101_s1" in serverUser().progress.getValue(ROOFTOP).loadedSaves }
        }
    }


    /** The detail's start button: "Register role", or "Current role" for a story that an earlier test played. */
    private fun startButton(detail: StoryDetailActivity): String {
        val labels = listOf(detail.getString(R.string.main_register_role), detail.getString(R.string.main_current_role))
        waitFor("the start button") { texts(detail).any { it in labels } }
        return texts(detail).first { it in labels }
    }

    private companion object {
        const val ROOFTOP = 101
    }
}
