/*
 * Adapts an Ogury opt-in video ad to BaseCachedAd2. The ad object is built lazily, on the first
 * availability check or show, from the application context.
 */
package com.fyber.offerwall

import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.internal.ContextReference
import com.ogury.ed.OguryOptinVideoAd

class OguryOptinVideoAdapter(
    adUnitId: String,
    contextReference: ContextReference,
    adDisplay: AdDisplay
) : BaseCachedAd2(adUnitId, contextReference, adDisplay, true) {
    val oguryAd = lazy {
        OguryOptinVideoAd(
            contextReference.applicationContext,
            adUnitId
        )
    }

    override fun isAvailable(): Boolean {
        // Calling this creates the Ogury ad if it does not exist yet.
        return oguryAd.value.isLoaded
    }

    override fun show(): AdDisplay {
        oguryAd.value.show()
        // Returns the shared AdDisplay right after starting playback, without waiting for the
        // outcome.
        return adDisplay
    }
}
