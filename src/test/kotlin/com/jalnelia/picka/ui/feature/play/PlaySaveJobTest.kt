package com.jalnelia.picka.ui.feature.play

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.play.PlayControl
import com.jalnelia.picka.JobTest
import com.jalnelia.picka.R
import com.jalnelia.picka.ui.feature.lorvolin.LorvoLinActivity
import com.jalnelia.picka.ui.feature.shop.ShopActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.server.Step

/**
 * During play, the reader sends the role line the story asks for, the story reaches its first save point and
 * the program saves there; back from the shop, where the answer to the reader's name and the story's choice came,
 * each line shows once, with the options; the serial story's ending menu opens the save screen, which lists that save
 * and loads it.
 */
// A tall screen (the default is 320x470 dp), as in PlayJobTest: the message list keeps the story's lines in view.
@Config(qualifiers = "w411dp-h2000dp")
class PlaySaveJobTest : JobTest() {

    @Test
    fun aSaveMadeDuringPlayIsLoadedFromTheSaveScreen() {
        val play = startStory(storyDetail("The Rooftop Letter").get(), ROOFTOP)

        // the story asks the reader to send the role's line: the program types it into the input
        sendRoleLine(play.get(), "Yes, that was me. Who is this?")
        // the story reaches its first save point; the program answers the server's request with its save
        waitFor("the save at the first save point") {
            synchronized(server.state.lock) { serverUser().progress[ROOFTOP]?.saves?.containsKey("101_s1") == true }
        }

        // the reader sends the name the story asks for and looks at the gold shop from the toolbar at once; the next
        // lines and the story's choice come meanwhile, and back from the shop each line shows once, with the options
        val lines = play.get().view<RecyclerView>(R.id.list_message)
        fun pending() = synchronized(server.state.lock) { server.state.story.scenario(ROOFTOP)!!.steps.getOrNull(serverUser().progress.getValue(ROOFTOP).pendingStep) }
        waitFor("the question for a name") { "Before I say more, what should I call you?" in texts(lines) && pending() is Step.Input }
        play.get().view<TextView>(R.id.edit_input).setText("Ottilie")
        play.get().view<View>(R.id.btn_send).performClick()
        play.get().view<View>(R.id.btn_gold).performClick()
        play.pause().stop()
        val shop = follow(ShopActivity::class.java)
        // the reader stays in the shop until the story's choice reaches the program
        waitFor("the story's choice held by the program") { PlayControl.selectInfo != null }
        stored(ROOFTOP, "So... will you come?")
        shop.get().onBackPressedDispatcher.onBackPressed()
        close(shop)
        play.restart().resume()
        waitFor("the lines that came meanwhile") { "So... will you come?" in texts(lines) }
        for (line in listOf("Before I say more, what should I call you?", "Ottilie", "Ottilie... I like that.", "So... will you come?")) {
            assertEquals(line, 1, texts(lines).count { it == line })
        }

        // the serial story's ending menu leads to the save screen: the save made during play is the card to go back to
        choose(play.get(), "I'll be there.")
        click(play.get().view(R.id.layout_dialog_scenario_end), play.get().getString(R.string.play_dialog_scenario_end_go_lorvolin))
        val saves = follow(LorvoLinActivity::class.java)
        val list = saves.get().view<RecyclerView>(R.id.list_save)
        waitFor("the save made during play") { "The first reply" in texts(list) }
        val card = (0 until list.childCount).map { list.getChildAt(it) }.first { "The first reply" in texts(it) }
        card.findViewById<View>(R.id.btn_time_leap)!!.performClick()
        val go = saves.get().getString(R.string.main_dialog_contents_lorvolin_reinstall_first_save_go)
        waitFor("the load dialog") { go in dialogTexts() }
        click(ShadowDialog.getLatestDialog().window!!.decorView, go)
        waitFor("the save loaded") {
            synchronized(server.state.lock) { "101_s1" in serverUser().progress.getValue(ROOFTOP).loadedSaves }
        }
    }

    private companion object {
        const val ROOFTOP = 101
    }
}
