package com.jalnelia.picka.ui.feature.play

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.util.AppUtils
import com.jalnelia.picka.JobTest
import com.jalnelia.picka.R
import com.jalnelia.picka.ui.feature.lorvolin.LorvoLinActivity
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/**
 * During play, the reader sends the role line the story asks for, the story reaches its first save point and
 * the program saves there; the save screen then lists that save and loads it.
 */
class PlaySaveJobTest : JobTest() {

    @Test
    fun aSaveMadeDuringPlayIsLoadedFromTheSaveScreen() {
        val play = startStory(storyDetail("The Rooftop Letter").get(), ROOFTOP)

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

    private companion object {
        const val ROOFTOP = 101
    }
}
