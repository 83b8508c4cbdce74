package com.jalnelia.picka.ui.feature.tortetro

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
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

/**
 * After a story's ending the ending book (opened from the ending's dialog) shows the server's slots; the
 * ending is saved into a free slot, a slot is bought with gold (and refused when gold is short), a saved ending is
 * renamed, its screen opens and its chat replays; reached from the play screen's ending, a saved ending lists its
 * story's rooms and a room replays its own chat, and is replaced by a new ending for gold.
 */
class TorteTroJobTest : JobTest() {

    @Test
    fun anEndingIsSavedRenamedAndReplayed() {
        val activity = openBook(playFromDetailToEnding(loginAsGuest())).get()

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
        // the list opens at the last lines: the reader scrolls up to the first
        val lines = replay.view<RecyclerView>(R.id.list_message)
        waitFor("the saved chat") { lines.scrollToPosition(0); "One more latte before you close?" in shown(replay) }
    }

    @Test
    fun aSavedEndingListsItsRoomsAndReplaysOne() {
        val activity = openBook(playFromDetailToEnding(loginAsGuest())).get()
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
        val first = openBook(play)
        saveEnding(first.get(), "Table7")
        close(first)

        // the book opened again offers Replace on the saved row: named anew and paid, the row holds the new ending
        val book = openBook(play).get()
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
        val activity = openBook(playFromDetailToEnding(loginAsGuest())).get()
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

    @Test
    fun anEndingIsSavedIntoTheRowPickedAndRenamedFromItsTitle() {
        val book = openBook(playFromDetailToEnding(loginAsGuest())).get()
        click(book.window.decorView, book.getString(R.string.ending_book_info_buy_edit_mode))
        click(dialogRoot(), book.getString(R.string.all_dialog_button_buy))
        // the second of the two free rows takes the ending; the first stays free
        val list = book.view<RecyclerView>(R.id.list_ending_book)
        waitFor("the bought slot") { list.findViewHolderForAdapterPosition(1) is TorteTroAdapter.EmptyViewHolder }
        click(list.findViewHolderForAdapterPosition(1)!!.itemView, book.getString(R.string.ending_book_info_save_edit_mode))
        click(dialogRoot(), book.getString(R.string.all_dialog_button_save))
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.edit_name)!!.setText("Table7")
        click(dialogRoot(), book.getString(R.string.all_dialog_button_save))
        val rows = { (list.adapter as TorteTroAdapter).currentList.take(2).map { it?.torteTro?.title.orEmpty() } }
        waitFor("the ending in the second row") { rows() == listOf("", "Table7") }
        // renaming starts from its title
        advance(16)
        book.view<View>(R.id.btn_edit_title).performClick()
        assertEquals("Table7", ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.edit_name)!!.text.toString())
    }

    /**
     * Starts the café story from its detail, answers its choice in the café's play screen and waits for the ending's dialog.
     */
    private fun playFromDetailToEnding(main: ActivityController<MainActivity>): ActivityController<PlayActivity> {
        val screen = startStory(storyDetail(CAFE_TITLE, main.get()).get(), CAFE)
        val play = screen.get()
        choose(play, "Sure, on the house.")
        waitFor("the ending's dialog") { "The café goes dark." in texts(play) }
        // the ending book keeps the chat as the program stored it
        stored(CAFE, "You're kind. I'll tell you why I always sit at table 7.")
        return screen
    }

    /** The ending book, opened from the [play] screen's ending dialog. */
    private fun openBook(play: ActivityController<PlayActivity>): ActivityController<TorteTroActivity> {
        play.get().view<View>(R.id.btn_scenario_end_2_go_ending_book).performClick()
        return follow(TorteTroActivity::class.java)
    }

    /** The texts of a screen; chat lines show their spaces as non-breaking ones. */
    private fun shown(screen: android.app.Activity) = texts(screen).map { it.replace('\u00A0', ' ') }

    private companion object {
        const val CAFE = 103
        const val CAFE_TITLE = "Closing Time at Café Lune"
    }
}
