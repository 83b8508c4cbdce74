package com.jalnelia.picka.ui.feature.companion.play

import android.content.Intent
import android.view.View
import android.widget.EditText
import com.jalnelia.picka.AppTestRunner
import com.jalnelia.picka.R
import com.jalnelia.picka.jobs.JobSession
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/**
 * Job 74: in a companion chat room (opened from the companion home's room list), a typed line is sent to the
 * server as ai_character_talk/user_say. (The stand-in server sends no AI reply.)
 */
@RunWith(AppTestRunner::class)
class PriviZaPlayActivityTest {
    private val session = JobSession()

    @Before
    fun setUp() = session.start()

    @After
    fun tearDown() = session.stop()

    @Test
    fun typedLineGoesToTheServerAsUserSay() {
        session.login()
        val intent = Intent(RuntimeEnvironment.getApplication(), PriviZaPlayActivity::class.java)
            .putExtras(PriviZaPlayActivity.createArgs(5, 3))
        val activity = Robolectric.buildActivity(PriviZaPlayActivity::class.java, intent).setup().get()
        JobSession.settle(500)

        activity.findViewById<EditText>(R.id.edit_input)!!.setText("Hello there")
        activity.findViewById<View>(R.id.btn_send)!!.performClick()

        JobSession.await("user_say at the server") { session.received("ai_character_talk/user_say") }
    }
}
