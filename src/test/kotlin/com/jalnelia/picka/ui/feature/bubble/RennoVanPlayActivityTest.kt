package com.jalnelia.picka.ui.feature.bubble

import android.content.Intent
import android.view.View
import android.widget.EditText
import app.bubble.model.RennoVanRoomState
import app.rennovan.repository.RennoVanRepository
import com.jalnelia.picka.AppTestRunner
import com.jalnelia.picka.R
import com.jalnelia.picka.database.PickaDatabaseDiModule
import com.jalnelia.picka.jobs.JobSession
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/**
 * Job 41: in a bubble side-chat waiting for the user's line, the line is confirmed in a popup and sent to the server
 * as bubble/input; the input then waits for the fans. The room is the one PlayActivity's RennoVanLauncher creates
 * (the stand-in server sends no bubble packets, so the room is created here the same way).
 */
@RunWith(AppTestRunner::class)
class RennoVanPlayActivityTest {
    private val session = JobSession()

    @Before
    fun setUp() = session.start()

    @After
    fun tearDown() = session.stop()

    @Test
    fun confirmedLineIsSentAndInputWaitsForFans() {
        session.login()
        val db = PickaDatabaseDiModule().providePlayDatabase(RuntimeEnvironment.getApplication())
        val repository = RennoVanRepository(db.rennoVanRoomDao(), db.rennoVanMessageDao())
        val room = runBlocking {
            repository.createRoom(7, "s1", "ack-b1", 120, 3, System.currentTimeMillis()).also {
                repository.updateRoomState(it.id, RennoVanRoomState.Input)
            }
        }

        val intent = Intent(RuntimeEnvironment.getApplication(), RennoVanPlayActivity::class.java)
            .putExtras(RennoVanPlayActivity.createExtras(room.id))
        val activity = Robolectric.buildActivity(RennoVanPlayActivity::class.java, intent).setup().get()
        val input = activity.findViewById<EditText>(R.id.edit_input)!!
        JobSession.await("input open") { input.isEnabled }

        input.setText("Thanks for watching!")
        activity.findViewById<View>(R.id.btn_send)!!.performClick()
        val popup = ShadowDialog.getLatestDialog()!!
        popup.findViewById<View>(R.id.btn_ok)!!.performClick()

        JobSession.await("bubble/input at the server") { session.received("bubble/input") }
        assertFalse(input.isEnabled)
        assertTrue(input.text.isEmpty())
        db.close()
    }
}
