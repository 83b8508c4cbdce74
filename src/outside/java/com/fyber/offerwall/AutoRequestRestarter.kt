/*
 * Watches ad lifecycle events, activity switches and pause/resume signals to close stuck
 * auto-requested full-screen ads. start registers one listener for each source. onEvent records a
 * shown ad once its display succeeds and forgets it on close. onActivityChanged decides whether a
 * restart is pending, and onResume consumes that flag and completes the close listener of every
 * recorded ad. Lifecycle and display callbacks run on scheduledExecutor, while activity and resume
 * callbacks arrive from other sources, so the shared list is synchronized and the flag is atomic.
 */
package com.fyber.offerwall

import android.app.Activity
import android.app.Application
import com.fyber.fairbid.common.concurrency.PauseSignal
import com.fyber.fairbid.common.lifecycle.EventStream
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.ContextReference
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.sdk.placements.Placement
import com.fyber.offerwall.AdLifecycleEventStream.AdLifecycleEvent
import com.fyber.offerwall.AdLifecycleEventStream.ShowLifecycleEvent
import java.util.Collections
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Tracks auto-requested ads on display and, on resume after a switch to an activity
 * that none of their networks own, closes them so their auto-request starts again.
 */
class AutoRequestRestarter(
    private val autoRequestController: AutoRequestController,
    private val scheduledExecutor: ScheduledThreadPoolExecutor
) : EventStream.EventListener<AdLifecycleEvent>,
    PauseSignal.Listener,
    ContextReference.Listener {

    /**
     * Ads whose display succeeded and whose close has not yet fired; it is shared across threads,
     * so iteration is done on copies taken under its lock.
     */
    private val adsOnDisplay =
        Collections.synchronizedList(mutableListOf<ShowLifecycleEvent>())
    /**
     * Set by onActivityChanged and consumed once by onResume.
     */
    private val restartPending = AtomicBoolean(false)
    /**
     * Compared with activity.toString(), so returning to the same activity instance is not treated
     * as a switch.
     */
    private var lastActivityName: String? = null

    fun start(
        application: Application,
        contextRef: ContextReference,
        adLifecycleEventStream: AdLifecycleEventStream
    ) {
        application.registerActivityLifecycleCallbacks(
            ActivityLifecycleSignal(500, "Autorequest restarter signal").apply {
                listeners += this@AutoRequestRestarter
            }
        )
        // Lifecycle events are delivered on scheduledExecutor, the same executor the display and
        // close callbacks use.
        adLifecycleEventStream.eventStream.addListener(this, scheduledExecutor)
        contextRef.listeners += this
    }

    override fun onEvent(event: AdLifecycleEvent) {
        // The cast on the next line relies on kind 1 events being ShowLifecycleEvent instances; a
        // different type would throw ClassCastException.
        if (event.kind() == 1 && event.adType != Constants.AdType.BANNER) {
            val showLifecycleEvent = event as ShowLifecycleEvent
            // Uses the placement from placementShow when there is one. Otherwise it looks the
            // placement up by id, but only once the SDK state is loaded, and treats
            // DUMMY_PLACEMENT as no placement, so unknown ids are skipped.
            val placement = showLifecycleEvent.placementShow?.let {
                it.data.placement
            } ?: showLifecycleEvent.placementId.let { placementId ->
                FairBidHolder.sdkState.takeIf { sdkState -> sdkState.isLoaded }?.let {
                    FairBidHolder.placements.getPlacementForId(placementId)
                        .takeIf { placement -> placement != Placement.DUMMY_PLACEMENT }
                }
            }
            placement?.let {
                val adType = event.adType
                if (autoRequestController.isAutoRequestEnabled(
                        it.id,
                        adType
                    )
                ) {
                    // Tracking starts only when the displayed listener completes with true. The
                    // close listener then removes the same event, so the list holds only ads still
                    // on screen.
                    showLifecycleEvent.adDisplay?.let { adDisplay ->
                        adDisplay.adDisplayedListener?.addListener({ result, error ->

                            if (result == true) {
                                adsOnDisplay.add(showLifecycleEvent)
                                adDisplay.closeListener.addListener(
                                    { closeResult, closeError ->
                                        adsOnDisplay.remove(showLifecycleEvent)
                                    },
                                    scheduledExecutor
                                )
                            }
                        }, scheduledExecutor)
                    }
                }
            }
        }
    }

    override fun onPause(pauseSignal: PauseSignal) {
        // Nothing to do on pause
    }

    override fun onResume(pauseSignal: PauseSignal) {
        // on resume - check whether we have anything pending to restart
        if (restartPending.compareAndSet(true, false)) {
            // Iterates over a copy, because completing closeListener fires the removal callback
            // registered in onEvent, which changes adsOnDisplay.
            for (event in synchronized(adsOnDisplay) { adsOnDisplay.toList() }) {
                event.adDisplay?.let { adDisplay ->
                    val mediationRequest = event.mediationRequest
                    Logger.debug(
                        java.lang.String.format(
                            "Autorequest for placement - %s and ad type - %s seems to be stopped. Let's `reboot` it...",
                            mediationRequest.placementId,
                            mediationRequest.adType
                        )
                    )
                    // Completing closeListener with true marks the ad as closed, which restarts
                    // its auto-request and also removes it from adsOnDisplay.
                    adDisplay.closeListener.set(true)
                }
            }
        }
    }

    override fun onActivityChanged(
        contextReference: ContextReference,
        activity: Activity?
    ) {
        activity?.let {

            val newActivityName = activity.toString()

            // Example: with two ads on display whose adapters list only other activities, all
            // returns true and a restart becomes pending. If either adapter lists the new class
            // name, all stops at false. With no ads on display, all returns true, but onResume
            // then has nothing to close.
            val adNetworkAdapterChanged = if (newActivityName != lastActivityName) {
                lastActivityName = newActivityName
                val newActivityClassName = activity.localClassName

                // a restart is pending only if no displayed ad's network owns the new activity
                synchronized(adsOnDisplay) { adsOnDisplay.toList() }.all { event ->
                    event.placementShow.data.networkResult?.networkAdapter?.apply {
                        activities?.let { activityList ->
                            if (activityList.contains(newActivityClassName)) {
                                // One displayed ad whose adapter owns the new activity is enough
                                // to cancel the restart.
                                return@all false
                            }
                        }
                    }
                    return@all true
                }
            } else {
                false
            }
            // The flag is overwritten, not combined, so a later switch to an owned or unchanged
            // activity cancels an earlier pending restart before resume.
            restartPending.set(adNetworkAdapterChanged)
        }
    }
}
