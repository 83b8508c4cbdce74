package com.jalnelia.picka.ui.feature.play

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jalnelia.picka.JobTest
import com.jalnelia.picka.R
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
        val play = startStory(storyDetail("Closing Time at Café Lune").get(), CAFE)
        waitFor("the first message", seconds = 40) {
            "One more latte before you close?" in texts(play.get().view<RecyclerView>(R.id.list_message))
        }
        return play
    }

    private companion object {
        const val CAFE = 103
    }
}
