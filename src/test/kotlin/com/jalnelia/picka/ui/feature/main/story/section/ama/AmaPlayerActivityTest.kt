package com.jalnelia.picka.ui.feature.main.story.section.ama

import android.content.Intent
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import action.ActionRouter.ActionType
import actor.AmaContent
import actor.AmaInfo
import actor.AmaType
import app.display.SectionType
import app.navigation.Navigator
import com.jalnelia.picka.AppTestRunner
import com.jalnelia.picka.R
import com.jalnelia.picka.jobs.JobSession
import com.jalnelia.picka.ui.feature.media.VideoActivity
import model.StoryTabSection
import model.StoryTabSectionItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import state.ChatStateHolder

/**
 * Job 23: an AMA route opens the player with that AMA's pages, starting at the first one when nothing was seen;
 * close leaves. The sections come from the story_tab_section_list reply (absent from the stand-in server), so they
 * are published where ScenarioProcessor puts that reply.
 */
@RunWith(AppTestRunner::class)
class AmaPlayerActivityTest {
    @After
    fun tearDown() = ChatStateHolder.sortState.onNext(emptyList())

    @Test
    fun amaRouteShowsItsPagesAndCloses() {
        val contents = (1..3).map { AmaContent(it, "https://cdn.example/ama$it.png", 5_000, 1L) }
        val item = StoryTabSectionItem(1, "Ask Mina", null, ActionType.AMA, "9", null, null, null,
            AmaInfo(9, "mina", "https://cdn.example/mina.png", AmaType.AMA, contents, true), null)
        ChatStateHolder.sortState.onNext(listOf(StoryTabSection(5, SectionType.Ama, "AMA", null, listOf(item), emptyList(), null)))

        val host = Robolectric.buildActivity(VideoActivity::class.java, Intent()).setup().get()
        Navigator.openRouteWithArg(host, ActionType.AMA, "9")
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(AmaPlayerActivity::class.java.name, intent.component?.className)

        val activity = Robolectric.buildActivity(AmaPlayerActivity::class.java, intent).setup().get()
        val pager = activity.findViewById<ViewPager2>(R.id.view_pager_content)!!
        JobSession.await("pages") { pager.adapter?.itemCount == 3 }
        assertEquals(0, pager.currentItem)

        activity.findViewById<View>(R.id.btn_close)!!.performClick()
        assertTrue(activity.isFinishing)
    }
}
