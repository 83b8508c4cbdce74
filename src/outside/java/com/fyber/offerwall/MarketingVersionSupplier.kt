/*
 * A function value that returns the wrapped adapter's marketingVersionSafely each time it is
 * invoked.
 */
package com.fyber.offerwall

import com.fyber.fairbid.mediation.abstr.NetworkAdapter

internal class MarketingVersionSupplier(val adapter: NetworkAdapter) : Function0<String> {
    override fun invoke(): String {
        return adapter.marketingVersionSafely
    }
}
