/*
 * Cached Amazon banner that reports its outcome on its AdDisplay stream when shown. On success it
 * sends a display result that wraps the banner view with its size and layout params. When no view
 * is cached, it sends an internal error instead.
 */
package com.fyber.offerwall;

import com.amazon.device.ads.DTBAdView;
import com.fyber.fairbid.ads.RequestFailure;
import com.fyber.fairbid.common.lifecycle.AdDisplay;
import com.fyber.fairbid.common.lifecycle.DisplayResult;
import com.fyber.fairbid.internal.Logger;

import kotlin.Unit;

public final class AmazonCachedBannerAd extends BidCachedAd<DTBAdView> {

    public AdDisplay adDisplay;

    public ScreenUtils adParams;
    public int width;
    public int height;

    @Override
    public final AdDisplay show() {
        Logger.debug("AmazonCachedBannerAd - show() called");
        // adDisplay must be set before show() is called, because both branches send on its stream.
        AdDisplay adDisplay = this.adDisplay;
        // unit becomes non-null only on the success path, and that is how the check below knows no
        // event was sent yet.
        Unit unit;
        DTBAdView dtbAdView = ad;
        if (dtbAdView != null) {
            ProfileMultiBinding displayResultEvent = new ProfileMultiBinding(dtbAdView, width, height, adParams);
            adDisplay.displayEventStream.sendEvent(new DisplayResult(displayResultEvent));
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        if (unit == null) {
            adDisplay.displayEventStream.sendEvent(new DisplayResult(new DisplayResult.Error(
                    DisplayResult.ErrorType.INTERNAL_ERROR,
                    "There's no banner to be shown",
                    RequestFailure.INTERNAL)));
        }

        // Both branches return the same AdDisplay, so the caller watches its stream for the
        // result.
        return adDisplay;
    }
}
