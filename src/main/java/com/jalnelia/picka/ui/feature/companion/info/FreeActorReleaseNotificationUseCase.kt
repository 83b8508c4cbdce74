/*
 * Schedules, lists and cancels one-time WorkManager notifications, each keyed by a UUID derived
 * from a promotion id. registerNotification builds a request delayed until 09:00 on the day of
 * startAt, and the lookup and cancel methods find it again by that same UUID and the shared tag.
 * Lookups block the calling thread on WorkManager's future.
 */
package com.jalnelia.picka.ui.feature.companion.info

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.Operation
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.jalnelia.picka.service.worker.notification.companion.PriviZaFreeActorReleaseNotificationWorker
import util.toUUID
import java.util.Calendar
import java.util.UUID
import java.util.concurrent.TimeUnit

class FreeActorReleaseNotificationUseCase(context: Context) {
    /**
     * The WorkManager instance is fetched on first use only, then reused.
     */
    private val workManagerDelegate = lazy { createWorkManager(context) }
    private val workManager get() = workManagerDelegate.value

    /**
     * Matches tagged work whose id equals promotionId.toUUID(), the same id registerNotification
     * assigns, so the result holds at most one entry.
     */
    private fun getWorkerByActorId(promotionId: Long): List<WorkInfo> {
        val uuid = promotionId.toUUID()
        return workManager.getWorkInfosByTag("PriviZaNotiWorker").get().filter {
            it.id == uuid
        }
    }

    private fun createWorkManager(context: Context) = WorkManager.getInstance(context)

    /**
     * Returns true when matching work existed, whatever its state, even if it had already
     * finished.
     */
    fun cancelNotification(promotionId: Long) = getWorkerByActorId(promotionId).map {
        workManager.cancelWorkById(it.id)
    }.isNotEmpty()

    /**
     * Running, finished and cancelled work is excluded.
     */
    fun getEnqueuedNotificationList(): List<UUID> {
        return workManager.getWorkInfosByTag("PriviZaNotiWorker").get().filter {
            it.state == WorkInfo.State.ENQUEUED
        }.map {
            it.id
        }
    }

    fun registerNotification(
        promotionId: Long,
        actorId: Int,
        actorName: String,
        startAt: Long
    ): Operation {
        val data = PriviZaFreeActorReleaseNotificationWorker.createInputData(actorId, actorName)
        // startAt is divided by 1000 and read as epoch milliseconds; only its date survives,
        // because the time is then forced to 09:00:00.000.
        val targetCalendar = Calendar.getInstance().apply {
            this.timeInMillis = startAt / 1000L
            set(Calendar.HOUR_OF_DAY, HOUR_TO_ALERT)
            set(Calendar.MINUTE, MINUTE_TO_ALERT)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        val currentCalendar = Calendar.getInstance()

        // Negative when 09:00 of that date has passed; at 08:30 on the same day it is 1,800,000
        // ms.
        val notificationDelay = targetCalendar.timeInMillis - currentCalendar.timeInMillis
        val constraints =
            Constraints.Builder().setRequiresBatteryNotLow(false).build()

        val notificationWork =
            OneTimeWorkRequest.Builder(PriviZaFreeActorReleaseNotificationWorker::class.java)
                .setConstraints(constraints)
                .setId(promotionId.toUUID())
                .addTag("PriviZaNotiWorker")
                .setInitialDelay(notificationDelay, TimeUnit.MILLISECONDS)
                .setInputData(data)
                .build()
        // Each request goes in as unique work named by its UUID, so an existing one (a cancelled one too) is replaced.
        return if (getWorkerByActorId(promotionId).isEmpty()) {
            workManager.enqueueUniqueWork(promotionId.toUUID().toString(), ExistingWorkPolicy.REPLACE, notificationWork)
        } else {
            workManager.enqueueUniqueWork(
                /* uniqueWorkName = */ promotionId.toUUID().toString(),
                /* existingWorkPolicy = */ ExistingWorkPolicy.REPLACE,
                /* request = */ notificationWork
            )
        }
    }

    companion object {
        /**
         * Local time at which the alert fires.
         */
        private const val HOUR_TO_ALERT = 9
        private const val MINUTE_TO_ALERT = 0
    }
}
