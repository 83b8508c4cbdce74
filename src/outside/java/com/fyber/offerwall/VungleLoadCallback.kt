/*
 * Pairs a Vungle interstitial with the future that holds its fetch result, as a load callback.
 */
package com.fyber.offerwall

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.vungle.warren.LoadAdCallback

internal class VungleLoadCallback(val interstitialAd: VungleInterstitialAd, val fetchResult: SettableFuture<AdTransparencyError>) : LoadAdCallback
