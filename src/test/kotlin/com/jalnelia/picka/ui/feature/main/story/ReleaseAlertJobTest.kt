/*
 * Turns on the release alert from a locked early-access story's detail and checks the result in
 * three places: the toast and switch on screen, the server's releaseAlerts for the user, and a
 * WorkManager job found by scenarioWorkId. The notification permission is granted first, then the
 * switch opens a dialog whose right button confirms.
 */
package com.jalnelia.picka.ui.feature.main.story

import android.Manifest
import android.view.View
import android.widget.TextView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.jalnelia.picka.JobTest
import com.jalnelia.picka.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import work.scenarioWorkId
import java.util.concurrent.TimeUnit

/**
 * In the detail of a locked story in early access, opened from the Story tab, the reader turns on the release alert;
 * the server records it and the program confirms it with a toast, and the alert's work waits for the story's release.
 */
class ReleaseAlertJobTest : JobTest() {

    @Test
    fun theReleaseAlertOfALockedStoryIsEnqueued() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val detail = storyDetail("Night Train 404").get()
        waitFor("the story's release alert") { detail.findViewById<View>(R.id.switch_notification)?.isShown == true }

        detail.view<View>(R.id.switch_notification).performClick()
        waitFor("the release alert's dialog") { dialogTexts().isNotEmpty() }
        click(ShadowDialog.getLatestDialog().window!!.decorView, detail.getString(R.string.story_info_early_access_notification_popup_right_button))

        waitFor("the alert's toast") { ShadowToast.showedCustomToast(detail.getString(R.string.story_info_early_access_notification_complete_toast), R.id.text_contents) }
        waitFor("the server to record the alert") { synchronized(server.state.lock) { NIGHT_TRAIN in serverUser().releaseAlerts } }
        // Looks up the work by the id derived from the scenario number, waiting up to 10 seconds
        // for the result; the !! fails if no such work exists.
        val work = WorkManager.getInstance(app).getWorkInfoById(scenarioWorkId(NIGHT_TRAIN)).get(10, TimeUnit.SECONDS)!!
        assertEquals(WorkInfo.State.ENQUEUED, work.state)
        // An initial delay of more than two days means the job waits for the later release instead
        // of running now.
        assertTrue(work.initialDelayMillis > TimeUnit.DAYS.toMillis(2))
        waitFor("the alert switched on and the story shown locked") {
            detail.view<TextView>(R.id.switch_notification).text == detail.getString(R.string.story_info_early_access_notification_on_button) &&
                detail.findViewById<View>(R.id.layout_lock)?.isShown == true
        }
    }

    private companion object {
        /**
         * Night Train 404's scenario number, used both for the server's record and for the work
         * id.
         */
        const val NIGHT_TRAIN = 102
    }
}
