/*
 * Pangle banner interaction listener that holds its adapter and overrides nothing.
 */
package com.fyber.offerwall

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdInteractionListener

internal class PangleBannerInteractionListener(private val pangleBannerAdapter: PangleBannerAdapter) :
    PAGBannerAdInteractionListener {
}
