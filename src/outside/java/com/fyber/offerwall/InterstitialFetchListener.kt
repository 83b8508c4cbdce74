package com.fyber.offerwall

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener

/**
 * Interstitial fetch listener
 */
class InterstitialFetchListener(
    val interstitialAd: InterstitialRequest,
    val fetchResult: SettableFuture<*>
) : NewInterstitialListener
