/*
 * Acts as the Amazon DTB banner listener for one AmazonBannerAdapter.
 */
package com.fyber.offerwall

import com.amazon.device.ads.DTBAdBannerListener

internal class AmazonBannerListener(private val adAdapter: AmazonBannerAdapter) : DTBAdBannerListener
