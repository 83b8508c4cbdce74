/*
 * Adapts an AdMob AdView to the BannerWrapper interface, so the rest of the code can read its
 * pixel size, width mode and view, and can destroy it.
 */
package com.fyber.offerwall

import android.view.View
import com.fyber.fairbid.common.banner.BannerWrapper
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

class AdMobBannerWrapper2(private val banner: AdView) : BannerWrapper {

    /**
     * With no ad size set, both height and width return -2 instead of a pixel measure.
     */
    override fun getAdHeight(): Int = banner.adSize?.getHeightInPixels(banner.context) ?: -2

    override fun getAdWidth(): Int = banner.adSize?.getWidthInPixels(banner.context) ?: -2

    override fun getRealBannerView(): View = banner

    override fun isUsingFullWidth(): Boolean = banner.adSize?.isFullWidth ?: false

    /**
     * Size changes are never reported, because the listener is dropped.
     */
    override fun setSizeChangeListener(listener: BannerWrapper.OnSizeChangeListener?) {}

    override fun canRefresh(): Boolean = true

    /**
     * The immediate flag is ignored: the view is always destroyed and true is returned.
     */
    override fun destroyBanner(immediate: Boolean): Boolean {
        banner.destroy()
        return true
    }

    override fun isViewAvailable(): Boolean {
        return banner != null
    }
}
