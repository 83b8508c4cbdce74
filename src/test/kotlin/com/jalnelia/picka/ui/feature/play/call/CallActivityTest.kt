package com.jalnelia.picka.ui.feature.play.call

import android.content.Intent
import android.view.View
import org.robolectric.RuntimeEnvironment
import app.call.model.CallInfo
import com.jalnelia.picka.AppTestRunner
import com.jalnelia.picka.R
import com.jalnelia.picka.jobs.JobSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The face/voice call screen rings; the user accepts (the call plays) or declines (pass_call, screen closes). */
@RunWith(AppTestRunner::class)
class CallActivityTest {
    private val session = JobSession()

    @Before
    fun setUp() = session.start()

    @After
    fun tearDown() = session.stop()

    private fun intent(gold: Int?) = Intent(RuntimeEnvironment.getApplication(), CallActivity::class.java).putExtra(
        "call_info", CallInfo(
            scenarioId = 7, ackId = "a1", roomId = 1, who = "mina", callType = CallInfo.CallType.FACE,
            userScripts = emptyList(), timeout = 60, displayMode = CallInfo.DisplayMode.PORTRAIT,
            file = "https://cdn.example/call.mp4", gold = gold, timestamp = 1L, selectOptionList = emptyList(),
            dialogScriptList = emptyList(), waitingTime = null, waitingSoundFile = null, callee = null,
        )
    )

    @Test
    fun acceptingAFreeCallShowsTheCall() {
        val activity = Robolectric.buildActivity(CallActivity::class.java, intent(null)).setup().get()
        JobSession.await("ringing screen") { activity.supportFragmentManager.findFragmentById(R.id.layout_fragment) is PlayCallFragment }

        activity.findViewById<View>(R.id.btn_ok_call)!!.performClick()

        JobSession.await("call screen") {
            activity.supportFragmentManager.findFragmentById(R.id.layout_fragment) is CallFragment
        }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.player_view)!!.visibility)
    }

    @Test
    fun decliningACallPassesItAndCloses() {
        session.login()
        val activity = Robolectric.buildActivity(CallActivity::class.java, intent(3)).setup().get()
        JobSession.await("ringing screen") { activity.supportFragmentManager.findFragmentById(R.id.layout_fragment) is PlayCallFragment }

        activity.findViewById<View>(R.id.btn_pass_call)!!.performClick()

        JobSession.await("pass_call at the server") { session.received("play/pass_call") }
        assertTrue(activity.isFinishing)
    }
}
