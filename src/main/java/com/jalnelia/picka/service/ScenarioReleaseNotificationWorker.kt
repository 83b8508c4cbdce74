/*
 * Posts one notification that a scenario has been released, built from WorkManager input data, and
 * logs an analytics event for it. Callers build the input with buildInputData. doWork then reads
 * the title and scenario_id back and rejects bad input. It builds a splash-screen launch intent
 * carrying the id and passes it to showNotification. showNotification builds the notification and
 * posts it on the main dispatcher, but only if canPostNotifications finds that both the permission
 * and the default channel allow it.
 */
package com.jalnelia.picka.service

import analytics.AnalyticsLogger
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

class ScenarioReleaseNotificationWorker(
    context: Context,
    workerParams: WorkerParameters,
) : Worker(context, workerParams) {

    /**
     * Uses the POST_NOTIFICATIONS runtime grant on API 33+ and the app-level notification switch
     * below that. It then also checks the default channel, so a channel the user set to
     * IMPORTANCE_NONE returns false even when permission is granted.
     */
    private fun canPostNotifications(context: Context): Boolean {
        val permissionAllowed = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            NotificationManagerCompat.from(context).areNotificationsEnabled()
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val channelId = context.getString(R.string.default_notification_channel_id)
            val channel = manager.getNotificationChannel(channelId)
            if (channel.importance == NotificationManager.IMPORTANCE_NONE) {
                return false
            }
        }

        return permissionAllowed
    }

    private fun showNotification(context: Context, title: String, intent: Intent) {
        val notificationId = NotificationHelper.playNotificationId
        // FLAG_IMMUTABLE is added only from API 23, where the constant exists. FLAG_ONE_SHOT lets
        // the pending intent fire once.
        val intentFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_ONE_SHOT
        }
        val pendingIntent = PendingIntent.getActivity(
            context,
            NotificationHelper.notificationId,
            intent,
            intentFlags
        )
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Uses the same default channel id that canPostNotifications checks, so that check covers
        // the channel this notification goes to.
        val builder = NotificationCompat.Builder(context, context.getString(R.string.default_notification_channel_id))
            .setSmallIcon(R.mipmap.ic_launcher_round)
            .setColor(ContextCompat.getColor(context, R.color.primary_500))
            .setContentTitle(title)
            .setContentText(context.getString(R.string.push_notification_text))
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setDefaults(NotificationCompat.DEFAULT_ALL)
            .setContentIntent(pendingIntent)

        // The post runs later on the main thread, so doWork returns success before the
        // notification is posted or skipped. A blocked post is dropped without any log or failure
        // result.
        CoroutineScope(Dispatchers.Main).launch {
            if (canPostNotifications(context)) {
                manager.notify(notificationId, builder.build())
            }
        }
    }

    override fun doWork(): Result {
        // A missing title fails the work before anything is shown or logged. A scenario_id that is
        // absent (read as -1), zero or negative does the same: for example, 0 fails takeIf, yields
        // null and returns failure.
        val title = inputData.getString("title") ?: return Result.failure()
        val scenarioId = inputData.getInt("scenario_id", -1).takeIf { it > 0 } ?: return Result.failure()
        val intent = Intent(applicationContext, SplashActivity::class.java).apply {
            // NEW_TASK is required to start an activity from the application context. CLEAR_TASK
            // with it replaces any existing task, so the app restarts at the splash screen with
            // the scenario id.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            putExtra("scenario_id", scenarioId)
        }
        showNotification(applicationContext, title, intent)
        // Logged whether or not the notification is actually posted, because the permission check
        // runs afterwards in the launched coroutine.
        AnalyticsLogger.logGetAlarmEarlyaccessApp(scenarioId = scenarioId)
        return Result.success()
    }

    companion object WorkRequestFactory {
        /**
         * These keys must match the ones doWork reads. A scenarioId of 0 or below is accepted
         * here, but it makes the worker fail.
         */
        fun buildInputData(title: String, scenarioId: Int): Data = Data.Builder()
            .putString("title", title)
            .putInt("scenario_id", scenarioId)
            .build()
    }
}
