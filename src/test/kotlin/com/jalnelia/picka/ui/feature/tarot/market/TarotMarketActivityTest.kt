package com.jalnelia.picka.ui.feature.tarot.market

import android.content.Intent
import android.view.View
import action.ActionRouter.ActionType
import app.navigation.Navigator
import com.jalnelia.picka.AppTestRunner
import com.jalnelia.picka.R
import com.jalnelia.picka.jobs.JobSession
import com.jalnelia.picka.ui.feature.media.VideoActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Job 69: the tarot market opens from its route and asks the server for the tarot masters (tarot/req_tarot_list);
 * until they arrive the skeleton shows. (The stand-in server has no tarot list reply.)
 */
@RunWith(AppTestRunner::class)
class TarotMarketActivityTest {
    private val session = JobSession()

    @Before
    fun setUp() = session.start()

    @After
    fun tearDown() = session.stop()

    @Test
    fun marketAsksForTheMasters() {
        session.login()
        val host = Robolectric.buildActivity(VideoActivity::class.java, Intent()).setup().get()
        Navigator.openRouteWithArg(host, ActionType.TAROT_MARKET, null)
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(TarotMarketActivity::class.java.name, intent.component?.className)

        val activity = Robolectric.buildActivity(TarotMarketActivity::class.java, intent).setup().get()
        JobSession.await("req_tarot_list at the server") { session.received("tarot/req_tarot_list") }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.layout_skeleton)!!.visibility)

        activity.findViewById<View>(R.id.btn_back)!!.performClick()
        assertTrue(activity.isFinishing)
    }
}
