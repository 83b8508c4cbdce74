/*
 * Watches activity destruction and, once the offer wall activity is destroyed, calls the
 * listener's onClose with the placement id.
 */
package com.fyber.offerwall

import android.app.Activity
import com.fyber.ads.ofw.OfferWallActivity
import com.fyber.fairbid.ads.offerwall.OfferWallListener
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.internal.ContextReference

/**
 * Activity lifecycle callbacks that detect when the [OfferWallActivity] is destroyed
 * and then notify [OfferWallListener.onClose].
 */
class OfferWallCloseWatcher(
    private val placementId: String?,
    private val callbackDispatcher: OfferWallCallbackDispatcher,
    private val contextReference: ContextReference
) : BaseLifecycleCallbacks() {

    private val closeFuture = SettableFuture.create<Boolean>()

    init {
        // The listener runs when closeFuture is set, on the executor from AppServices rather than
        // inside the lifecycle callback.
        closeFuture.addListener({ _, _ -> notifyOfferWallClosed(this) }, AppServices.instance.getExecutorService())
    }

    companion object {
        private fun notifyOfferWallClosed(owner: OfferWallCloseWatcher) {
            owner.callbackDispatcher.listenerRef.get().onClose(owner.placementId)
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Matches by canonical class name; after the first match the watcher unregisters itself,
        // so later destroys are not seen.
        if (activity.javaClass.canonicalName == OfferWallActivity::class.java.canonicalName) {
            closeFuture.set(true)
            contextReference.removeActivityLifecycleCallbacks(this)
        }
    }
}
