/*
 * A function value that calls dispose on whatever adapter it is given.
 */
package com.fyber.offerwall

internal object AdapterDisposer : Function1<AmazonRewardedAdapter, Unit> {
    override fun invoke(adapter: AmazonRewardedAdapter) {
        adapter.dispose()
    }
}
