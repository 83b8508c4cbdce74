/*
 * Callable check that asks the adapter, each time it is invoked, whether its integrated version is
 * below the minimum.
 */
package com.fyber.offerwall

import com.fyber.fairbid.mediation.abstr.NetworkAdapter

internal class BelowMinimumVersionCheck(val adapter: NetworkAdapter): () -> TriState {
    override fun invoke(): TriState = adapter.isIntegratedVersionBelowMinimum()
}
