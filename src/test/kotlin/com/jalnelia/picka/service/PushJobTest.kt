package com.jalnelia.picka.service

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import com.jalnelia.picka.JobTest
import com.jalnelia.picka.ui.feature.main.MainActivity
import com.jalnelia.picka.ui.feature.main.story.StoryDetailActivity
import com.jalnelia.picka.ui.feature.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import io.reactivex.rxjava3.schedulers.Schedulers
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A data push with a hash key is acknowledged by the server; a stored push opens its screen; an invite push opens the app. */
class PushJobTest : JobTest() {

    private fun storyPush(hashKey: String) = RemoteMessage.Builder("picka@fcm")
        .setData(mapOf("hash_key" to hashKey, "target" to "story", "value" to "1", "title" to "New story", "body" to "Read it"))
        .build()

    @Test
    fun aPushsHashKeyIsDeletedAfterTheServersAnswer() {
        loginAsGuest()
        val service = Robolectric.buildService(PickaFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(storyPush("hk-86"))

        waitFor("the server to get the receipt") { synchronized(server.state.lock) { "hk-86" in serverUser().receivedPushes } }
        waitFor("the hash key to be deleted") { service.notificationRepository.getAllHashKeys().subscribeOn(Schedulers.io()).blockingGet().isEmpty() }
    }

    @Test
    fun anInvitePushsNotificationOpensTheApp() {
        loginAsGuest()
        val service = Robolectric.buildService(PickaFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("picka@fcm")
            .setData(mapOf("type" to "invite_1", "gcm.n.e" to "1", "gcm.n.title" to "Join me", "gcm.n.body" to "A friend invites you"))
            .build())
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val push = shadowOf(manager).allNotifications.single { it.extras.getCharSequence(Notification.EXTRA_TITLE)?.toString() == "Join me" }
        assertEquals(SplashActivity::class.java.name, shadowOf(push.contentIntent).savedIntent.component?.className)
    }

    @Test
    fun aStoredPushOpensItsScreenAfterSplashAndMain() {
        // the app closed: the push is stored and its notification opens the splash screen
        val first = loginAsGuest()
        // the main screen's own look-up of stored pushes (500 ms after it is ready) is done before it closes
        advance(1000)
        close(first)
        val service = Robolectric.buildService(PickaFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(storyPush("hk-87"))
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // the first-run tutorial's message also came as a notification; the push's is the one with its title
        val push = shadowOf(manager).allNotifications.single { it.extras.getCharSequence(Notification.EXTRA_TITLE)?.toString() == "New story" }
        val tap = shadowOf(push.contentIntent).savedIntent
        waitFor("the push to be stored") { service.notificationRepository.getAllNotifications().subscribeOn(Schedulers.io()).blockingGet().isNotEmpty() }

        launch(SplashActivity::class.java, tap)
        follow(MainActivity::class.java)
        val story = startedIntent(StoryDetailActivity::class.java)
        assertEquals(1, story.getIntExtra("root_scenario_id", -1))
    }
}
