/*
 * Abstract CachedAd implementation that adds no members of its own.
 */
package com.fyber.offerwall;

import com.fyber.fairbid.mediation.abstr.CachedAd;

public abstract class AbstractCachedAd implements CachedAd {
}
