package com.jalnelia.picka.ui.feature.main.story.section.simte

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import action.ActionRouter.ActionType
import app.navigation.Navigator
import com.jalnelia.picka.AppTestRunner
import com.jalnelia.picka.R
import com.jalnelia.picka.jobs.JobSession
import com.jalnelia.picka.ui.feature.media.VideoActivity
import model2.SectionType
import model2.SimteContent
import model2.SimteInfo
import model2.SimteSection
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import state.ChatStateHolder
import tabs.NamedTabIndex

/**
 * Job 24: the Simte list shows its carousel section with the contents it names; a kind of section the info lacks
 * stays hidden. The info comes from come_on_in's simte_info (absent from the stand-in server), so it is published
 * where the login handler puts it.
 */
@RunWith(AppTestRunner::class)
class SimteListActivityTest {
    @Test
    fun simteListShowsItsSections() {
        val contents = (1..3).map { SimteContent(it, "Page $it", "", "https://simte.example/$it", "", "", "") }
        ChatStateHolder.pauseSignal.onNext(
            SimteInfo(NamedTabIndex("Simte", 3), listOf(SimteSection("Picks", SectionType.CAROUSEL, listOf(3, 1))), contents)
        )
        val host = Robolectric.buildActivity(VideoActivity::class.java, Intent()).setup().get()
        Navigator.openRouteWithArg(host, ActionType.SIMTE_LIST, null)
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(SimteListActivity::class.java.name, intent.component?.className)

        val activity = Robolectric.buildActivity(SimteListActivity::class.java, intent).setup().get()
        JobSession.settle(200)
        assertEquals("Picks", activity.findViewById<TextView>(R.id.carousel_simte_title)!!.text.toString())
        assertEquals(2, activity.findViewById<ViewPager2>(R.id.carousel_simte)!!.adapter?.itemCount)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.grid_simte)!!.visibility)
    }
}
