/*
 * A WorkManager task that posts a notification for a companion actor, using the actor name and id
 * packed by createInputData. doWork validates the id, builds a SplashActivity intent that carries
 * the id as companionId, and hands it to showFreeActorNotification. That method builds the
 * notification at once but posts it from a main-thread coroutine after isNotificationAllowedFor
 * approves. The key constants in the companion object link the producer and doWork, so the two
 * must stay in step.
 */
package com.jalnelia.picka.service.worker.notification.companion

import android.Manifest
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.jalnelia.picka.R
import com.jalnelia.picka.ui.feature.splash.SplashActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import notification.NotificationHelper

class PriviZaFreeActorReleaseNotificationWorker(
    context: Context,
    workerParams: WorkerParameters,
) : Worker(context, workerParams) {
    override fun doWork(): Result {
        // A missing name becomes an empty string; the notification is still posted with that empty
        // name in its message.
        val actorName = inputData.getString(NOTIFICATION_DATA_KEY_ACTOR_NAME).orEmpty()
        // A missing key yields the default -1, and takeIf drops anything not positive. So an id of
        // 0 or -1 fails the work and posts nothing.
        val actorId = inputData.getInt(NOTIFICATION_DATA_KEY_ACTOR_ID, -1)
            .takeIf { it > 0 }
            ?: return Result.failure()

        val intent = Intent(applicationContext, SplashActivity::class.java).apply {
            // NEW_TASK with CLEAR_TASK clears any existing task, so SplashActivity starts as its
            // root.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            putExtras(SplashActivity.createRootBundle(companionId = actorId))
        }
        showFreeActorNotification(applicationContext, actorName, intent)
        // Success is returned once the post is scheduled. The permission check and notify run
        // later in the coroutine, so success does not prove a notification appeared.
        return Result.success()
    }

    private fun showFreeActorNotification(
        context: Context,
        actorName: String,
        intent: Intent,
    ) {
        val id = NotificationHelper.playNotificationId
        // FLAG_ONE_SHOT lets a tap fire the intent once, and FLAG_IMMUTABLE keeps its extras
        // fixed.
        val pendingIntent = PendingIntent.getActivity(
            context,
            NotificationHelper.notificationId,
            intent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE,
        )
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // This channel id must match the one isNotificationAllowedFor looks up, or the check tests
        // a different channel.
        val builder = NotificationCompat.Builder(
            context,
            context.getString(R.string.notification_center_channel_notify_ai_companion_free_actor_channel_id),
        )
            .setSmallIcon(R.mipmap.picka_notification_icon)
            .setColor(ContextCompat.getColor(context, R.color.coral200))
            .setContentTitle(context.getString(R.string.ai_companion_detail_notification_chat_ticket_available_free_title))
            .setContentText(
                context.getString(
                    R.string.ai_companion_detail_notification_chat_ticket_available_free_message,
                    actorName,
                ),
            )
        builder.setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setDefaults(-0x1)
            .setContentIntent(pendingIntent)
        // Posted from the main dispatcher, only if notifications are allowed
        CoroutineScope(Dispatchers.Main).launch {
            if (isNotificationAllowedFor(notificationManager, context)) {
                notificationManager.notify(id, builder.build())
            }
        }
    }

    /**
     * Both tests must pass. On API 33 and above the POST_NOTIFICATIONS grant decides; below that
     * the app-wide switch does. If the channel is missing, importance falls back to -1, which is
     * not IMPORTANCE_NONE, so a missing channel counts as activated.
     */
    private fun isNotificationAllowedFor(
        notificationManager: NotificationManager,
        context: Context,
    ): Boolean {
        val permitted = if (Build.VERSION.SDK_INT >= 33) {
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) ==
                PackageManager.PERMISSION_GRANTED
        } else {
            NotificationManagerCompat.from(context).areNotificationsEnabled()
        }
        val channel = notificationManager.getNotificationChannel(
            context.getString(R.string.notification_center_channel_notify_ai_companion_free_actor_channel_id),
        )
        val activated = (channel?.importance ?: -1) != NotificationManager.IMPORTANCE_NONE
        return permitted && activated
    }

    companion object {
        private const val NOTIFICATION_DATA_KEY_ACTOR_NAME = "actor_name"
        private const val NOTIFICATION_DATA_KEY_ACTOR_ID = "actor_id"

        /**
         * Builds the input that doWork reads. An actorId of zero or less makes that run fail.
         */
        fun createInputData(actorId: Int, actorName: String): Data = Data.Builder()
            .putString(NOTIFICATION_DATA_KEY_ACTOR_NAME, actorName)
            .putInt(NOTIFICATION_DATA_KEY_ACTOR_ID, actorId)
            .build()
    }
}
