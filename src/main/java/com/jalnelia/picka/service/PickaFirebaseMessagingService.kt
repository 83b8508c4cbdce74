/*
 * Turns incoming push messages into system notifications and reports push token changes. An
 * invite-type message is shown from its notification block. Any other message carrying a hash_key
 * goes through handleDataPayload, which saves the key and then picks the tap target. When a
 * session is open and was not manually closed, it reports receipt and asks NotificationHelper for
 * an intent. Otherwise it stores the payload as a NotificationModel and opens SplashActivity. Both
 * routes end in showNotification, which posts on the play channel.
 */
package com.jalnelia.picka.service

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.RemoteMessage
import com.jalnelia.picka.R
import com.jalnelia.picka.preference.auth.Account
import com.jalnelia.picka.ui.feature.splash.SplashActivity
import app.image.ImageLoader
import javax.inject.Inject
import messaging.BaseMessagingService
import model.NotificationModel
import app.net.NetManager
import notification.NotificationHelper
import outbound.RequestSender
import app.tortetro.PushRepository
import app.util.AppUtils

class PickaFirebaseMessagingService : BaseMessagingService() {
    /**
     * Only handleDataPayload reads this field; because it is lateinit, any read before injection
     * throws.
     */
    @Inject
    lateinit var notificationRepository: PushRepository

    /**
     * Messages with an empty data map are ignored, even if they have a notification block. The
     * invite check runs first, so an invite that also has a hash_key never reaches
     * handleDataPayload. Data without either match is dropped.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val data = remoteMessage.data
        if (data.isNotEmpty()) {
            when {
                data["type"] == "invite_1" || data["type"] == "invite_2" -> {
                    showRemoteNotification(remoteMessage)
                }

                data["hash_key"] != null -> {
                    handleDataPayload(data)
                }
            }
        }
    }

    override fun onNewToken(token: String) {
        Account.pushToken = token
        RequestSender.sendPushToken(Account.userId, token)
    }

    private fun handleDataPayload(data: Map<String, String>) {
        // The caller's null check does not carry into this signature, so the key is checked again
        // here.
        val hashKey = data["hash_key"] ?: return
        // The key is saved before the branch, so both the logged-in and stored-for-later routes
        // record it.
        notificationRepository.saveHashKey(hashKey)
        val target = data["target"]
        val type = data["type"]
        val value = data["value"]
        val expiredAtStr = data["expired_at"]

        // resolveIntent can yield null, which the elvis on showNotification turns into an early
        // return.
        val intent = if (NetManager.isLoggedIn() && !NetManager.manualClose) {
            RequestSender.sendPushReceived(hashKey)
            NotificationHelper.resolveIntent(this, target, value, type)
        } else {
            // A payload is stored only when it has a target. A missing value becomes "", and
            // expired_at becomes a Long or null, so "1700" gives 1700L and "abc" gives null.
            if (target != null) {
                notificationRepository.saveNotification(
                    notification = NotificationModel(
                        hashKey = hashKey,
                        target = target,
                        type = type,
                        value = value ?: "",
                        expiredAt = expiredAtStr?.toLongOrNull(),
                        insertedAt = AppUtils.currentTimeMicros()
                    )
                )
            }
            // NEW_TASK is needed because a service has no activity task to launch into; the bundle
            // carries the hash key to the splash screen.
            Intent(this, SplashActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                putExtras(SplashActivity.bundleFor(hashKey))
            }
        }

        val title = data["title"]
        val body = data["body"]
        val imageUrl = data["image"]
        // On a null intent nothing is shown, although the key was already saved and any receipt
        // already sent.
        showNotification(title, body, imageUrl, intent ?: return)
    }

    /**
     * Reads only the remote notification block, not the data map. The intent has no extras, so a
     * tap just opens SplashActivity.
     */
    private fun showRemoteNotification(remoteMessage: RemoteMessage) {
        val intent = Intent(this, SplashActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        val title = remoteMessage.notification?.title
        val body = remoteMessage.notification?.body
        val imageUrl = remoteMessage.notification?.imageUrl.toString()

        showNotification(title, body, imageUrl, intent)
    }

    private fun showNotification(title: String?, body: String?, imageUrl: String?, intent: Intent) {
        val id = NotificationHelper.playNotificationId
        // The PendingIntent request code comes from notificationId and the notification itself
        // uses playNotificationId. FLAG_ONE_SHOT lets the intent fire once, and FLAG_IMMUTABLE
        // stops receivers from changing it.
        val pendingIntent = PendingIntent.getActivity(
            this,
            NotificationHelper.notificationId,
            intent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val builder = NotificationCompat.Builder(this, getString(R.string.notification_center_channel_play_channel_id))
            .setSmallIcon(R.mipmap.picka_notification_icon)
            .setColor(ContextCompat.getColor(this, R.color.coral200))
            .setContentTitle(title)
            .setContentText(body)

        // The image loads synchronously on the calling thread, at no more than 192 pixels. If it
        // yields null, the notification simply has no large icon.
        val bitmap = ImageLoader.loadBitmapSync(this, imageUrl, maxSize = 192)
        if (bitmap != null) {
            builder.setLargeIcon(bitmap)
        }

        builder.setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setDefaults(-0x1)
            .setContentIntent(pendingIntent)

        notificationManager.notify(id, builder.build())
    }
}
