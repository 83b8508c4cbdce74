/*
 * Shows a banner directly over an activity's content with addContentView and places it again
 * whenever the window width changes. showBanner stores the banner and a weak reference to the
 * activity, then registers this object as a layout listener on the decor view; removeBanner and
 * onLayoutChange depend on those two fields. A width change removes the banner and adds it again,
 * so the gravity and the top cutout margin are recomputed for the new size.
 */
package com.fyber.offerwall

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.ViewManager
import android.widget.FrameLayout

import com.fyber.fairbid.ads.banner.internal.BannerView
import com.fyber.fairbid.ads.banner.internal.InternalBannerOptions
import com.fyber.fairbid.internal.InsetCompat
import com.fyber.fairbid.internal.Logger

import java.lang.ref.WeakReference

class DirectPopupContainer(
    val bannerOptions: InternalBannerOptions,
) : BannerContainer, View.OnLayoutChangeListener {

    var banner: BannerView? = null
    var activityRef: WeakReference<Activity>? = null

    override fun removeBanner(bannerView: BannerView) {
        val parent = bannerView.parent

        // Only an attached banner is detached. The layout listener is removed in the same step, so
        // a later width change does not add the banner back.
        if (parent != null) {
            (parent as ViewManager).removeView(bannerView)

            activityRef?.get()?.window?.decorView?.removeOnLayoutChangeListener(this@DirectPopupContainer)
        }
    }

    override fun onBannerReady(bannerView: BannerView) {
        // NOOP
    }

    override fun showBanner(bannerView: BannerView, activity: Activity) {
        banner = bannerView
        activityRef = WeakReference(activity)
        val layoutParams = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
            // Horizontal centering is always applied, and bannerOptions.position is OR-ed in;
            // Gravity.TOP, for example, gives top-centre.
            gravity = Gravity.CENTER_HORIZONTAL or bannerOptions.position
        }
        val displayCutout = InsetCompat.isLayoutInDisplayCutoutShortEdges(activity.window)

        activity.window.decorView.addOnLayoutChangeListener(this@DirectPopupContainer)

        // When content extends into the short-edge cutout, a top-placed banner is pushed down by
        // the top inset. Other positions get no margin.
        if (displayCutout && bannerOptions.position == Gravity.TOP) {
            val top = InsetCompat.getTopInset(activity.window.decorView.rootView)
            layoutParams.setMargins(0, top, 0, 0)
        }

        activity.addContentView(bannerView, layoutParams)
    }

    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Only width counts. A rotation from 1080 to 2340 wide re-adds the banner, while a change
        // to height alone does nothing. The listener is removed first because showBanner registers
        // it again.
        if ((oldRight - oldLeft) != (right - left)) {
            banner?.run {
                activityRef?.get()?.window?.decorView?.removeOnLayoutChangeListener(this@DirectPopupContainer)
                (parent as ViewGroup).removeView(this)
                activityRef?.get()?.let { showBanner(this, it) }
                    ?: Logger.error("DirectPopupContainer - The activity reference is null, unable to update the banner")
            }
        }
    }
}
