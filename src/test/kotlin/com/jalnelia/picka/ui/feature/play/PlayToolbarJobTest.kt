package com.jalnelia.picka.ui.feature.play

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalnelia.picka.JobTest
import com.jalnelia.picka.R
import com.jalnelia.picka.ui.feature.main.MainActivity
import com.jalnelia.picka.ui.feature.shop.ShopActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.android.controller.ActivityController
import state.ChatStateHolder

/**
 * In a started story, the play toolbar's global autopass control opens the autopass panel for the
 * reader's state (autopass off: the panel that offers it), and a second tap closes it again; the toolbar's gold shows
 * what an ending paid, and a global autopass bought from the panel shows its time left in the toolbar; a new reader's
 * first-run tutorial, skipped from the toolbar, ends as its ending ends it.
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

    @Test
    fun aBoughtGlobalAutopassShowsItsTimeInTheToolbar() {
        val screen = startCafe()
        val play = screen.get()
        // a reader who has gold for an hour of autopass on the server; the ending's gold update brings it to the app
        synchronized(server.state.lock) { serverUser().gold = 60 }
        playToEnding(play)
        waitFor("the reader's gold") { play.view<TextView>(R.id.btn_gold).text.toString() == "61" }

        play.view<View>(R.id.btn_global_autopass).performClick()
        play.view<View>(R.id.btn_global_autopass_buy).performClick()
        val shop = follow(ShopActivity::class.java)
        // the screens under the shop are stopped, as on a device: each of them takes the store's results too
        screen.pause().stop()
        main.pause().stop()
        click(shop.get().window.decorView, "Global autopass 1 hour")
        click(dialogRoot(), shop.get().getString(R.string.shop_dialog_global_autopass_buy_confirm))
        waitFor("the purchase") { shop.get().getString(R.string.shop_dialog_buy_complete_global_autopass_message) in dialogTexts() }
        // back on the play screen
        shop.pause().stop()
        screen.restart().resume()
        val control = play.view<TextView>(R.id.btn_global_autopass)
        // the time left, in whole minutes rounded up
        waitFor("the autopass time in the toolbar") { control.text.toString() == "60 minutes" }
        // one tap opens the panel again
        control.performClick()
        val panel = play.view<View>(R.id.layout_global_autopass_activated_panel)
        waitFor("the autopass panel") { panel.isShown }
        // a tap outside the panel closes it, and one tap on the control opens it again
        panel.performClick()
        waitFor("the autopass panel to close") { !panel.isShown }
        control.performClick()
        waitFor("the autopass panel again") { panel.isShown }
    }

    @Test
    fun skippingTheTutorialEndsItAsItsEndingDoes() {
        // a new reader who came by the link of a shared story
        val login = splash(Intent(Intent.ACTION_VIEW, Uri.parse("https://picka.example/app?path=story_share&scenario_id=$CAFE")))
        loginAsGuest(login, named = false) { tutorial ->
            val play = tutorial.get()
            click(play.window.decorView, "Skip tutorial")
            click(dialogRoot(), play.getString(R.string.chat_play_tutorial_popup_right_button))
            // the tutorial's ending offers the suggestion, with the shared story as the one it puts next
            val end = play.view<View>(R.id.layout_dialog_scenario_end)
            waitFor("the suggestion offer") { play.getString(R.string.chat_play_scenario_suggested_story_popup_title) in texts(end) }
            assertEquals(CAFE, ChatStateHolder.playDone?.nextScenarioId)
            close(tutorial)
        }
        assertEquals("ending", synchronized(server.state.lock) { serverUser().progress.getValue(0).status })
    }

    /** Answers the café's choice as a reader does and waits for its ending. */
    private fun playToEnding(play: PlayActivity) {
        choose(play, "Sure, on the house.")
        waitFor("the ending") { "The café goes dark." in texts(play) }
    }

    private lateinit var main: ActivityController<MainActivity>

    private fun startCafe(): ActivityController<PlayActivity> {
        main = loginAsGuest()
        val play = startStory(storyDetail("Closing Time at Café Lune", main.get()).get(), CAFE)
        waitFor("the first message", seconds = 40) {
            "One more latte before you close?" in texts(play.get().view<RecyclerView>(R.id.list_message))
        }
        return play
    }

    private companion object {
        const val CAFE = 103
    }
}
