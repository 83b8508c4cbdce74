/*
 * Converts a fetch result into the network status reported in events. A success becomes FILL, and
 * a failure is mapped by its error type.
 */
package com.fyber.offerwall

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.lifecycle.FetchResult

fun FetchResult.toAdapterResult() = when {
    isSuccess -> EventFactory.NetworkStatus.FILL
    else -> when (fetchFailure?.errorType) {
        RequestFailure.NO_FILL -> EventFactory.NetworkStatus.NO_FILL
        RequestFailure.SKIPPED -> EventFactory.NetworkStatus.SKIPPED
        RequestFailure.TIMEOUT -> EventFactory.NetworkStatus.TIMEOUT
        RequestFailure.CAPPED -> EventFactory.NetworkStatus.CAPPED
        RequestFailure.UNSUPPORTED_AD_TYPE -> EventFactory.NetworkStatus.UNSUPPORTED_AD_TYPE
        // All eight of these error types collapse into the single ADAPTER_ERROR status.
        RequestFailure.UNKNOWN,
        RequestFailure.REMOTE_ERROR,
        RequestFailure.CONFIGURATION_ERROR,
        RequestFailure.NETWORK_ERROR,
        RequestFailure.UNAVAILABLE,
        RequestFailure.INTERNAL,
        RequestFailure.BAD_CREDENTIALS,
        RequestFailure.ADAPTER_NOT_STARTED -> EventFactory.NetworkStatus.ADAPTER_ERROR
        else -> null
    }
}
