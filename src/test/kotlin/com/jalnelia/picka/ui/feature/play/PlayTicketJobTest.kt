package com.jalnelia.picka.ui.feature.play

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalnelia.picka.JobTest
import com.jalnelia.picka.R
import com.jalnelia.picka.ui.feature.main.MainActivity
import com.jalnelia.picka.ui.feature.shop.inventory.GifticonInventoryAdapter
import com.jalnelia.picka.ui.feature.shop.inventory.InventoryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.server.Step

/**
 * A new guest uses the welcome ticket coupon from the inventory and plays the ticket's story from its detail: the
 * toolbar shows the ticket, the story's gold choice is marked free (in its room reopened from the Chat tab too) and
 * taken for no gold, and the start takes no battery.
 */
// A tall screen (the default is 320x470 dp), as in PlayJobTest: the message list keeps the story's lines in view.
@Config(qualifiers = "w411dp-h2000dp")
class PlayTicketJobTest : JobTest() {

    @Test
    fun theWelcomeTicketMakesItsStorysGoldChoiceAndStartFree() {
        val main = loginAsGuest()
        useWelcomeTicket(main)
        val (gold, battery) = serverUser().let { it.gold to it.battery }
        val first = playStory(main, ROOFTOP)
        val play = first.get()
        val ticket = play.view<TextView>(R.id.btn_ticket)
        waitFor("the ticket in the toolbar") { ticket.isShown && ticket.text.toString() == play.getString(R.string.play_appbar_ticket) }

        sendRoleLine(play, "Yes, that was me. Who is this?")
        val story = server.state.story.scenario(ROOFTOP)!!
        waitFor("the question for a name") {
            "Before I say more, what should I call you?" in texts(play) &&
                synchronized(server.state.lock) { story.steps.getOrNull(serverUser().progress.getValue(ROOFTOP).pendingStep) is Step.Input }
        }
        play.view<TextView>(R.id.edit_input).setText("Ottilie")
        play.view<View>(R.id.btn_send).performClick()

        // the 5-gold option shows the ticket's free mark instead of its price
        waitFor("the choice", seconds = 40) { "I'll bring you a gift." in texts(play.view<View>(R.id.list_select)) }
        assertTrue(play.getString(R.string.ticket_mode_text_free) in texts(play.view<View>(R.id.list_select)))
        // the room reopened from the Chat tab shows it free too, with no price
        close(first)
        main.restart().resume()
        click(main.get().supportFragmentManager.findFragmentByTag("f0")!!.requireView(), "Mina")
        val reopened = follow(PlayActivity::class.java, startedPlay(ROOFTOP)).get()
        waitFor("the choice again") { "I'll bring you a gift." in texts(reopened.view<View>(R.id.list_select)) }
        val options = texts(reopened.view<View>(R.id.list_select))
        assertTrue(options.toString(), reopened.getString(R.string.ticket_mode_text_free) in options && "5" !in options)
        choose(reopened, "I'll bring you a gift.")
        waitFor("the gift's branch") { "A gift? You didn't have to! Now I owe you one." in texts(reopened) }
        waitFor("the ending") { synchronized(server.state.lock) { serverUser().progress.getValue(ROOFTOP).status } == "ending" }
        // the ending's reward is the only gold the story moved, and its start took no battery
        assertEquals(gold + (story.steps.last() as Step.Ending).rewardGold, serverUser().gold)
        assertEquals(battery, serverUser().battery)
    }

    /** The pass frees The Library Key's waits too: its wait shows the free mark and is cut short for no gold. */
    @Test
    fun theWelcomeTicketMakesAWaitFree() {
        val main = loginAsGuest()
        useWelcomeTicket(main)
        val battery = serverUser().battery
        val library = playStory(main, LIBRARY).get()
        sendRoleLine(library, "Show me the locked room!")
        waitFor("the paywall") { "The Library Key" in texts(library.view<View>(R.id.list_message)) }
        library.view<View>(R.id.btn_gold_ticket_continue).performClick()
        click(dialogRoot(), library.getString(R.string.play_dialog_purchase_gold_ticket_confirm))
        val list = library.view<RecyclerView>(R.id.list_message)
        waitFor("the wait's free mark") { library.getString(R.string.ticket_mode_text_free) in texts(list) }
        val paid = serverUser().gold
        val wait = texts(list).first { it.startsWith("Next message in ") }
        assertTrue(wait, Regex("Next message in \\d+ seconds").matches(wait))
        click(list, wait)
        click(dialogRoot(), library.getString(R.string.play_dialog_gold_select_send))
        waitFor("the line after the wait") { "It's a map of the school. Someone drew a route to the rooftop." in texts(list) }
        waitFor("its ending") { synchronized(server.state.lock) { serverUser().progress.getValue(LIBRARY).status } == "ending" }
        assertEquals(paid + (server.state.story.scenario(LIBRARY)!!.steps.last() as Step.Ending).rewardGold, serverUser().gold)
        assertEquals(battery, serverUser().battery)
    }

    /** Uses the welcome ticket coupon from the shop's inventory, as a new guest does, and waits until the server holds the ticket. */
    private fun useWelcomeTicket(main: ActivityController<MainActivity>) {
        val shop = shop(main.get())
        waitFor("the header") { shop.get().findViewById<View>(R.id.btn_gifticon) != null }
        shop.get().view<View>(R.id.btn_gifticon).performClick()
        val inventory = follow(InventoryActivity::class.java)
        var row: View? = null
        waitFor("the ticket coupon") {
            val list = inventory.get().view<RecyclerView>(R.id.list_gifticon)
            row = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
                .filterIsInstance<GifticonInventoryAdapter.GifticonViewHolder>()
                .firstOrNull { it.gifticon.valueType == "ticket" }?.itemView
            row != null
        }
        row!!.performClick()
        val use = inventory.get().getString(R.string.inventory_gifticon_dialog_button_use)
        click(inventory.get().window.decorView, use)
        click(ShadowDialog.getLatestDialog().window!!.decorView, use)
        waitFor("the server's ticket") { serverUser().shop.tickets.isNotEmpty() }
        assertEquals(listOf(ROOFTOP, LIBRARY), serverUser().shop.tickets.single().product.info.scenarios.map { it.id })
        close(inventory)
        close(shop)
    }

    private companion object {
        const val ROOFTOP = 101
        const val LIBRARY = 130
    }
}
