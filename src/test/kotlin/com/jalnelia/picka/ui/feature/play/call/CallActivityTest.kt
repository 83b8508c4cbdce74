package com.jalnelia.picka.ui.feature.play.call

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalnelia.picka.JobTest
import com.jalnelia.picka.R
import com.jalnelia.picka.ui.feature.play.PlayActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * The incoming face call: a played story's face call rings on the call screen; taken for the gold its dialog names,
 * the server takes the gold and the call shows its video; declined, the server notes it as missed in the chat and the
 * story goes on, its next line shown once on the play screen; hung up, the chat notes it as cancelled.
 */
@Config(qualifiers = "w411dp-h2000dp")
class CallActivityTest : JobTest() {

    @Test
    fun aFaceCallTakenForGoldShowsTheCall() {
        val (play, screen) = ringingCall()
        val call = screen.get()
        val gold = synchronized(server.state.lock) { serverUser().gold }

        click(call.window.decorView, call.getString(R.string.all_price_gold, 2))
        click(dialogRoot(), call.getString(R.string.call_dialog_button_call))

        waitFor("the call") { shown(call) is CallFragment }
        assertEquals(gold - 2, synchronized(server.state.lock) { serverUser().gold })
        assertEquals(View.VISIBLE, call.view<View>(R.id.player_view).visibility)

        // played to its end, the call's row stands above the story's next line
        waitFor("the call's end") { call.isFinishing }
        close(screen)
        play.restart().resume()
        assertCallRowAbove(play.get(), "Talk soon, ")
    }

    @Test
    fun aDeclinedCallIsNotedAsMissedAndTheStoryGoesOn() {
        val (play, call) = ringingCall()

        // the story's next line reaches the play screen as it comes back, before the stored note is read: the server
        // answers only between these steps, and the screen resumes behind the line's packet
        synchronized(server.state.lock) {
            call.get().view<View>(R.id.btn_pass_call).performClick()
            waitFor("the call closed") { call.get().isFinishing }
            close(call)
        }
        Thread.sleep(500) // the server notes the missed call
        synchronized(server.state.lock) { advance(16) } // the app stores the note
        Thread.sleep(500) // the server sends the next line
        Handler(Looper.getMainLooper()).post { play.restart().resume() }
        stored(CALLS, call.get().getString(R.string.message_body_type_call_pass))
        stored(CALLS, "Talk soon, Reader.")

        waitFor("the missed call's note") { play.get().findViewById<View>(R.id.text_call_body)?.isShown == true }
        assertEquals(play.get().getString(R.string.chat_play_message_script_call_fake_missed_message), play.get().view<TextView>(R.id.text_call_body).text.toString())
        // the story's next line shows after the call, and each line once
        assertCallRowAbove(play.get(), "Talk soon, ")
        val list = play.get().view<RecyclerView>(R.id.list_message)
        assertEquals(1, texts(list).count { it == "Pick up, I want to show you something!" })
        assertEquals(1, texts(list).count { it.startsWith("Talk soon, ") })
        waitFor("the story's ending") { synchronized(server.state.lock) { serverUser().progress.getValue(CALLS).status } == "ending" }
    }

    @Test
    fun aFaceCallHungUpIsNotedAsCancelled() {
        val (play, screen) = ringingCall()
        val call = screen.get()
        click(call.window.decorView, call.getString(R.string.all_price_gold, 2))
        click(dialogRoot(), call.getString(R.string.call_dialog_button_call))
        waitFor("the call") { shown(call) is CallFragment }

        call.view<View>(R.id.btn_cancel_call).performClick()
        waitFor("the call closed") { call.isFinishing }
        close(screen)
        play.restart().resume()
        // the note reads its words, above the story's next line; a completed call's row (its time, 00:00) may stand above it
        val note = call.getString(R.string.chat_play_message_script_call_fake_canceled_message)
        fun shown() = texts(play.get().view<RecyclerView>(R.id.list_message))
        waitFor("the cancelled call's note and the next line") { note in shown() && shown().any { it.startsWith("Talk soon, ") } }
        assertTrue(shown().indexOf(note) < shown().indexOfFirst { it.startsWith("Talk soon, ") })
    }

    /** A new guest plays the story to its face call, whose screen rings over the play screen until it closes. */
    private fun ringingCall(): Pair<ActivityController<PlayActivity>, ActivityController<CallActivity>> {
        val play = playStory(loginAsGuest(), CALLS)
        val call = follow(CallActivity::class.java)
        play.pause().stop()
        waitFor("the ringing call") { shown(call.get()) is PlayCallFragment }
        return play to call
    }

    private fun shown(call: CallActivity) = call.supportFragmentManager.findFragmentById(R.id.layout_fragment)

    private companion object {
        const val CALLS = 120
    }
}
