/*
 * A WorkManager task that posts a notification for a scenario release and logs an analytics event.
 * It uses the title and scenario id packed by createInputData. doWork validates both, builds a
 * SplashActivity intent carrying scenarioId, and hands it to showScenarioNotification. That method
 * posts from a main-thread coroutine only after isNotificationAllowedFor approves. The key
 * constants link createInputData to doWork.
 */
package com.jalnelia.picka.service.worker.notification.scenario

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
import analytics.AnalyticsLogger
import com.jalnelia.picka.R
import com.jalnelia.picka.ui.feature.splash.SplashActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import notification.NotificationHelper

class ScenarioReleaseNotificationWorker(
    context: Context,
    workerParams: WorkerParameters,
) : Worker(context, workerParams) {
    override fun doWork(): Result {
        // Unlike the title text, a missing title fails the work before the id is read; an empty
        // title still passes.
        val title = inputData.getString(NOTIFICATION_DATA_KEY_TITLE) ?: return Result.failure()
        // The default -1 and the takeIf filter turn a missing, zero or negative id into failure,
        // so an id of 0 posts nothing and logs nothing.
        val scenarioId = inputData.getInt(NOTIFICATION_DATA_KEY_SCENARIO_ID, -1)
            .takeIf { it > 0 }
            ?: return Result.failure()

        val intent = Intent(applicationContext, SplashActivity::class.java).apply {
            // CLEAR_TASK with NEW_TASK makes SplashActivity the root of a fresh task.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            putExtras(SplashActivity.createRootBundle(scenarioId = scenarioId))
        }
        showScenarioNotification(applicationContext, title, intent)
        // The event is logged right after scheduling, before the coroutine checks permission. So
        // it is recorded even when the notification is later suppressed.
        AnalyticsLogger.logGetAlarmEarlyaccessApp(scenarioId = scenarioId)

        return Result.success()
    }

    private fun showScenarioNotification(
        context: Context,
        title: String,
        intent: Intent,
    ) {
        val id = NotificationHelper.playNotificationId
        val pendingIntent = PendingIntent.getActivity(
            context,
            NotificationHelper.notificationId,
            intent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE,
        )
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The channel id here must match the lookup in isNotificationAllowedFor.
        val builder = NotificationCompat.Builder(
            context,
            context.getString(R.string.notification_center_channel_content_release_channel_id),
        )
            .setSmallIcon(R.mipmap.picka_notification_icon)
            .setColor(ContextCompat.getColor(context, R.color.coral200))
            .setContentTitle(title)
            .setContentText(context.getString(R.string.story_info_early_access_release_confirm_notification_description))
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
     * Permission comes from POST_NOTIFICATIONS on API 33 and above, otherwise from the app-wide
     * switch. A missing channel yields -1, which differs from IMPORTANCE_NONE, so only an
     * explicitly disabled channel blocks posting.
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
            context.getString(R.string.notification_center_channel_content_release_channel_id),
        )
        val activated = (channel?.importance ?: -1) != NotificationManager.IMPORTANCE_NONE
        return permitted && activated
    }

    companion object {
        private const val NOTIFICATION_DATA_KEY_TITLE = "title"
        private const val NOTIFICATION_DATA_KEY_SCENARIO_ID = "scenario_id"

        /**
         * A scenarioId of zero or less, or a null title passed through Data, makes doWork fail.
         */
        fun createInputData(title: String, scenarioId: Int): Data = Data.Builder()
            .putString(NOTIFICATION_DATA_KEY_TITLE, title)
            .putInt(NOTIFICATION_DATA_KEY_SCENARIO_ID, scenarioId)
            .build()
    }
}
