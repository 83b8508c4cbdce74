/*
 * Forwards rewarded-ad lifecycle callbacks from BaseLifecycleEventConsumer to the primary and
 * additional rewarded listeners in listenerHandler. Each listener is read when the callback runs
 * and is skipped if it is null. Integer identities are passed on as strings.
 */
package com.fyber.offerwall

import com.fyber.fairbid.ads.ImpressionData
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.sdk.session.UserSessionTracker
import java.util.concurrent.ScheduledExecutorService

internal class RewardedFullscreenAd(
    autoRequestController: AutoRequestController,
    executorService: ScheduledExecutorService,
    uiThreadExecutor: MainThreadExecutor,
    fullscreenAdCloseTimestampTracker: FullscreenCloseTimestampTracker,
    userSessionTracker: UserSessionTracker,
    private val listenerHandler: ListenerHandler,
) : BaseLifecycleEventConsumer(
    Constants.AdType.REWARDED, autoRequestController, executorService,
    uiThreadExecutor, fullscreenAdCloseTimestampTracker, userSessionTracker
) {

    /**
     * A dismiss is reported to both listeners as onRequestStart, not as a hide.
     */
    override fun onDismiss(impressionIdentity: Int) {
        listenerHandler.rewardedListener.get()?.onRequestStart(impressionIdentity.toString())
        listenerHandler.additionalRewardedListener.get()?.onRequestStart(impressionIdentity.toString())
    }

    override fun onClose(impressionIdentity: Int) {
        listenerHandler.rewardedListener.get()?.onHide(impressionIdentity.toString())
        listenerHandler.additionalRewardedListener.get()?.onHide(impressionIdentity.toString())
    }

    override fun onClick(impressionIdentity: Int) {
       listenerHandler.rewardedListener.get()?.onClick(impressionIdentity.toString())
       listenerHandler.additionalRewardedListener.get()?.onClick(impressionIdentity.toString())
    }


    /**
     * Live and stored impressions both end in onShow. They differ only in which ImpressionData is
     * passed.
     */
    override fun onImpression(impressionIdentity: Int, impressionData: ImpressionData) {
        listenerHandler.rewardedListener.get()?.onShow(impressionIdentity.toString(), impressionData)
        listenerHandler.additionalRewardedListener.get()?.onShow(impressionIdentity.toString(), impressionData)
    }

    override fun onStoredImpression(impressionIdentity: Int, storedImpressionData: ImpressionData) {
        listenerHandler.rewardedListener.get()?.onShow(impressionIdentity.toString(), storedImpressionData)
        listenerHandler.additionalRewardedListener.get()?.onShow(impressionIdentity.toString(), storedImpressionData)
    }

    /**
     * adCached selects the callback. For example, trigger 7 with adCached false sends
     * onUnavailable("7") to each listener that is present.
     */
    override fun handleResult(adTriggerId: Int, adCached: Boolean) {
        listenerHandler.rewardedListener.get()?.apply {
            if (adCached) onAvailable(adTriggerId.toString()) else onUnavailable(adTriggerId.toString())
        }
        listenerHandler.additionalRewardedListener.get()?.apply {
            if (adCached) onAvailable(adTriggerId.toString()) else onUnavailable(adTriggerId.toString())
        }
    }

    /**
     * The base class registration runs first. After that, a reward listener is attached only when
     * the event has an adDisplay with a rewardListener.
     */
    override fun registerListeners(adShowLifecycleEvent: AdLifecycleEventStream.AdShowLifecycleEvent) {
        super.registerListeners(adShowLifecycleEvent)
        val adTrigger = adShowLifecycleEvent.placementId
        // A null isSuccess counts as no reward. Completion goes only to the primary rewarded
        // listener and runs on the base class's executor.
        adShowLifecycleEvent.adDisplay?.rewardListener?.addListener({ isSuccess, _ ->
            val success = isSuccess == true
            listenerHandler.rewardedListener.get()?.onCompletion(adTrigger.toString(), success)
        }, executor)
    }
}
