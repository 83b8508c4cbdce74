/*
 * Binds a PAGBannerAdLoadListener to a PangleBannerAdapter; no callbacks are overridden.
 */
package com.fyber.offerwall

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener

class PangleBannerLoadListener(
    val pangleBannerAdapter: PangleBannerAdapter
) : PAGBannerAdLoadListener {


}
