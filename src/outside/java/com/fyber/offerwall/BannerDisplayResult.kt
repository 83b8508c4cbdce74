/*
 * Wraps a display error in a result whose isBannerResult always returns true.
 */
package com.fyber.offerwall

import com.fyber.fairbid.common.lifecycle.DisplayResult

internal class BannerDisplayResult(error: DisplayResult.Error) : DisplayResult(error) {

    private val banner = true

    override fun isBannerResult() = banner
}
