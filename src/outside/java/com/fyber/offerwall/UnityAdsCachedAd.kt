/*
 * Base class for cached Unity Ads ads, where subclasses supply a log tag and a callback.
 * Availability is tracked in an atomic flag. show() returns the ad's AdDisplay at once and reports
 * the outcome as events on it: NOT_READY, an internal error when there is no foreground activity,
 * or a UnityAds.show call with a show callback.
 */
package com.fyber.offerwall

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.adtransparency.interceptors.MetadataProvider
import com.fyber.fairbid.adtransparency.interceptors.unityads.UnityAdsInterceptor
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.ContextReference
import com.fyber.fairbid.internal.Logger
import com.unity3d.ads.UnityAds
import java.util.concurrent.atomic.AtomicBoolean

abstract class UnityAdsCachedAd(
    metadataProvider: UnityAdsInterceptor,
    protected val adDisplay: AdDisplay,
    protected val contextReference: ContextReference,
    val instanceId: String
) : BaseCachedAd<Unit>() {

    /**
     * The Unity-specific interceptor is exposed only through the general MetadataProvider type.
     */
    val metadataProvider: MetadataProvider = metadataProvider

    protected abstract val logTag: String
    /**
     * Each show passes this callback, together with this ad, to a new UnityAdsShowCallback.
     */
    protected abstract val listener: (Boolean) -> Unit

    /**
     * Starts false, so show() reports NOT_READY until UnityLoadListener marks the ad available on load.
     */
    internal val available = AtomicBoolean(false)

    override fun isAvailable(): Boolean = available.get()

    /**
     * The same adDisplay is returned on every path, so callers must watch its event stream for the
     * outcome.
     */
    override fun show(): AdDisplay {
        Logger.debug("$logTag - show() triggered")
        if (available.get()) {
            // The activity is read at show time; if there is none, an INTERNAL_ERROR result is
            // sent instead of calling UnityAds.
            contextReference.foregroundActivity?.let { foregroundActivity ->
                UnityAds.show(foregroundActivity, instanceId, UnityAdsShowCallback(this, listener))
            } ?: adDisplay.displayEventStream.sendEvent(
                DisplayResult(
                    DisplayResult.Error(DisplayResult.ErrorType.INTERNAL_ERROR, "There's no activity to start showing the ad", RequestFailure.INTERNAL)
                )
            )
        } else {
            adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)
        }
        return adDisplay
    }

}
