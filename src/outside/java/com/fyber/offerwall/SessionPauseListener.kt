/*
 * Turns app pause and resume signals into session tracking and analytics events. On pause, it
 * marks the background in the session tracker and sends a background event. On resume, it computes
 * the seconds spent paused and, once the mediation config has loaded, reports the active user and
 * either starts a new session or sends a foreground event. Every event carries the raw user id
 * under "user_id".
 */
package com.fyber.offerwall

import com.fyber.fairbid.common.concurrency.PauseSignal
import com.fyber.fairbid.mediation.MediationManager
import com.fyber.fairbid.user.UserInfo

class SessionPauseListener(private val mediationManager: MediationManager) : PauseSignal.PauseListener {

    companion object {
        private fun handleForeground(mediationManager: MediationManager, timeInBackground: Long) {
            ActiveUserReporter.reportActiveUser(
                MediationManager.getMediationConfig(mediationManager).reportActiveUserUrl,
                MediationManager.getExecutorService(mediationManager),
                FairBidHolder.mainComponent.getHttpClient()
            )

            // A strict comparison, so a gap equal to the timeout continues the current session;
            // for example, 1800 against a timeout of 1800 sends USER_SESSION_IN_FOREGROUND.
            if (timeInBackground > MediationManager.getMediationConfig(mediationManager).sessionBackgroundTimeout) {
                MediationManager.getUserSessionTracker(mediationManager).start()
                val analyticsReporter = MediationManager.getAnalyticsReporter(mediationManager)
                val rawUserId = UserInfo.getRawUserId()
                val event = analyticsReporter.eventFactory.createEvent(EventType.NEW_USER_SESSION)
                event.customData.put("user_id", rawUserId)
                EventSender.send(analyticsReporter.eventSender, event, "event", event, false)
            } else {
                val analyticsReporter = MediationManager.getAnalyticsReporter(mediationManager)
                val rawUserId = UserInfo.getRawUserId()
                val event = analyticsReporter.eventFactory.createEvent(EventType.USER_SESSION_IN_FOREGROUND)
                event.customData.put("user_id", rawUserId)
                EventSender.send(analyticsReporter.eventSender, event, "event", event, false)
            }
        }
    }

    override fun onResume(pauseSignal: PauseSignal) {
        // While the signal is still paused, the gap runs up to now; otherwise it runs to the
        // recorded pause end.
        val timeInBackground =
            (if (pauseSignal.isPaused.get()) System.currentTimeMillis()
            else pauseSignal.pauseEndTime) - pauseSignal.pauseStartTime

        // Integer division truncates, so 90999 ms becomes 90 s.
        val seconds = timeInBackground / 1000

        // Waits for the config to load, because the timeout and report URL come from it.
        MediationManager.getMediationConfig(mediationManager).loadedFuture.addListener(
            {
                handleForeground(mediationManager, seconds)
            },
            MediationManager.getExecutorService(mediationManager)
        )
    }

    override fun onPause(pauseSignal: PauseSignal) {
        MediationManager.getUserSessionTracker(mediationManager).trackBackground()
        val analyticsReporter = MediationManager.getAnalyticsReporter(mediationManager)
        val rawUserId = UserInfo.getRawUserId()
        val event = analyticsReporter.eventFactory.createEvent(EventType.USER_SESSION_IN_BACKGROUND)
        event.customData.put("user_id", rawUserId)
        EventSender.send(analyticsReporter.eventSender, event, "event", event, true)
    }
}
