package com.jalnelia.picka.ui.feature.play.code

import android.content.Intent
import android.view.View
import org.robolectric.RuntimeEnvironment
import codeinfo.CodeInfo
import com.jalnelia.picka.AppTestRunner
import com.jalnelia.picka.R
import com.jalnelia.picka.jobs.JobSession
import com.jalnelia.picka.ui.feature.play.PlayActivity
import oneshot.OneShot
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import state.ChatStateHolder

/**
 * A code step shows the "before" image, then the code screen; once the code is accepted the "after" image
 * shows, and confirming it sends play/ok_code and returns to the story.
 * The stand-in server sends no play/req_code nor ok_code_check, so both are published where PlayProcessor puts them.
 */
@RunWith(AppTestRunner::class)
class CodeActivityTest {
    private val session = JobSession()

    @Before
    fun setUp() = session.start()

    @After
    fun tearDown() {
        ChatStateHolder.statusResult.onNext(CodeInfo())
        session.stop()
    }

    private fun shown(activity: CodeActivity) = activity.supportFragmentManager.findFragmentById(R.id.layout_fragment)

    @Test
    fun unlockedCodeShowsTheAfterImageAndReturnsToPlay() {
        session.login()
        val activity = Robolectric.buildActivity(CodeActivity::class.java, Intent()).setup().get()
        ChatStateHolder.statusResult.onNext(
            CodeInfo(CodeInfo.CodeData(7, "ack1", 1, "https://cdn.example/before.png", "https://cdn.example/hint.png", "https://cdn.example/after.png", "1234", 5))
        )
        JobSession.await("before image") { shown(activity) is CodeBeforeFragment }

        shown(activity)!!.requireView().performClick()
        JobSession.await("code screen") { shown(activity) is PlayCodeFragment }

        ChatStateHolder.inviteSignal.onNext(OneShot(true))
        JobSession.await("after image") { shown(activity) is CodeAfterFragment }

        shown(activity)!!.requireView().performClick()
        JobSession.await("ok_code at the server") { session.received("play/ok_code") }
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            ?: shadowOf(activity).nextStartedActivity
        assertEquals(PlayActivity::class.java.name, next?.component?.className)
        assertTrue(activity.isFinishing)
    }
}
