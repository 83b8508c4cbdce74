package com.jalnelia.picka.ui.feature.main.story

import com.jalnelia.picka.JobTest
import com.jalnelia.picka.R
import com.jalnelia.picka.ui.feature.main.MainActivity
import com.jalnelia.picka.ui.feature.play.PlayActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * In the detail of a locked story in early access, opened from the Story tab, the reader buys its early access with
 * gold: the server takes the gold and the story starts; with too little gold the program offers the gold shop instead.
 */
class EarlyAccessJobTest : JobTest() {

    // A tall screen (the default is 320x470 dp), as in PlayJobTest: the story's first line stays in view above its choice.
    @Config(qualifiers = "w411dp-h2000dp")
    @Test
    fun boughtEarlyAccessTakesItsGoldAndStartsTheStory() {
        val main = loginAsGuest()
        synchronized(server.state.lock) { serverUser().gold = 75 }
        val detail = buyEarlyAccess(main.get())

        waitFor("the purchase toast") { ShadowToast.showedCustomToast(detail.getString(R.string.story_info_early_access_purchase_complete_toast), R.id.text_contents) }
        assertEquals(45, serverUser().gold)
        waitFor("the start button") { detail.getString(R.string.main_register_role) in texts(detail) }
        val started = startedPlay(NIGHT_TRAIN)
        main.pause().stop()
        val play = follow(PlayActivity::class.java, started).get()
        waitFor("the story's first line", seconds = 40) { "11:58 pm. The train does not slow down at your station." in texts(play) }
    }

    @Test
    fun earlyAccessWithTooLittleGoldOffersTheGoldShop() {
        // a new guest's gold is short of the story's 30
        val main = loginAsGuest()
        val gold = serverUser().gold
        val detail = buyEarlyAccess(main.get())

        waitFor("the gold prompt") { detail.getString(R.string.all_dialog_contents_gold_not_enough_title) in dialogTexts() }
        assertEquals(gold, serverUser().gold)
        assertFalse(NIGHT_TRAIN in serverUser().earlyAccessScenarios)
    }

    /** Opens Night Train 404's detail on the [main] screen and buys its early access from the floating button's dialog. */
    private fun buyEarlyAccess(main: MainActivity): StoryDetailActivity {
        val detail = storyDetail("Night Train 404", main).get()
        click(detail.window.decorView, detail.getString(R.string.story_info_early_access_info_button))
        waitFor("the purchase dialog") { detail.getString(R.string.story_info_early_access_purchase_popup_subtitle, 30) in dialogTexts() }
        click(dialogRoot(), detail.getString(R.string.story_info_early_access_purchase_popup_right_button))
        return detail
    }

    private companion object {
        const val NIGHT_TRAIN = 102
    }
}
