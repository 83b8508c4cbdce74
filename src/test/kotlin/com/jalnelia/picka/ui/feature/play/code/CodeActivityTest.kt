package com.jalnelia.picka.ui.feature.play.code

import com.jalnelia.picka.JobTest
import com.jalnelia.picka.R
import com.jalnelia.picka.ui.feature.play.PlayActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.Config

/**
 * The code step: a played story's code step takes the play screen to the code screen ("before" image, then the code's
 * hint and price); unlocked for the gold it names, the server takes the gold, the "after" image shows, and confirming
 * it takes the user back to the story, which goes on.
 */
@Config(qualifiers = "w411dp-h2000dp")
class CodeActivityTest : JobTest() {

    @Test
    fun aCodeUnlockedForGoldShowsTheAfterImageAndTheStoryGoesOn() {
        val main = loginAsGuest()
        val play = playStory(main, CODE)
        val code = follow(CodeActivity::class.java).get()
        // the play screen finished itself for the code screen
        close(play)
        waitFor("the before image") { shown(code) is CodeBeforeFragment }
        shown(code)!!.requireView().performClick()
        waitFor("the code screen") { shown(code) is PlayCodeFragment }
        val gold = synchronized(server.state.lock) { serverUser().gold }

        click(code.window.decorView, code.getString(R.string.code_gold, 3))
        click(dialogRoot(), code.getString(R.string.all_dialog_button_ok))

        waitFor("the after image") { shown(code) is CodeAfterFragment }
        assertEquals(gold - 3, synchronized(server.state.lock) { serverUser().gold })
        shown(code)!!.requireView().performClick()
        val next = follow(PlayActivity::class.java, startedPlay(CODE)).get()
        waitFor("the story going on") { "You're in. Don't show anyone." in texts(next) }
    }

    private fun shown(code: CodeActivity) = code.supportFragmentManager.findFragmentById(R.id.layout_fragment)

    private companion object {
        const val CODE = 121
    }
}
