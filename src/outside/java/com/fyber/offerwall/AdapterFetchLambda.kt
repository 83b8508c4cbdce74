/*
 * Function object whose invoke calls fetch on the given AmazonBannerAdapter with the FetchOptions
 * captured at construction.
 */
package com.fyber.offerwall

import com.fyber.fairbid.common.lifecycle.FetchOptions

internal class AdapterFetchLambda(private val fetchOptions: FetchOptions)
    : Function1<AmazonBannerAdapter, Unit> {

    override fun invoke(adapter: AmazonBannerAdapter) {
        adapter.fetch(fetchOptions)
    }
}
