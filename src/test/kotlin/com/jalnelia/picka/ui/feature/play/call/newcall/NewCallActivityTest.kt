package com.jalnelia.picka.ui.feature.play.call.newcall

import android.content.Intent
import android.view.View
import app.call.model.CallDialogScript
import app.call.model.CallInfo
import app.call.model.CallSelectOption
import com.jalnelia.picka.AppTestRunner
import com.jalnelia.picka.R
import com.jalnelia.picka.jobs.JobSession
import com.jalnelia.picka.ui.feature.play.call.PlayCallFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/**
 * An actor's voice call rings and, once accepted, shows the call screen with its script; a call placed by
 * the player's character shows the outgoing-call screen at once. (The reply options come when the call audio ends,
 * which needs real media playback.)
 */
@RunWith(AppTestRunner::class)
class NewCallActivityTest {
    private fun call(callee: String?) = CallInfo(
        scenarioId = 7, ackId = "a1", roomId = 1, who = "mina", callType = CallInfo.CallType.VOICE,
        userScripts = emptyList(), timeout = 60, displayMode = CallInfo.DisplayMode.PORTRAIT,
        file = "https://cdn.example/call.mp3", gold = null, timestamp = 1L,
        selectOptionList = listOf(CallSelectOption(1, "I'm here")),
        dialogScriptList = listOf(CallDialogScript(time = 0, who = "mina", message = "Are you awake?")),
        waitingTime = 5, waitingSoundFile = "https://cdn.example/ring.mp3", callee = callee,
    )

    private fun intent(screen: Class<*>, info: CallInfo) = Intent(RuntimeEnvironment.getApplication(), screen).putExtra("call_info", info)

    @Test
    fun actorCallRingsAndAcceptedShowsTheCall() {
        val activity = Robolectric.buildActivity(ActorCallActivity::class.java, intent(ActorCallActivity::class.java, call(null))).setup().get()
        JobSession.await("ringing") { activity.supportFragmentManager.findFragmentById(R.id.layout_fragment) is PlayCallFragment }

        activity.findViewById<View>(R.id.btn_ok_call)!!.performClick()
        JobSession.await("call screen") { activity.supportFragmentManager.findFragmentById(R.id.layout_fragment) is CallFragment }
    }

    @Test
    fun userCallShowsTheOutgoingScreen() {
        val activity = Robolectric.buildActivity(UserCallActivity::class.java, intent(UserCallActivity::class.java, call("jun"))).setup().get()
        JobSession.await("outgoing call") { activity.supportFragmentManager.findFragmentById(R.id.layout_fragment) is NewCallFragment }
        assertTrue(!activity.isFinishing)
    }
}
