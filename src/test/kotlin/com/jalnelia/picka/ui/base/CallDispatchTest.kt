package com.jalnelia.picka.ui.base

import android.content.Intent
import app.call.model.CallDialogScript
import app.call.model.CallInfo
import com.jalnelia.picka.AppTestRunner
import com.jalnelia.picka.ui.feature.media.VideoActivity
import com.jalnelia.picka.ui.feature.play.call.CallActivity
import com.jalnelia.picka.ui.feature.play.call.newcall.ActorCallActivity
import com.jalnelia.picka.ui.feature.play.call.newcall.UserCallActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** An incoming call opens the call screen its fields name, carrying the CallInfo as "call_info". */
@RunWith(AppTestRunner::class)
class CallDispatchTest {
    private fun call(type: CallInfo.CallType, script: Boolean, callee: String?) = CallInfo(
        scenarioId = 7, ackId = "a1", roomId = 1, who = "mina", callType = type, userScripts = emptyList(),
        timeout = 15, displayMode = CallInfo.DisplayMode.PORTRAIT, file = "https://cdn.example/call.mp4", gold = null,
        timestamp = 1L, selectOptionList = emptyList(),
        dialogScriptList = if (script) listOf(CallDialogScript(time = 1, who = "mina", message = "hi")) else emptyList(),
        waitingTime = null, waitingSoundFile = null, callee = callee,
    )

    @Test
    fun incomingCallOpensTheScreenItsFieldsName() {
        val host = Robolectric.buildActivity(VideoActivity::class.java, Intent()).setup().get()
        val cases = listOf(
            call(CallInfo.CallType.VOICE, script = true, callee = "user") to UserCallActivity::class.java,
            call(CallInfo.CallType.FACE, script = true, callee = null) to CallActivity::class.java,
            call(CallInfo.CallType.VOICE, script = false, callee = "") to CallActivity::class.java,
            call(CallInfo.CallType.VOICE, script = true, callee = null) to ActorCallActivity::class.java,
        )
        for ((info, screen) in cases) {
            host.startCallActivity(info)
            val started = shadowOf(host).nextStartedActivity
            assertEquals(screen.name, started.component?.className)
            assertEquals(info, started.getSerializableExtra("call_info"))
        }
    }
}
