package com.jalnelia.picka.ui.feature.tarot.play

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import com.jalnelia.picka.JobTest
import com.jalnelia.picka.R
import com.jalnelia.picka.ui.feature.tarot.card.TarotCardSelectionActivity
import com.jalnelia.picka.ui.feature.tarot.market.TarotMarketActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.server.ServerState
import standin.server.TarotData
import standin.server.TarotMasterDef

/**
 * The reading with the chosen master greets from the server's script, takes the reading's gold when
 * the user picks the paid choice, sends the user to the card table, and the master reads the cards picked there.
 * On a phone-sized screen, where the card table shows its deck below the picked-cards row.
 */
@Config(qualifiers = "w360dp-h800dp")
class TarotPlayJobTest : JobTest() {

    @Test
    fun theReadingTakesGoldThenReadsThePickedCards() {
        val market = fromMore(TarotMarketActivity::class.java, R.string.more_highlight_feature_item_tarot_title).get()
        val luna = TarotData.masters.first()
        click(market.window.decorView, luna.master)
        ShadowDialog.getLatestDialog()!!.findViewById<View>(R.id.btn_start)!!.performClick()
        val play = follow(TarotPlayActivity::class.java)
        val reading = play.get()

        waitFor("the master's greeting") { texts(reading).any { it.startsWith("Welcome, ") && luna.master in it } }
        click(reading.view(R.id.list_select), TarotMasterDef.READ)
        // the choice is typed into the input; send takes it once it is typed
        waitFor("the choice typed") { reading.view<View>(R.id.btn_send).isEnabled }
        reading.view<View>(R.id.btn_send).performClick()
        click(ShadowDialog.getLatestDialog()!!.window!!.decorView, reading.getString(R.string.tarot_play_select_popup_ok))

        val left = ServerState.START_GOLD - luna.price
        waitFor("the gold paid") {
            synchronized(server.state.lock) { serverUser().gold } == left &&
                reading.view<TextView>(R.id.btn_gold).text.toString() == left.toString()
        }
        click(reading.view(R.id.btn_card_select), reading.getString(R.string.tarot_play_select_card))
        val table = follow(TarotCardSelectionActivity::class.java).get()

        val cards = table.view<View>(R.id.compose_view_card_selection)
        repeat(luna.positions.size) { picked ->
            waitFor("the cards") { cardNodes(cards).size > picked }
            val card = cardNodes(cards).let { it[it.size - 1 - picked] }
            card.config[SemanticsActions.OnClick].action!!.invoke()
            shadowOf(Looper.getMainLooper()).idle()
        }
        click(cards, table.getString(R.string.tarot_card_selection_complete))
        val back = startedIntent(TarotPlayActivity::class.java)
        deliver(play, back)

        waitFor("the reading of the picked cards", 30) {
            val drawn = synchronized(server.state.lock) { serverUser().tarotReadings[luna.id]?.cards.orEmpty().toList() }
            drawn.size == luna.positions.size && texts(reading).any { text -> drawn.all { it in text } }
        }
    }

    /** The cards of the table: the clickable nodes that show no text. */
    private fun cardNodes(root: View): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            if (node.config.contains(SemanticsActions.OnClick) && !node.config.contains(SemanticsProperties.Text)) out += node
            node.children.forEach(::walk)
        }
        fun find(v: View) {
            if (v is ViewRootForTest) walk(v.semanticsOwner.unmergedRootSemanticsNode)
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))
        }
        find(root.rootView)
        return out
    }

    /** Delivers an intent that starts the reading again as a device does: to the reading on top when it is single-top. */
    private fun deliver(play: org.robolectric.android.controller.ActivityController<TarotPlayActivity>, intent: Intent) {
        val info = RuntimeEnvironment.getApplication().packageManager
            .getActivityInfo(intent.component!!, 0)
        assertEquals("the reading is single-top", ActivityInfo.LAUNCH_SINGLE_TOP, info.launchMode)
        play.newIntent(intent)
    }
}
