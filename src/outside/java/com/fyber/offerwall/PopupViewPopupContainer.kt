/*
 * Shows a banner view in a PopupWindow anchored to an activity's root decor view, at the top or
 * bottom of the screen. attach records the activity, orientation and notch height, then either
 * shows an existing popup at once or marks a show as pending. show builds the popup, copies system
 * UI flags, picks a window layout type and calls showPopup. Vertical offsets come from
 * calculateYOffset, which uses insets, notch height and banner height. Layout listeners on the
 * popup's parent and the decor view, plus size callbacks from the banner, re-run updatePosition
 * after the first layout, after a resize and after a rotation.
 */
package com.fyber.offerwall

import android.app.Activity
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import com.fyber.fairbid.ads.banner.internal.BannerView
import com.fyber.fairbid.ads.banner.internal.InternalBannerOptions
import com.fyber.fairbid.common.banner.BannerWrapper
import com.fyber.fairbid.internal.InsetCompat
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.internal.PopupWindowCompatLayoutType
import java.util.concurrent.atomic.AtomicBoolean

internal class PopupViewPopupContainer(
    val bannerOptions: InternalBannerOptions,
    val screenUtils: ScreenUtils,
    val bannerController: PlacementAdManager
) : BannerContainer, View.OnLayoutChangeListener, PopupWindow.OnDismissListener, BannerWrapper.OnSizeChangeListener {

    var popupWindow: PopupWindow? = null
    var activity: Activity? = null
    var bannerView: BannerView? = null
    /**
     * attach sets this when no popup exists yet. show does nothing unless it is set and clears it
     * after showing, and hide clears it too.
     */
    var pendingShow = false
    /**
     * True when the banner asks for full height (height -1). For a bottom banner, calculateYOffset
     * then uses the whole screen height.
     */
    var fullHeight = false
    /**
     * The cutout insets are read only on the cutout or notch path and otherwise stay 0.
     */
    var bottomInset = 0
    var topInset = 0
    /**
     * Saved in show so that onSizeChange can apply the window's flags to the popup content again.
     */
    var systemUiFlags = 0
    /**
     * -1 means no notch was detected. Otherwise it is the reported notch height, or 0 if the
     * lookup failed. Its sign also decides whether updatePosition turns off clipping.
     */
    var notchHeight = 0
    /**
     * A pending size from onSizeChange. A positive value is an exact pixel size, -1 means the full
     * display dimension, and 0 means the measured view size is used. The layout listener resets
     * both fields to 0 once it applies them.
     */
    var overrideWidth = 0
    var overrideHeight = 0
    /**
     * The last known orientation. onLayoutChange swaps it atomically to detect a real rotation.
     */
    val isLandscape = AtomicBoolean(false)

    /**
     * A one-shot listener. It waits for the first layout with a non-zero width, removes itself,
     * applies the overrides, then registers the container's decor and dismiss listeners before
     * positioning. For example, overrideWidth -1 on a 1080-pixel-wide display gives width 1080,
     * and overrideHeight 0 keeps the measured height.
     */
    val layoutChangeListener: View.OnLayoutChangeListener = object : View.OnLayoutChangeListener {
        override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
            if (v.width > 0) {
                v.removeOnLayoutChangeListener(this)
                var width = v.width
                if (overrideWidth > 0) {
                    width = overrideWidth
                } else if (overrideWidth == -1) {
                    width = Resources.getSystem().displayMetrics.widthPixels
                }
                var height = v.height
                if (overrideHeight > 0) {
                    height = overrideHeight
                } else if (overrideHeight == -1) {
                    height = Resources.getSystem().displayMetrics.heightPixels
                }
                overrideWidth = 0
                overrideHeight = 0
                val window = activity?.window
                val popupWindow = popupWindow
                // With no window or popup, nothing is registered or positioned, but the overrides
                // have already been cleared.
                if (window != null && popupWindow != null) {
                    window.decorView.addOnLayoutChangeListener(this@PopupViewPopupContainer)
                    popupWindow.setOnDismissListener(this@PopupViewPopupContainer)
                    updatePosition(width, height)
                }
            }
        }
    }

    override fun hide(bannerView: BannerView) {
        // Clearing this stops a later show call from displaying a banner that was hidden first.
        pendingShow = false
        if (isPopupShowing()) {
            popupWindow?.dismiss()
        }
    }

    override fun show(bannerView: BannerView) {
        // Showing needs a pending show from attach and a banner that is not destroyed.
        if (!pendingShow || bannerView.destroyed.get()) {
            return
        }
        val popupWindow = popupWindow
        // A popup already on screen is kept, so repeated show calls don't stack windows.
        if (popupWindow != null && popupWindow.isShowing) {
            return
        }

        // The width is the banner's ad width and the height wraps the content.
        this.popupWindow = PopupWindow(bannerView, bannerView.adWidth, WindowManager.LayoutParams.WRAP_CONTENT)

        bannerView.setOnSizeChangeListener(this)

        // Style 0 turns off the popup's enter and exit animations.
        this.popupWindow?.animationStyle = 0

        val activity = activity
        val window = activity?.window

        if (activity == null || window == null) {
            throw IllegalStateException("PopupViewPopupContainer - either activity or window was null")
        }

        // The window's systemUiVisibility is copied to the popup content, with or without a
        // notch.
        systemUiFlags = window.attributes.systemUiVisibility

        this.popupWindow?.contentView?.systemUiVisibility = systemUiFlags

        // Insets are read only when the window lays out into short-edge cutouts or a notch is
        // detected. The same flag turns off clipping in showPopup.
        val layoutWithCutout = if (InsetCompat.isLayoutInDisplayCutoutShortEdges(window) || NotchDetector.hasNotch(activity)) {
            bottomInset = InsetCompat.getBottomInset(getRootDecorView())
            topInset = InsetCompat.getTopInset(getRootDecorView())
            true
        } else {
            false
        }

        // The cutout case, and any device below API 28, uses a sub-panel window type. Other cases
        // on API 28 and above use an attached-dialog type.
        PopupWindowCompatLayoutType.setWindowLayoutType(
            this.popupWindow,
            if (layoutWithCutout) WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG
                } else {
                    WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL
                }
            }
        )

        showPopup(bannerView, layoutWithCutout)

        // This is cleared only after showPopup returns, so an exception above leaves the show
        // pending.
        pendingShow = false
    }

    override fun attach(bannerView: BannerView, activity: Activity) {
        this.bannerView = bannerView
        this.activity = activity
        this.isLandscape.set(activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)

        // Without a notch the value is -1. Otherwise it is element 1 of the array returned by a
        // utility class loaded by name through reflection, and any failure (missing class or
        // method, wrong type) gives 0.
        notchHeight = if (NotchDetector.hasNotch(bannerView.context)) {
            val notchSize = try {
                val notchSizeUtil = activity.classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil")
                val getNotchSize = notchSizeUtil.getMethod("getNotchSize")
                getNotchSize.invoke(notchSizeUtil) as IntArray
            } catch (e: Throwable) {
                intArrayOf(0, 0)
            }
            notchSize[1]
        } else {
            -1
        }

        // A popup created earlier is shown again at once. Otherwise a later show call does the
        // work.
        if (popupWindow != null) {
            showPopup(bannerView, (InsetCompat.isLayoutInDisplayCutoutShortEdges(activity.window)) || NotchDetector.hasNotch(activity))
        } else {
            pendingShow = true
        }
    }

    /**
     * Repositions the showing popup to the given size. It centres the popup horizontally against
     * the root view width and takes the vertical offset from calculateYOffset. For example, a 1080
     * screen with width 728 gives xOffset (1080 - 728) / 2 = 176, and a width of 0 or less keeps
     * xOffset at 0. It throws when the banner view or activity is missing, even if no popup is
     * showing.
     */
    fun updatePosition(width: Int, height: Int) {
        val bannerView = bannerView
            ?: throw IllegalStateException("PopupViewPopupContainer - Unable to update the PopUpLayout: bannerView was null")
        val yOffset = calculateYOffset(bannerView)
        val activity = activity
            ?: throw IllegalStateException("PopupViewPopupContainer - activity was null")

        val xOffset = if (width > 0) {
            val window = activity.window
            val screenWidth = window?.decorView?.rootView?.width
                ?: let {
                    val display = activity.windowManager.defaultDisplay
                    val metrics = DisplayMetrics()
                    @Suppress("DEPRECATION")
                    display.getMetrics(metrics)
                    metrics.widthPixels
                }
            (screenWidth - width) / 2
        } else 0

        if (isPopupShowing()) {
            // Let the popup extend over the cutout area instead of being clipped to the screen
            if (notchHeight >= 0) {
                popupWindow?.isClippingEnabled = false
            }

            this.popupWindow?.update(
                getRootDecorView(),
                xOffset,
                yOffset,
                width, height
            )
        }
    }

    fun showPopup(view: BannerView, layoutWithCutout: Boolean) {
        // The popup is centred only when a positive override width is pending; otherwise the x
        // offset is 0.
        val xOffset = if (overrideWidth > 0) {
            val activity = activity
                ?: throw IllegalStateException("PopupViewPopupContainer - activity was null")
            val window = activity.window
            val screenWidth = window?.decorView?.rootView?.width
                ?: let {
                    val display = activity.windowManager.defaultDisplay
                    val metrics = DisplayMetrics()
                    @Suppress("DEPRECATION")
                    display.getMetrics(metrics)
                    metrics.widthPixels
                }
            (screenWidth - overrideWidth) / 2
        } else 0
        val yOffset = calculateYOffset(view)
        this.popupWindow?.isTouchable = true

        // Let the popup extend over the cutout area instead of being clipped to the screen
        if (layoutWithCutout) {
            this.popupWindow?.isClippingEnabled = false
        }

        // A missing or finishing activity makes the controller destroy the banner instead of
        // showing it.
        if (activity == null || activity?.isFinishing == true) {
            Logger.debug("PopupViewPopupContainer - The banner can't be shown as the activity is either finished or being finished right now. We're destroying the banner so we can show it again later and keep the SDK on a 'good' state.")
            bannerController.destroyBanner(view.placementId)
        } else {
            val popupWindow = popupWindow
            if (popupWindow != null) {
                popupWindow.showAsDropDown(getRootDecorView(), xOffset, yOffset, Gravity.CENTER)
                // Positioning is applied again right after showing, using the popup's own width
                // and height.
                updatePosition(popupWindow.width, popupWindow.height)
            }
        }

        (popupWindow?.contentView?.parent as? ViewGroup)?.let {
            it.id = android.R.id.content
            it.addOnLayoutChangeListener(layoutChangeListener)
        } ?: (view.rootView as? ViewGroup)?.let {
            it.id = android.R.id.content
            it.addOnLayoutChangeListener(layoutChangeListener)
        }
    }

    /**
     * A popup counts as showing when it exists and the activity is live; PopupWindow.isShowing is
     * not checked.
     */
    fun isPopupShowing(): Boolean = activity != null && activity?.isFinishing != true && popupWindow != null

    /**
     * Returns the root view height, or the display's height in pixels as a fallback. It throws
     * when there is no activity.
     */
    fun getScreenHeight(): Int {
        return this.activity?.let { activity ->
            activity.window?.decorView?.rootView?.height
                ?: let {
                    val display = activity.windowManager.defaultDisplay
                    val metrics = DisplayMetrics()
                    @Suppress("DEPRECATION")
                    display.getMetrics(metrics)
                    metrics.heightPixels
                }
        } ?: throw IllegalStateException("PopupViewPopupContainer - activity was null")
    }

    fun calculateYOffset(view: BannerView): Int {
        val screenHeight = getScreenHeight()
        val screenWidth = this.activity?.let { activity ->
            activity.window?.decorView?.rootView?.width
                ?: let {
                    val display = activity.windowManager.defaultDisplay
                    val metrics = DisplayMetrics()
                    @Suppress("DEPRECATION")
                    display.getMetrics(metrics)
                    metrics.widthPixels
                }
        } ?: throw IllegalStateException("PopupViewPopupContainer - activity was null")
        // In portrait, the banner is shifted by the notch height
        val notchOffset = if (screenHeight > screenWidth) {
            // A notch value of -1 is clamped to 0, so only a real notch height shifts the banner.
            0.coerceAtLeast(notchHeight)
        } else 0

        // For a bottom banner the offset is minus the banner height, minus the bottom inset, plus
        // the notch offset. For example, adHeight 0 on a phone falls back to dpToPx(50), which is
        // 150 px at density 3, and with no inset or notch gives -150. For a top banner the offset
        // is minus the full screen height, plus the top inset, minus the notch offset.
        return if (bannerOptions.position == Gravity.BOTTOM) {
            -(if (fullHeight) getScreenHeight() else (view.adHeight.takeIf { it > 0 } ?: screenUtils.dpToPx(if (screenUtils.isTablet) 90 else 50)))
                .toInt() - bottomInset + notchOffset
        } else {
            -getScreenHeight() + topInset - notchOffset
        }
    }

    /**
     * The anchor for showing and updating the popup. It throws when either the activity or the
     * window is missing.
     */
    fun getRootDecorView(): View {
        val activity = activity
            ?: throw IllegalStateException("PopupViewPopupContainer - activity was null")
        return activity.window?.decorView?.rootView
            ?: throw IllegalStateException("PopupViewPopupContainer - window was null")
    }

    /**
     * Removes the decor listener that the one-shot layout listener added, once the popup is
     * dismissed.
     */
    override fun onDismiss() {
        activity?.window?.decorView?.removeOnLayoutChangeListener(this)
    }

    /**
     * Acts only on width changes that also flip the orientation, for example 1080x2340 to
     * 2340x1080. Insets are read again when the window uses short-edge cutout layout, then the
     * popup is repositioned at its current size.
     */
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        if (popupWindow?.isShowing == true) {
            val oldWidth = oldRight - oldLeft
            val newWidth = right - left
            val newHeight = bottom - top
            val isLandscape = newWidth > newHeight
            val widthChange = oldWidth != newWidth
            if (widthChange && isLandscape != this.isLandscape.getAndSet(isLandscape)) {
                val activity = activity
                val popupWindow = popupWindow
                if (activity != null && popupWindow != null) {
                    if (InsetCompat.isLayoutInDisplayCutoutShortEdges(activity.window)) {
                        bottomInset = InsetCompat.getBottomInset(getRootDecorView())
                        topInset = InsetCompat.getTopInset(getRootDecorView())
                    }
                    updatePosition(popupWindow.width, popupWindow.height)
                } else {
                    throw IllegalStateException("PopupViewPopupContainer - either activity or popUpWindow was null")
                }
            }
        }
    }

    /**
     * Stores the new size for the next layout pass. While the popup is showing, the system UI
     * flags are applied again and the one-shot listener is registered again, so the size takes
     * effect after the next layout.
     */
    override fun onSizeChange(width: Int, height: Int) {
        overrideWidth = width
        overrideHeight = height
        fullHeight = height == -1
        if (popupWindow?.isShowing == true) {
            popupWindow?.contentView?.systemUiVisibility = systemUiFlags
            (popupWindow?.contentView?.parent as? ViewGroup)?.let {
                it.id = android.R.id.content
                it.addOnLayoutChangeListener(layoutChangeListener)
            } ?: (bannerView?.rootView as? ViewGroup)?.let {
                it.id = android.R.id.content
                it.addOnLayoutChangeListener(layoutChangeListener)
            }
        }
    }
}
