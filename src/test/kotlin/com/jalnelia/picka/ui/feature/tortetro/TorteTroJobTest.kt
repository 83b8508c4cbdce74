package com.jalnelia.picka.ui.feature.tortetro

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.play.PlayControl
import com.jalnelia.picka.JobTest
import com.jalnelia.picka.R
import com.jalnelia.picka.ui.feature.main.MainActivity
import com.jalnelia.picka.ui.feature.play.PlayActivity
import com.jalnelia.picka.ui.feature.tortetro.playending.PlayEndingActivity
import com.jalnelia.picka.ui.feature.tortetro.playending.PlayEndingStoryActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import outbound.RequestSender

/**
 * After a story's ending the ending book (as the play screen opens it) shows the server's slots; the
 * ending is saved into a free slot, a slot is bought with gold (and refused when gold is short), a saved ending is
 * renamed, its screen opens and its chat replays; reached from the play screen's ending, a saved ending lists its
 * story's rooms and a room replays its own chat, and is replaced by a new ending for gold.
 */
class TorteTroJobTest : JobTest() {

    @Test
    fun anEndingIsSavedRenamedAndReplayed() {
        loginAsGuest()
        playToEnding()
        val book = openBook()
        val activity = book.get()

        // the one free slot: save the ending under a title
        saveEnding(activity, "Table7")
        waitFor("the story's title in the book") { CAFE_TITLE in texts(activity) }

        // rename it
        activity.view<View>(R.id.btn_edit_title).performClick()
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.edit_name)!!.setText("Latte")
        click(dialogRoot(), activity.getString(R.string.all_dialog_button_change))
        waitFor("the new title") { "Latte" in texts(activity) }

        // its screen, and its chat replayed
        activity.view<View>(R.id.btn_play_ending_book).performClick()
        val rooms = follow(PlayEndingActivity::class.java).get()
        waitFor("the saved ending's screen") { "Latte" in texts(rooms) }
        rooms.view<View>(R.id.btn_one_story).performClick()
        val replay = follow(PlayEndingStoryActivity::class.java).get()
        waitFor("the saved chat") { "One more latte before you close?" in shown(replay) }
    }

    @Test
    fun aSavedEndingListsItsRoomsAndReplaysOne() {
        val play = playFromDetailToEnding(loginAsGuest()).get()
        // the ending's dialog opens the ending book
        play.view<View>(R.id.btn_scenario_end_2_go_ending_book).performClick()
        val activity = follow(TorteTroActivity::class.java).get()
        saveEnding(activity, "Table7")

        activity.view<View>(R.id.btn_play_ending_book).performClick()
        val rooms = follow(PlayEndingActivity::class.java).get()
        val list = rooms.view<RecyclerView>(R.id.list_room)
        // the café's one room, named by its actor, with its last line
        waitFor("the story's room") { "Regular" in texts(list) }
        click(list, "Regular")
        val replay = follow(PlayEndingStoryActivity::class.java)
        assertEquals(1, replay.get().intent.getIntExtra("room_id", -1))
        // the list opens at the room's last lines
        waitFor("the room's saved chat") { "You're kind. I'll tell you why I always sit at table 7." in shown(replay.get()) }
    }

    @Test
    fun aSavedEndingIsReplacedForGold() {
        val main = loginAsGuest()
        val play = playFromDetailToEnding(main)
        play.get().view<View>(R.id.btn_scenario_end_2_go_ending_book).performClick()
        val first = follow(TorteTroActivity::class.java)
        saveEnding(first.get(), "Table7")
        close(first)

        // the book opened again offers Replace on the saved row: named anew and paid, the row holds the new ending
        play.get().view<View>(R.id.btn_scenario_end_2_go_ending_book).performClick()
        val book = follow(TorteTroActivity::class.java).get()
        // the screens under the book are stopped, as on a device: each of them takes the store's results too
        play.pause().stop()
        main.pause().stop()
        waitFor("the saved row") { "Table7" in texts(book) }
        // the save's toast (shown 100 ms after it) is out of the way
        advance(200)
        ShadowToast.reset()
        book.view<View>(R.id.btn_replace_ending_book).performClick()
        click(dialogRoot(), book.getString(R.string.ending_book_replace))
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.edit_name)!!.setText("Latte")
        click(dialogRoot(), book.getString(R.string.all_dialog_button_save))
        waitFor("the replaced ending") { "Latte" in texts(book) && "Table7" !in texts(book) }
        waitFor("the toast") {
            ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.text_contents)?.text.toString() ==
                book.getString(R.string.ending_book_toast_apply_success)
        }
        assertEquals(20 + 1 - 5, synchronized(server.state.lock) { serverUser().gold })
    }

    @Test
    fun aSlotIsBoughtWithGoldAndRefusedWhenGoldIsShort() {
        loginAsGuest()
        playToEnding()
        val activity = openBook().get()
        val buy = activity.getString(R.string.ending_book_info_buy_edit_mode)
        waitFor("two locked slots") { texts(activity).count { it == buy } == 2 }

        click(activity.window.decorView, buy)
        click(dialogRoot(), activity.getString(R.string.all_dialog_button_buy))
        waitFor("the bought slot") { texts(activity).count { it == buy } == 1 }
        val user = serverUser()
        synchronized(server.state.lock) {
            assertEquals(1, user.tortetroPaidSlot)
            assertEquals(20 + 1 - 15, user.gold)
        }

        // the gold left is short of another slot: the shop's gold prompt opens and nothing is bought
        click(activity.window.decorView, buy)
        click(dialogRoot(), activity.getString(R.string.all_dialog_button_buy))
        waitFor("the gold prompt") { activity.getString(R.string.all_dialog_contents_gold_not_enough_title) in dialogTexts() }
        synchronized(server.state.lock) {
            assertEquals(1, user.tortetroPaidSlot)
            assertEquals(20 + 1 - 15, user.gold)
        }
    }

    /** Plays the café story to its ending as the detail and play screens would: activate, start, started, the first option. */
    private fun playToEnding() {
        RequestSender.sendScenarioDetail(CAFE)
        waitFor("the story active") { PlayControl.userId == CAFE }
        RequestSender.sendRoleLike(1, CAFE)
        waitFor("the story started") { synchronized(server.state.lock) { serverUser().progress[CAFE]?.status == "running" } }
        RequestSender.sendRoleDelete(CAFE)
        var ack = ""
        waitFor("the choice") {
            synchronized(server.state.lock) {
                val p = serverUser().progress.getValue(CAFE)
                ack = p.pendingAck
                p.pendingStep == 1
            }
        }
        RequestSender.sendMessageReaction(CAFE, ack, 1, null)
        waitFor("the story's end") { synchronized(server.state.lock) { serverUser().progress.getValue(CAFE).endings.isNotEmpty() } }
    }

    /**
     * Starts the café story from its detail, answers its choice in the café's play screen and waits for the ending's dialog.
     */
    private fun playFromDetailToEnding(main: ActivityController<MainActivity>): ActivityController<PlayActivity> {
        val screen = startStory(storyDetail(CAFE_TITLE, main.get()).get(), CAFE)
        val play = screen.get()
        waitFor("the choice", seconds = 40) { "Sure, on the house." in texts(play.view<View>(R.id.list_select)) }
        click(play.view(R.id.list_select), "Sure, on the house.")
        click(dialogRoot(), play.getString(R.string.play_dialog_gold_select_send))
        waitFor("the chosen option typed into the input") { play.view<TextView>(R.id.text_dummy_input).text.toString() == "Sure, on the house." }
        advance(100)
        play.view<View>(R.id.btn_send).performClick()
        waitFor("the ending's dialog") { "The café goes dark." in texts(play) }
        return screen
    }

    /** The ending book as the play screen's ending opens it. */
    private fun openBook(): ActivityController<TorteTroActivity> {
        val intent = Intent()
            .putExtra("scenario_id", CAFE)
            .putExtra("scenario_title", PlayControl.sessionInfo?.scenarioTitle)
            .putExtra("image", PlayControl.sessionInfo?.scenarioImage)
            .putExtra("role_name", PlayControl.sessionInfo?.roleInfo?.name)
        val book = launch(TorteTroActivity::class.java, intent)
        waitFor("the book's free slot") {
            book.get().getString(R.string.ending_book_info_save_edit_mode) in texts(book.get())
        }
        return book
    }

    /** The texts of a screen; chat lines show their spaces as non-breaking ones. */
    private fun shown(screen: android.app.Activity) = texts(screen).map { it.replace('\u00A0', ' ') }

    private companion object {
        const val CAFE = 103
        const val CAFE_TITLE = "Closing Time at Café Lune"
    }
}
