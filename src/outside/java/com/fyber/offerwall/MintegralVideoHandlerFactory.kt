/*
 * Callable that builds a new Mintegral bid interstitial video handler on each invocation. It uses
 * the owner's application context and ad unit id.
 */
package com.fyber.offerwall

import com.mbridge.msdk.newinterstitial.out.MBBidInterstitialVideoHandler

internal class MintegralVideoHandlerFactory(
    val owner: InterstitialRequest
) : () -> MBBidInterstitialVideoHandler {
    override fun invoke(): MBBidInterstitialVideoHandler =
        MBBidInterstitialVideoHandler(
            owner.context.applicationContext,
            null,
            owner.adUnitId
        ).apply {
            // The owner's mute setting is applied before the handler is returned.
            playVideoMute(owner.muteSetting)
        }
}
