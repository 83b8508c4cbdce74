package com.jalnelia.picka.ui.feature.companion.play

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.jalnelia.picka.JobTest
import com.jalnelia.picka.R
import com.jalnelia.picka.database.PickaDatabaseDiModule
import com.jalnelia.picka.ui.feature.companion.detail.PriviZaDetailActivity
import com.jalnelia.picka.ui.feature.companion.info.PriviZaInfoActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.server.CompanionData
import standin.server.ServerState

/**
 * In the companion chat opened with a bought ticket, the user's line gets the character's answer from the
 * server, shown in the chat and stored in the app's database; near the ticket's end its panel buys the next one, which
 * runs on from that end.
 */
class PriviZaPlayActivityTest : JobTest() {

    @Test
    fun theUsersLineGetsTheCharactersAnswer() {
        val home = fromMore(PriviZaInfoActivity::class.java, R.string.more_highlight_feature_item_ai_companion_title).get()
        // an actor that the detail's job test doesn't buy: the app keeps its purchase list for the whole process
        val actor = CompanionData.actors.last { it.ticketGold <= ServerState.START_GOLD }
        click(home.window.decorView, actor.name)
        val detail = follow(PriviZaDetailActivity::class.java).get()
        click(detail.window.decorView, detail.getString(R.string.ai_companion_detail_chat_ticket_bottom_sheet_go_to_play_purchase_button))
        click(
            ShadowDialog.getLatestDialog()!!.window!!.decorView,
            detail.getString(R.string.ai_companion_detail_chat_ticket_bottom_sheet_purchase_popup_right_button)
        )
        val chat = follow(PriviZaPlayActivity::class.java).get()
        waitFor("the greeting") { actor.greeting in texts(chat) }

        val line = "What grows on the rooftop?"
        chat.view<EditText>(R.id.edit_input).setText(line)
        waitFor("the send button") { chat.view<View>(R.id.btn_send).isEnabled }
        chat.view<View>(R.id.btn_send).performClick()

        waitFor("the answer", 20) { texts(chat).any { "\"$line\"" in it } }
        val db = PickaDatabaseDiModule().providePlayDatabase(RuntimeEnvironment.getApplication())
        val stored = runBlocking { db.priviZaPlayMessageDao().getByRoomId(actor.id) }
        check(stored.any { it.who == actor.id.toString() && "\"$line\"" in it.content }) { "answer not stored: $stored" }
    }

    @Test
    fun theTicketIsExtendedNearItsEnd() {
        val home = fromMore(PriviZaInfoActivity::class.java, R.string.more_highlight_feature_item_ai_companion_title).get()
        // Aria, bought once from the detail and once more from the chat with the gold left
        val actor = CompanionData.actors.single { it.name == "Aria" }
        click(home.window.decorView, actor.name)
        val detail = follow(PriviZaDetailActivity::class.java).get()
        click(detail.window.decorView, detail.getString(R.string.ai_companion_detail_chat_ticket_bottom_sheet_go_to_play_purchase_button))
        // the device's clock moves only as the test moves it, while the server's runs on: put it level with the
        // server's, as a device's is, so that the ticket has begun when the chat reads it
        advance(30_000)
        click(dialogRoot(), detail.getString(R.string.ai_companion_detail_chat_ticket_bottom_sheet_purchase_popup_right_button))
        val chat = follow(PriviZaPlayActivity::class.java).get()
        waitFor("the greeting") { actor.greeting in texts(chat) }

        // the countdown's panel comes up in the ticket's last two minutes
        val period = actor.ticketMinutes * 60_000L
        val nearExpiry = chat.getString(R.string.ai_companion_play_left_time_pannel_ticket_expiration_time_near_title_format, 2)
        advance(period - 180_000)
        waitFor("the near-expiry panel") { nearExpiry in texts(chat) || false.also { advance(5_000) } }
        val gold = synchronized(server.state.lock) { serverUser().gold }
        click(chat.window.decorView, chat.getString(R.string.ai_companion_play_left_time_pannel_ticket_required_purchase_button))
        click(dialogRoot(), chat.getString(R.string.ai_companion_detail_chat_ticket_bottom_sheet_purchase_popup_right_button))

        val success = chat.getString(R.string.ai_companion_play_message_input_purchase_ticket_success_toast)
        waitFor("the purchase toast") {
            ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.text_contents)?.text?.toString() == success
        }
        synchronized(server.state.lock) { assertEquals(gold - actor.ticketGold, serverUser().gold) }
        // the countdown's end moved by the ticket's period: the panel leaves, and is back one period later
        waitFor("the panel to leave") { nearExpiry !in texts(chat) }
        advance(period)
        waitFor("the near-expiry panel one period later") { nearExpiry in texts(chat) }
    }
}
