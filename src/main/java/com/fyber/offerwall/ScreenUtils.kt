/*
 * Derives screen facts from a Context's resources: whether the layout size class is large or
 * above, computed once on first use, and dp-to-pixel conversion at the display density.
 */
package com.fyber.offerwall

import android.content.Context
import android.content.res.Configuration
import android.util.DisplayMetrics

internal class ScreenUtils(context: Context) {

    val isTabletLazy: Lazy<Boolean> = lazy {
        val flags = context.resources.configuration.screenLayout
        flags and Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }

    private val isMRECDevice: Lazy<Boolean> = lazy {
        val metrics: DisplayMetrics = context.resources.displayMetrics
        (metrics.widthPixels == 300 && metrics.heightPixels == 250)
                || (metrics.heightPixels == 300 && metrics.widthPixels == 250)
    }

    private val density = context.resources.displayMetrics.density


    /**
     * Adding 0.5 rounds to the nearest pixel: density 1.5 and 25 dp give 37.5 + 0.5 = 38 px.
     */
    fun dpToPx(dp: Int) = (dp * density + 0.5f).toInt()
    fun isTablet() = isTabletLazy.value
}
