/*
 * Base DTBAdInterstitialListener that keeps a typed adapter available to its subclasses.
 */
package com.fyber.offerwall

import com.amazon.device.ads.DTBAdInterstitialListener

internal abstract class AbstractDTBInterstitialListener<AdAdapter : DtbInterstitialAdapter>(
    val adAdapter: AdAdapter
) : DTBAdInterstitialListener
