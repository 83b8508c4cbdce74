package com.jalnelia.picka.ui.feature.tarot.play

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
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
import tarot.TarotSelectUiModel

/**
 * The reading with the chosen master greets from the server's script, takes the reading's gold when
 * the user picks the paid choice, takes the user's own question, sends the user to the card table, and the master
 * reads the cards picked there for the question, answers the user's one more line, and the reading ends.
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
        // the reader asks a question of their own instead of one the master suggests
        val suggested = "What does my ${luna.keywords.first()} hold?"
        waitFor("the suggested questions") { suggested in texts(reading.view<View>(R.id.list_input_select)) }
        send(reading, QUESTION)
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
            drawn.size == luna.positions.size && texts(reading).any { text -> "\"$QUESTION\"" in text && drawn.all { it in text } }
        }
        // one more line to the master, whose answer ends the reading
        waitFor("the reader's turn") { reading.view<View>(R.id.edit_input).isEnabled }
        send(reading, FOLLOW_UP)
        waitFor("the master's answer") { texts(reading).any { "you ask \"$FOLLOW_UP\"" in it } }
        waitFor("the reading's end") { reading.getString(R.string.tarot_play_restart) in texts(reading) }
    }

    /** The master's choices, as the reading's select list shows them, follow each new list, a shorter one too. */
    @Test
    fun theChoiceListShowsTheRowsOfEachNewList() {
        val context = RuntimeEnvironment.getApplication()
        val adapter = SelectAdapter {}
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context); this.adapter = adapter }
        fun shown(choices: List<String>): Int {
            adapter.updateList(choices.mapIndexed { id, text -> TarotSelectUiModel(id, text) })
            val exactly = { size: Int -> View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY) }
            list.measure(exactly(360), exactly(800))
            list.layout(0, 0, 360, 800)
            return list.childCount
        }
        assertEquals(2, shown(listOf(TarotMasterDef.READ, TarotMasterDef.LATER)))
        assertEquals(1, shown(listOf(TarotMasterDef.READ)))
        assertEquals(0, shown(emptyList()))
    }

    /** Types [line] into the [reading]'s input and sends it. */
    private fun send(reading: TarotPlayActivity, line: String) {
        reading.view<EditText>(R.id.edit_input).setText(line)
        reading.view<View>(R.id.btn_send).performClick()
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

    private companion object {
        const val QUESTION = "Will Sam write to me before spring?"
        const val FOLLOW_UP = "And if I write first?"
    }

    /** Delivers an intent that starts the reading again as a device does: to the reading on top when it is single-top. */
    private fun deliver(play: org.robolectric.android.controller.ActivityController<TarotPlayActivity>, intent: Intent) {
        val info = RuntimeEnvironment.getApplication().packageManager
            .getActivityInfo(intent.component!!, 0)
        assertEquals("the reading is single-top", ActivityInfo.LAUNCH_SINGLE_TOP, info.launchMode)
        play.newIntent(intent)
    }
}
