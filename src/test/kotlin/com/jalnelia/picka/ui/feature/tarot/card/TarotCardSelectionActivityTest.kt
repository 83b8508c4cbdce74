package com.jalnelia.picka.ui.feature.tarot.card

import android.view.View
import com.jalnelia.picka.AppTestRunner
import com.jalnelia.picka.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/**
 * Job 71: the card table opens for the number of cards the reading asks for; shuffling covers the table with the
 * shuffle animation, and back leaves. (Picking cards is Compose, beyond what the test libraries here can click.)
 */
@RunWith(AppTestRunner::class)
class TarotCardSelectionActivityTest {
    @Test
    fun shuffleCoversTheTableAndBackLeaves() {
        val intent = TarotCardSelectionActivity.createIntent(RuntimeEnvironment.getApplication(), 3)
        val activity = Robolectric.buildActivity(TarotCardSelectionActivity::class.java, intent).setup().get()
        val overlay = activity.findViewById<View>(R.id.layout_lottie_card_shuffle)!!

        activity.findViewById<View>(R.id.btn_card_shuffle)!!.performClick()
        assertEquals(View.VISIBLE, overlay.visibility)

        activity.findViewById<View>(R.id.btn_back)!!.performClick()
        assertTrue(activity.isFinishing)
    }
}
