/*
 * Adapts a HyBidAdView to the BannerWrapper contract. It reports a fixed shape: not full width,
 * always refreshable, always available, and wrap-content in both dimensions. Size-change listeners
 * are accepted and ignored.
 */
package com.fyber.offerwall

import android.view.View
import android.view.ViewGroup
import com.fyber.fairbid.common.banner.BannerWrapper
import net.pubnative.lite.sdk.views.HyBidAdView

internal class HyBidBannerWrapper(
    val banAd: HyBidAdView
): BannerWrapper {

    override fun isUsingFullWidth(): Boolean = false

    override fun canRefresh(): Boolean = true

    override fun setSizeChangeListener(listener: BannerWrapper.OnSizeChangeListener?) = Unit

    override fun getRealBannerView(): View = banAd

    override fun isViewAvailable(): Boolean = true

    /**
     * WRAP_CONTENT is a layout flag rather than a pixel count, so callers get no measured size
     * from here.
     */
    override fun getAdWidth(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getAdHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    /**
     * The auto-refresh flag is ignored: the view is always destroyed and success is always
     * reported.
     */
    override fun destroyBanner(isAutoRefreshDisabled: Boolean): Boolean {
        banAd.destroy()
        return true
    }
}
