package com.jalnelia.picka.ui.feature.companion.detail

import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.jalnelia.picka.JobTest
import com.jalnelia.picka.R
import com.jalnelia.picka.ui.feature.companion.info.PriviZaInfoActivity
import com.jalnelia.picka.ui.feature.companion.info.PriviZaInfoViewModel
import com.jalnelia.picka.ui.feature.companion.play.PriviZaPlayActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.server.CompanionActorDef
import standin.server.CompanionData
import standin.server.ServerState

/**
 * The actor detail sells a talk ticket for the actor's gold and opens the chat; with too little gold the
 * purchase is refused with the not-enough-gold dialog and nothing is paid; the actor free today is talked to for free;
 * a locked actor's ticket is refused until the ending of the story its unlock description names opens the actor.
 */
class PriviZaDetailJobTest : JobTest() {

    @Test
    fun aTicketIsBoughtWithGoldAndRefusedWhenGoldIsShort() {
        val home = fromMore(PriviZaInfoActivity::class.java, R.string.more_highlight_feature_item_ai_companion_title)

        // This actor's price is above START_GOLD, so the starting balance cannot pay for it.
        val dear = CompanionData.actors.first { it.ticketGold > ServerState.START_GOLD }
        val detail = buyTicket(home.get(), dear)
        val notEnough = detail.getString(R.string.all_dialog_contents_gold_not_enough_title)
        waitFor("the not-enough-gold dialog") { notEnough in dialogTexts() }
        // Unchanged gold and no ticket show that the refusal came before any charge.
        synchronized(server.state.lock) {
            assertEquals(ServerState.START_GOLD, serverUser().gold)
            assertTrue(serverUser().talkTickets.isEmpty())
        }
        // The refusal dialog must be dismissed so that the next buyTicket finds its own purchase
        // popup as the latest dialog.
        ShadowDialog.getLatestDialog()!!.dismiss()

        val cheap = CompanionData.actors.first { it.ticketGold <= ServerState.START_GOLD }
        buyTicket(home.get(), cheap)
        val chat = startedIntent(PriviZaPlayActivity::class.java)
        assertEquals(cheap.id, chat.getIntExtra("companion_id", -1))
        synchronized(server.state.lock) {
            // The balance falls by exactly one ticket price, and exactly one ticket is recorded,
            // for the cheap actor.
            assertEquals(ServerState.START_GOLD - cheap.ticketGold, serverUser().gold)
            assertEquals(listOf(cheap.id), serverUser().talkTickets.map { it.actorId })
        }
    }

    @Test
    fun todaysFreeActorIsTalkedToForFree() {
        val home = fromMore(PriviZaInfoActivity::class.java, R.string.more_highlight_feature_item_ai_companion_title)

        // fromDay == 0 picks the schedule entry that is free today. Its actorId is looked up in
        // the actor definitions, and !! fails the test if none matches.
        val free = CompanionData.actor(CompanionData.freeActors.first { it.fromDay == 0 }.actorId)!!
        val detail = buyTicket(home.get(), free)
        // its story reads "<scale> ∙ <genre>" as the server's data gives them
        val tags = listOf(R.string.scenario_scale_type_short, R.string.scenario_main_genre_mystery).map(detail::getString)
        assertTrue(tags.joinToString(" ∙ ") in texts(detail))
        assertEquals(free.id, startedIntent(PriviZaPlayActivity::class.java).getIntExtra("companion_id", -1))
        synchronized(server.state.lock) {
            // A free ticket leaves gold at START_GOLD and records exactly one ticket, marked free.
            assertEquals(ServerState.START_GOLD, serverUser().gold)
            assertEquals(listOf(true), serverUser().talkTickets.map { it.isFree })
        }
    }

    @Test
    fun aLockedActorOpensAtTheEndingOfItsStory() {
        val main = loginAsGuest()
        // single() also asserts that exactly one actor has an unlock scenario.
        val locked = CompanionData.actors.single { it.unlockScenarioId != null }
        val home = fromMore(PriviZaInfoActivity::class.java, R.string.more_highlight_feature_item_ai_companion_title, main)
        // the home's list draws the actor under a lock, from its state that holds the unlock description
        fun shown(home: PriviZaInfoActivity) =
            ViewModelProvider(home)[PriviZaInfoViewModel::class.java].getActorSummaryPair().value?.second?.find { it.id == locked.id }
        // shown() returns null until the view model's pair is loaded, so the wait polls until the
        // summary carries both the lock flag and the server's unlock description.
        waitFor("${locked.name} locked on the home") { shown(home.get())?.run { this.locked && unlockDescription == locked.unlockDescription } == true }

        // its detail tells how to unlock it and refuses the ticket
        click(home.get().window.decorView, locked.name)
        val detail = follow(PriviZaDetailActivity::class.java)
        waitFor("the unlock description") { locked.unlockDescription in texts(detail.get()) }
        // This tries to buy the locked actor's ticket; the toast and the empty ticket list show it
        // was refused.
        click(detail.get().window.decorView, detail.get().getString(R.string.ai_companion_detail_chat_ticket_bottom_sheet_go_to_play_purchase_button))
        waitFor("the unavailable-ticket toast") {
            toast() == detail.get().getString(R.string.ai_companion_detail_chat_ticket_bottom_sheet_unavailable_ticket_toast)
        }
        synchronized(server.state.lock) { assertTrue(serverUser().talkTickets.isEmpty()) }
        close(detail)
        close(home)

        // the story's ending opens the actor
        val play = playStory(main, locked.unlockScenarioId!!)
        // Choosing this line plays the story on to the ending that unlocks the actor.
        choose(play.get(), "Sure, on the house.")
        waitFor("the unlock toast") { toast() == play.get().getString(R.string.ai_companion_ai_character_unlocked_notify_toast) }
        close(play)
        // The main screen is restarted and resumed before the home is opened from it again.
        main.restart().resume()
        val reopened = fromMore(PriviZaInfoActivity::class.java, R.string.more_highlight_feature_item_ai_companion_title, main).get()
        waitFor("${locked.name} open on the home") { shown(reopened)?.locked == false }
        // The balance is taken just before buying, so that the check below measures only this
        // ticket's cost.
        val gold = synchronized(server.state.lock) { serverUser().gold }
        val open = buyTicket(reopened, locked)
        // Once the actor is open, its detail no longer shows the unlock description.
        assertFalse(locked.unlockDescription in texts(open))
        assertEquals(locked.id, startedIntent(PriviZaPlayActivity::class.java).getIntExtra("companion_id", -1))
        synchronized(server.state.lock) {
            assertEquals(gold - locked.ticketGold, serverUser().gold)
            assertEquals(listOf(locked.id), serverUser().talkTickets.map { it.actorId })
        }
    }

    /**
     * Reads the text of the latest toast's text_contents view. It is null if there is no toast or
     * no such view.
     */
    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.text_contents)?.text?.toString()

    /** Opens the actor's detail from the home and confirms the ticket purchase. */
    private fun buyTicket(home: PriviZaInfoActivity, actor: CompanionActorDef): PriviZaDetailActivity {
        click(home.window.decorView, actor.name)
        val detail = follow(PriviZaDetailActivity::class.java).get()
        // Waiting for the description ensures that the detail has loaded this actor before its
        // purchase button is clicked.
        waitFor("${actor.name}'s detail") { actor.description in texts(detail) }
        click(detail.window.decorView, detail.getString(R.string.ai_companion_detail_chat_ticket_bottom_sheet_go_to_play_purchase_button))
        // The purchase popup is the latest dialog, and its decor view is searched for the confirm
        // button's text.
        click(
            ShadowDialog.getLatestDialog()!!.window!!.decorView,
            detail.getString(R.string.ai_companion_detail_chat_ticket_bottom_sheet_purchase_popup_right_button)
        )
        // The detail is returned even when the purchase is refused, so callers can check its
        // dialogs and texts.
        return detail
    }
}
