package com.jalnelia.picka.ui.feature.companion.info

import android.Manifest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.jalnelia.picka.JobTest
import com.jalnelia.picka.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.server.CompanionData

/**
 * The companion home asks the server for the AI actors and lists them, with the free actors of the server's
 * schedule; the alert of an actor free from tomorrow is set there.
 */
class PriviZaInfoJobTest : JobTest() {

    @Test
    fun theHomeListsTheActors() {
        val home = fromMore(PriviZaInfoActivity::class.java, R.string.more_highlight_feature_item_ai_companion_title).get()

        val names = CompanionData.actors.map { it.name }
        waitFor("the actors $names") { texts(home).containsAll(names) }
    }

    @Test
    fun tomorrowsFreeActorsAlertIsSet() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val home = fromMore(PriviZaInfoActivity::class.java, R.string.more_highlight_feature_item_ai_companion_title).get()

        // today's free actor can be talked to now, tomorrow's offers the alert
        val now = home.getString(R.string.ai_companion_free_chat_list_now_available_button)
        val alert = home.getString(R.string.ai_companion_free_chat_list_notification_on_button)
        waitFor("the free actors") { texts(home).containsAll(listOf(now, alert)) }
        click(home.window.decorView, alert)
        waitFor("the alert set") { home.getString(R.string.ai_companion_free_chat_list_notification_cancel_button) in texts(home) }
        val work = WorkManager.getInstance(app).getWorkInfosByTag("PriviZaNotiWorker").get().single()
        assertEquals(WorkInfo.State.ENQUEUED, work.state)
    }
}
