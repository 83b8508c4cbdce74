/*
 * Turns SDK start outcomes into analytics events and into listener callbacks posted to the
 * main-thread executor. notifyMediationStarted and notifyMediationFailed share the startNotified
 * flag, so whichever runs first wins and the other is ignored. The per-network methods always send
 * an analytics event through the blocking sender first, then post a network callback unless the
 * network is the Fyber marketplace. Both listener fields are filled from the single
 * fairBidListener property.
 */
package com.fyber.offerwall

import com.fyber.fairbid.ads.FairBidListener
import com.fyber.fairbid.ads.mediation.MediatedNetwork
import com.fyber.fairbid.ads.mediation.MediationStartedListener
import com.fyber.fairbid.ads.mediation.renamedNetworks
import com.fyber.fairbid.mediation.Network
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.properties.Delegates

/**
 * Notifier responsible to dispatch the Mediation started callbacks. Notifier dispatch different types of
 * callbacks: MediationStartedListener and FairBidListener
 */
class MediationStartedNotifier(
    private val mainThreadExecutorService: MainThreadExecutor,
    private val reporter: MediationEventReporter
) {

    /**
     * Only written by the observer on fairBidListener; the per-network callbacks read it.
     */
    private var mediationStartedListener: MediationStartedListener? = null
    private val startNotified = AtomicBoolean()
    /**
     * The observable delegate copies every new FairBidListener into mediationStartedListener, so a
     * single assignment enables both the overall and the per-network callbacks.
     */
    private var fairBidListener: FairBidListener? by Delegates.observable<FairBidListener?>(null) { _, _, newValue ->
        mediationStartedListener = newValue
    }

    /**
     * This is guarded by startNotified, so mediationStarted is dispatched at most once.
     */
    fun notifyMediationStarted() {
        // The flag is consumed even when no listener is set, so a listener added afterwards never
        // receives the start callback.
        if (startNotified.compareAndSet(false, true)) {
            fairBidListener?.let {
                mainThreadExecutorService.submit(Runnable {
                    dispatchMediationStarted(it)
                }, true)
            }
        }
    }

    fun notifyMediationFailed(status: Int, errorMessage: String) {
        // Shares startNotified with notifyMediationStarted: after either has run, the other does
        // nothing. For example, a failure reported after a start is dropped.
        if (startNotified.compareAndSet(false, true)) {
            fairBidListener?.let {
                mainThreadExecutorService.submit(Runnable {
                    dispatchMediationFailed(it, errorMessage, status)
                }, true)
            }
        }
    }

    /**
     * Every adapter start is reported, the marketplace included; only the listener callback is
     * filtered.
     */
    fun onAdapterStarted(adapter: NetworkAdapter) {
        val adapterName = adapter.canonicalName
        // track adapter start
        reporter.blockingEventSender.sendEvent(
            reporter.eventFactory.create(AnalyticsEventType.ADAPTER_START_SUCCESS).apply {
                networkIdentifier = NetworkIdentifier(adapterName)
            },
            false
        )
        // The comparison ignores case, so the marketplace name in any casing skips the callback.
        if (!Network.FYBERMARKETPLACE.canonicalName.equals(adapterName, ignoreCase = true)) {
            // dispatch callback
            mediationStartedListener?.let {
                mainThreadExecutorService.submit(Runnable {
                    dispatchNetworkStarted(it, adapter)
                }, true)
            }
        }
    }

    fun onAdapterStartFailed(adapter: NetworkAdapter, reason: AdapterErrorType) {
        val adapterName = adapter.canonicalName
        // track adapter start failure
        reporter.blockingEventSender.sendEvent(
            reporter.eventFactory.create(AnalyticsEventType.ADAPTER_START_FAILURE).apply {
                parameters["error_message"] = reason.description
                networkIdentifier = NetworkIdentifier(adapterName)
            },
            false
        )
        if (!Network.FYBERMARKETPLACE.canonicalName.equals(adapterName, ignoreCase = true)) {
            // dispatch callback
            mediationStartedListener?.let {
                // The version is sent only for on-board adapters; for the rest the callback gets
                // null.
                val networkVersion =
                    if (adapter.isOnBoard) adapter.marketingVersion else null
                mainThreadExecutorService.submit(
                    Runnable {
                        dispatchNetworkFailed(it, adapter, networkVersion, reason)
                    },
                    true
                )
            }
        }
    }

    /**
     * Used when no adapter exists for a network, so only its name string is available. The
     * callback maps that name through renamedNetworks and sends no version.
     */
    fun onAdapterNotFound(network: String) {
        val errorType = AdapterErrorType.ADAPTER_NOT_FOUND

        reporter.blockingEventSender.sendEvent(
            reporter.eventFactory.create(AnalyticsEventType.ADAPTER_START_FAILURE).apply {
                parameters["error_message"] = "Adapter not found"
                networkIdentifier = NetworkIdentifier(network)
            },
            false
        )
        if (!Network.FYBERMARKETPLACE.canonicalName.equals(network, ignoreCase = true)) {
            // dispatch callback
            mediationStartedListener?.let {
                mainThreadExecutorService.submit(
                    Runnable {
                        dispatchRenamedNetworkFailed(it, network, errorType)
                    },
                    true
                )
            }
        }
    }

    /**
     * Forwarding helpers that build MediatedNetwork values and call the listener; the instance
     * methods run them through the main-thread executor.
     */
    companion object {
        fun dispatchMediationStarted(listener: FairBidListener) {
            listener.mediationStarted()
        }

        fun dispatchMediationFailed(listener: FairBidListener, message: String, code: Int) {
            listener.mediationFailedToStart(message, code)
        }

        fun dispatchNetworkStarted(listener: MediationStartedListener, networkAdapter: NetworkAdapter) {
            listener.onNetworkStarted(
                MediatedNetwork(networkAdapter.marketingName, networkAdapter.marketingVersion)
            )
        }

        fun dispatchNetworkFailed(
            listener: MediationStartedListener,
            networkAdapter: NetworkAdapter,
            networkAdapterVersion: String?,
            errorType: AdapterErrorType
        ) {
            listener.onNetworkFailedToStart(
                MediatedNetwork(networkAdapter.marketingName, networkAdapterVersion),
                errorType.description
            )
        }

        fun dispatchRenamedNetworkFailed(listener: MediationStartedListener, adapterName: String, errorType: AdapterErrorType) {
            listener.onNetworkFailedToStart(
                MediatedNetwork(adapterName.renamedNetworks(), null),
                errorType.description
            )
        }
    }
}
