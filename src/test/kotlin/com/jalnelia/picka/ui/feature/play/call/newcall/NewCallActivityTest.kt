package com.jalnelia.picka.ui.feature.play.call.newcall

import android.view.View
import com.jalnelia.picka.JobTest
import com.jalnelia.picka.R
import com.jalnelia.picka.ui.feature.play.call.PlayCallFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.Config

/**
 * The actor's and the user's voice calls: a played story's voice call rings on the actor's call screen and, taken,
 * plays its script and offers replies; the server answers the reply picked and the call ends with the story going on,
 * the call's row above the story's next line.
 * A missed call's note in the chat, called back, places the user's own call.
 */
@Config(qualifiers = "w411dp-h2000dp")
class NewCallActivityTest : JobTest() {

    @Test
    fun anActorsCallPlaysItsScriptAndTheServerAnswersTheReply() {
        val main = loginAsGuest()
        val play = playStory(main, VOICE_CALL)
        val call = follow(ActorCallActivity::class.java)
        // the call screen covers the play screen
        play.pause().stop()
        waitFor("the ringing call") { shown(call.get()) is PlayCallFragment }
        call.get().view<View>(R.id.btn_ok_call).performClick()

        val screen = call.get().window.decorView
        waitFor("the call's script") { "The club won the contest!" in texts(screen) }
        click(screen, "That's great!")
        waitFor("the server's answer") { "I knew you'd be happy." in texts(screen) }
        waitFor("the call's end") { call.get().isFinishing }
        waitFor("the story's ending") { synchronized(server.state.lock) { serverUser().progress.getValue(VOICE_CALL).status } == "ending" }

        close(call)
        play.restart().resume()
        assertCallRowAbove(play.get(), "Talk soon, ")
    }

    @Test
    fun aMissedCallCalledBackPlacesTheUsersCall() {
        val main = loginAsGuest()
        val play = playStory(main, CALLBACK)
        var back: View? = null
        waitFor("the missed call's note") { back = play.get().window.decorView.findViewById(R.id.btn_ok_callback); back?.isShown == true }
        back!!.performClick()

        val call = follow(UserCallActivity::class.java).get()
        waitFor("the outgoing call") { shown(call) is NewCallFragment }
        assertEquals("Mina", call.view<android.widget.TextView>(R.id.text_actor_name).text.toString())
        waitFor("the call") { shown(call) is CallFragment }
    }

    private fun shown(call: NewCallActivity) = call.supportFragmentManager.findFragmentById(R.id.layout_fragment)

    private companion object {
        const val VOICE_CALL = 122
        const val CALLBACK = 123
    }
}
