package com.jalnelia.picka.ui.feature.companion.play

import android.view.View
import android.widget.EditText
import com.jalnelia.picka.JobTest
import com.jalnelia.picka.R
import com.jalnelia.picka.database.PickaDatabaseDiModule
import com.jalnelia.picka.ui.feature.companion.detail.PriviZaDetailActivity
import com.jalnelia.picka.ui.feature.companion.info.PriviZaInfoActivity
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import standin.server.CompanionData
import standin.server.ServerState

/**
 * In the companion chat opened with a bought ticket, the user's line gets the character's answer from the
 * server, shown in the chat and stored in the app's database.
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
}
