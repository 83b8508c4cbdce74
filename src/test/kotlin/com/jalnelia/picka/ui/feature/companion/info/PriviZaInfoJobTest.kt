package com.jalnelia.picka.ui.feature.companion.info

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.app.job.JobParameters
import android.app.job.JobScheduler
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.background.systemjob.SystemJobService
import com.jalnelia.picka.JobTest
import com.jalnelia.picka.R
import com.jalnelia.picka.ui.feature.companion.detail.PriviZaDetailActivity
import com.jalnelia.picka.ui.feature.main.MainActivity
import com.jalnelia.picka.ui.feature.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.server.CompanionData

/**
 * The companion home asks the server for the AI actors and lists them, with the free actors of the server's
 * schedule; the alert of an actor free from tomorrow is set there (and can be turned off and on again), and its
 * notification opens that actor.
 */
class PriviZaInfoJobTest : JobTest() {

    @Test
    fun theHomeListsTheActors() {
        val home = fromMore(PriviZaInfoActivity::class.java, R.string.more_highlight_feature_item_ai_companion_title).get()

        val names = CompanionData.actors.map { it.name }
        waitFor("the actors $names") { texts(home).containsAll(names) }
    }

    @Test
    fun tomorrowsFreeActorsAlertIsSetAndItsNotificationOpensTheActor() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val main = loginAsGuest()
        val screen = fromMore(PriviZaInfoActivity::class.java, R.string.more_highlight_feature_item_ai_companion_title, main)
        val home = screen.get()

        // today's free actor can be talked to now, tomorrow's offers the alert
        val now = home.getString(R.string.ai_companion_free_chat_list_now_available_button)
        val alert = home.getString(R.string.ai_companion_free_chat_list_notification_on_button)
        val cancel = home.getString(R.string.ai_companion_free_chat_list_notification_cancel_button)
        fun work() = WorkManager.getInstance(app).getWorkInfosByTag("PriviZaNotiWorker").get().single()
        waitFor("the free actors") { texts(home).containsAll(listOf(now, alert)) }
        click(home.window.decorView, alert)
        waitFor("the alert set") { cancel in texts(home) }
        assertEquals(WorkInfo.State.ENQUEUED, work().state)
        // turned off, and on again
        click(home.window.decorView, cancel)
        waitFor("the alert off") { alert in texts(home) && work().state == WorkInfo.State.CANCELLED }
        click(home.window.decorView, alert)
        waitFor("the alert set again") { cancel in texts(home) && work().state == WorkInfo.State.ENQUEUED }

        // the app closed; the program posts the alert's notification at its time, and the user taps it
        close(screen)
        close(main)
        // at the alert's time the system starts the job that WorkManager scheduled for it
        val job = app.getSystemService(JobScheduler::class.java)!!.allPendingJobs.single()
        Robolectric.buildService(SystemJobService::class.java).create().get()
            .onStartJob(JobParameters(null, null, job.id, job.extras, job.transientExtras, null, 0, false, false, false, null, null, null))
        val manager = app.getSystemService(NotificationManager::class.java)!!
        val title = app.getString(R.string.ai_companion_detail_notification_chat_ticket_available_free_title)
        var posted: Notification? = null
        waitFor("the alert's notification") {
            posted = shadowOf(manager).allNotifications.firstOrNull { it.extras.getCharSequence(Notification.EXTRA_TITLE)?.toString() == title }
            posted != null
        }
        posted!!.contentIntent.send()
        follow(SplashActivity::class.java)
        advance(5_000)
        follow(MainActivity::class.java)
        follow(PriviZaInfoActivity::class.java)
        val actor = CompanionData.actors.first { it.id == CompanionData.freeActors.first { f -> f.fromDay == 1 }.actorId }
        val detail = follow(PriviZaDetailActivity::class.java).get()
        assertEquals(actor.id, detail.intent.getIntExtra("root_companion_id", -1))
        waitFor("the actor ${actor.name}") { actor.name in texts(detail) }
    }
}
