/*
 * Opens the tarot market from the More screen, waits for both masters' names from TarotData, picks
 * the last one and starts it from its dialog. It then checks the TarotPlayActivity intent's extras
 * and that the server recorded a started reading.
 */
package com.jalnelia.picka.ui.feature.tarot.market

import android.view.View
import com.jalnelia.picka.JobTest
import com.jalnelia.picka.R
import com.jalnelia.picka.ui.feature.tarot.play.TarotPlayActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import standin.server.TarotData

/** The tarot market lists the server's masters and starts a reading with the one the user picks. */
class TarotMarketActivityTest : JobTest() {

    @Test
    fun theMarketListsTheMastersAndOpensTheChosenOnesReading() {
        val market = fromMore(TarotMarketActivity::class.java, R.string.more_highlight_feature_item_tarot_title).get()

        val names = TarotData.masters.map { it.master }
        // Two masters means last() is not the first one, so the pick is a real choice.
        assertEquals(2, names.size)
        waitFor("both masters") { texts(market).containsAll(names) }
        val chosen = TarotData.masters.last()
        click(market.window.decorView, chosen.master)
        ShadowDialog.getLatestDialog()!!.findViewById<View>(R.id.btn_start)!!.performClick()

        val reading = startedIntent(TarotPlayActivity::class.java)
        assertEquals(chosen.master, reading.getStringExtra("EXTRA_TAROT_MASTER_NAME"))
        assertEquals(chosen.id, reading.getIntExtra("EXTRA_TAROT_MASTER_ID", -1))
        // The server's reading for the chosen id is read under its lock.
        assertEquals("started", synchronized(server.state.lock) { serverUser().tarotReadings[chosen.id]?.status })
    }
}
