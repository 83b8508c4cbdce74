/*
 * Adapts an AdMob AdView to BannerWrapper: sizes are read in pixels from the view's current ad
 * size, and destroying the wrapper destroys the AdView.
 */
package com.fyber.offerwall

import android.view.View
import com.fyber.fairbid.common.banner.BannerWrapper
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

internal class AdMobBannerWrapper(private val adView: AdView) : BannerWrapper {

    override fun setSizeChangeListener(onSizeChangeListener: BannerWrapper.OnSizeChangeListener?) {}
    override fun canRefresh() = true
    /**
     * Always reports success and ignores shouldReinflateContainer.
     */
    override fun destroyBanner(shouldReinflateContainer: Boolean): Boolean {
        adView.destroy()

        return true
    }

    /**
     * If no ad size is set yet, AdSize.AUTO_HEIGHT is returned instead of a pixel height.
     */
    override fun getAdHeight(): Int =
        adView.adSize?.getHeightInPixels(adView.context) ?: AdSize.AUTO_HEIGHT

    override fun getAdWidth(): Int =
        adView.adSize?.getWidthInPixels(adView.context) ?: AdSize.AUTO_HEIGHT

    override fun getRealBannerView(): View {
        return adView
    }

    override fun isUsingFullWidth(): Boolean = adView.adSize?.isFullWidth ?: false

    override fun isViewAvailable(): Boolean = adView != null
}
