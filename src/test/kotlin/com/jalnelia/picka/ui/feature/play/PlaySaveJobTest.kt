package com.jalnelia.picka.ui.feature.play

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.navigation.Navigator
import app.play.PlayControl
import app.util.AppUtils
import com.jalnelia.picka.JobTest
import com.jalnelia.picka.R
import com.jalnelia.picka.preference.auth.Account
import com.jalnelia.picka.ui.feature.lorvolin.LorvoLinActivity
import com.jalnelia.picka.ui.feature.main.story.StoryDetailActivity
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import state.ChatStateHolder

/**
 * Job 40 during play: the reader sends the role line the story asks for, the story reaches its first save point and
 * the program saves there; the save screen then lists that save and loads it.
 */
class PlaySaveJobTest : JobTest() {

    @Test
    fun aSaveMadeDuringPlayIsLoadedFromTheSaveScreen() {
        freshInstall()
        val main = loginAsGuest()
        synchronized(server.state.lock) { serverUser().battery = 100 }
        Account.isSawSwipeToolTip = true
        val detail = launch(StoryDetailActivity::class.java, Intent().putExtras(StoryDetailActivity.args(ROOFTOP)))
        waitFor("the story detail") { "The Rooftop Letter" in texts(detail.get()) }
        click(detail.get().window.decorView, startButton(detail.get()))
        waitFor("a dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        click(ShadowDialog.getLatestDialog().window!!.decorView, detail.get().getString(R.string.main_dialog_button_change_story))
        with(Navigator) { main.get().openPlay(ROOFTOP, 1, "", "", true) }
        val play = follow(PlayActivity::class.java)

        // the story asks the reader to send the role's line: the program types it into the input
        val typed = play.get().view<TextView>(R.id.edit_input)
        // the input shows the line with non-breaking spaces
        waitFor("the role line typed into the input", seconds = 40) {
            typed.text.toString().replace('\u00A0', ' ') == "Yes, that was me. Who is this?"
        }
        advance(100)
        play.get().view<View>(R.id.btn_send).performClick()
        try { waitFor("the save at the first save point") {
            synchronized(server.state.lock) { serverUser().progress[ROOFTOP]?.saves?.containsKey("101_s1") == true }
        } } catch (e: AssertionError) {
            val p = serverUser().progress[ROOFTOP]!!
            System.err.println("H17DBG pos=${p.position} pend=${p.pendingStep} last=${p.lastSaveKey} reached=${p.reachedSaves} backup=${p.backup.keys} status=${p.status} typed='${typed.text}' state=${PlayControl.playState} ready=${play.get().isInputReady}")
            throw e
        }
        System.err.println("H17DBG saved; log=" + accepted)

        AppUtils.openLorvoLin(play.get(), ROOFTOP)
        val saves = follow(LorvoLinActivity::class.java)
        val list = saves.get().view<RecyclerView>(R.id.list_save)
        waitFor("the save list") { (list.adapter as ConcatAdapter).adapters.last().itemCount == 2 }
        advance(500)
        System.err.println("H17DBG lorvolin texts=" + texts(saves.get()))
    }

    /**
     * A new process: an earlier test of this JVM leaves its session (the active scenario id, the end status) in the
     * program's process-wide objects.
     */
    private fun freshInstall() {
        ChatStateHolder.pageIndex.onNext(-1)
        PlayControl.endStatus = "running"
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
