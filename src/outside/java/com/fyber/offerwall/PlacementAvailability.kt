/*
 * Tracks whether one placement is ready and notifies java.util.Observable observers when that
 * changes. It also posts fetch failures, errors and waterfall status events to the main-thread
 * event bus. Banners count as available at all times; other ad types ask the controller's adapter.
 */
package com.fyber.offerwall

import android.text.TextUtils
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.sdk.testsuite.bus.EventBus
import java.util.Observable

internal open class PlacementAvailability(val placementData: PlacementMetadata, val manager: NetworkTestController) :
    Observable() {

    var isReadyFlag = false
    var available = false

    init {
        // Computes availability on construction. Any notification from here reaches no observers,
        // since none can be added yet.
        this.refreshReadiness()
    }

    fun refreshReadiness() {
        val wasAvailable = available
        val adType = placementData.adType
        // Banners are always treated as available
        available = if (adType == Constants.AdType.BANNER) {
            true
        } else {
            manager.adapter.isReady(adType, placementData.instanceId)
        }

        val isNowAvailable = available
        // Observers hear only about transitions: false to true or true to false notifies, while a
        // repeated value does not.
        if (wasAvailable != isNowAvailable) {
            notifyObservers()
        }
    }

    fun postFetchFailure(fetchFailure: FetchFailure) {
        val eventBusMainThread = EventBus.eventBusMainThread
        val message = eventBusMainThread.obtainMessage(9)
        // The message carries the instance id paired with the failure, so receivers can tell which
        // placement failed.
        message.obj = Pair(placementData.instanceId, fetchFailure)
        eventBusMainThread.sendMessage(message)
    }

    fun postError(errorMessage: String?) {
        // A null or empty message is replaced by "Unknown error" before posting.
        val error = if (TextUtils.isEmpty(errorMessage)) "Unknown error" else errorMessage

        val eventBusMainThread = EventBus.eventBusMainThread
        val message = eventBusMainThread.obtainMessage(11)
        message.obj = Pair(placementData.instanceId, error)
        eventBusMainThread.sendMessage(message)
    }

    final override fun notifyObservers() {
        // Observable only notifies after its changed flag is set, so the flag is raised first. The
        // method is final so subclasses cannot skip this.
        super.setChanged()
        super.notifyObservers()
    }

    companion object {
        val logger = TestSuiteLogger.getInstance()

        fun postAdEventMessage(
            networkStatus: WaterfallAuction.NetworkStatus,
            placementData: PlacementMetadata
        ) {
            // The status event and message are built only when some receiver is registered for
            // this message code.
            if (EventBus.hasReceivers(16)) {
                val event = WaterfallAuction.StatusEvent(
                    networkStatus,
                    placementData.networkName,
                    placementData.instanceId
                )

                val eventBusMainThread = EventBus.eventBusMainThread
                val message = eventBusMainThread.obtainMessage(16)
                message.obj = event
                eventBusMainThread.sendMessage(message)
            }
        }
    }
}
