/*
 * Abstract base for cached ads that keeps the ad unit id, the display handle and an autoDisplay
 * flag defaulting to false, while contextReference is only a constructor parameter; @JvmOverloads
 * also gives Java callers a constructor without the flag.
 */
package com.fyber.offerwall

import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.internal.ContextReference
import com.fyber.fairbid.mediation.abstr.CachedAd

abstract class BaseCachedAd2 @JvmOverloads constructor(val adUnitId: String,
                       contextReference: ContextReference,
                       val adDisplay: AdDisplay,
                       val autoDisplay: Boolean = false
) : CachedAd
