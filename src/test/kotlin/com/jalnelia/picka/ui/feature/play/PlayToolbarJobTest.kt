package com.jalnelia.picka.ui.feature.play

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jalnelia.picka.JobTest
import com.jalnelia.picka.R
import com.jalnelia.picka.preference.auth.Account
import com.jalnelia.picka.ui.feature.main.story.StoryDetailActivity
import org.junit.Test
import org.robolectric.android.controller.ActivityController

/**
 * In a started story, the play toolbar's global autopass control opens the autopass panel for the
 * reader's state (autopass off: the panel that offers it), and a second tap closes it again.
 */
class PlayToolbarJobTest : JobTest() {

    @Test
    fun theGlobalAutopassControlOpensAndClosesTheAutopassPanel() {
        val play = startCafe()
        val control = play.get().view<View>(R.id.btn_global_autopass)
        val panel = play.get().view<View>(R.id.layout_global_autopass_deactivated_panel)
        waitFor("the global autopass control") { control.isShown }

        control.performClick()
        waitFor("the autopass panel") { panel.isShown }
        control.performClick()
        waitFor("the autopass panel to close") { !panel.isShown }
        control.performClick()
        waitFor("the autopass panel again") { panel.isShown }
    }

    private fun startCafe(): ActivityController<PlayActivity> {
        loginAsGuest()
        val detail = launch(StoryDetailActivity::class.java, Intent().putExtras(StoryDetailActivity.args(CAFE)))
        waitFor("the story detail") { "Closing Time at Café Lune" in texts(detail.get()) }
        click(detail.get().window.decorView, startButton(detail.get()))
        click(dialogRoot(), detail.get().getString(R.string.main_dialog_button_change_story))
        // the program stops the current story and, on the server's done, opens the chosen story's play screen
        val play = follow(PlayActivity::class.java, startedPlay(CAFE))
        waitFor("the first message", seconds = 40) {
            "One more latte before you close?" in texts(play.get().view<RecyclerView>(R.id.list_message))
        }
        return play
    }

    private companion object {
        const val CAFE = 103
    }


    /** The detail's start button: "Register role", or "Current role" for a story that an earlier test played. */
    private fun startButton(detail: StoryDetailActivity): String {
        val labels = listOf(detail.getString(R.string.main_register_role), detail.getString(R.string.main_current_role))
        waitFor("the start button") { texts(detail).any { it in labels } }
        return texts(detail).first { it in labels }
    }
}
