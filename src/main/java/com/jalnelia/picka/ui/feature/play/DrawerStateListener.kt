/*
 * Keeps the play screen's drawer-open button in step with the side drawer. The button is hidden
 * while the drawer is sliding or open and slides back in once the drawer is closed. Opening the
 * drawer also clears other play UI and logs an analytics event.
 */
package com.jalnelia.picka.ui.feature.play

import analytics.AnalyticsLogger
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import androidx.drawerlayout.widget.DrawerLayout
import app.binding.ActivityPlayBinding
import app.play.PlayControl
import com.jalnelia.picka.R

class DrawerStateListener(
    private val binding: ActivityPlayBinding,
    private val activity: PlayActivity
) : DrawerLayout.DrawerListener {
    /**
     * Hides the open button, the keyboard, the expanded ticket list and the autopass panels, then
     * logs the side-menu event with the current stage.
     */
    override fun onDrawerOpened(drawerView: View) {
        binding.btnOpenDrawerlayout.visibility = View.GONE
        activity.hideKeyboard()
        activity.toolbarViewModel.collapseExpanded()
        activity.hideSelectPanels()
        AnalyticsLogger.logPlaySidememuShow(activity.storyId, PlayControl.stageId)
    }

    override fun onDrawerClosed(drawerView: View) {
        // The slide-in animation is loaded again on every close, and it starts before the button
        // becomes visible.
        val slideAnim = AnimationUtils.loadAnimation(activity, R.anim.slide_start)
        binding.btnOpenDrawerlayout.startAnimation(slideAnim)
        binding.btnOpenDrawerlayout.visibility = View.VISIBLE
    }

    /**
     * Only logs the new state; visibility is handled by the other callbacks.
     */
    override fun onDrawerStateChanged(newState: Int) {
        Log.v("PlayActivity", "onDrawerStateChanged $newState")
    }

    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
        // An offset of exactly 0f means the drawer is fully closed. That case replays the slide-in
        // and shows the button; any other offset, partial slides included, hides it.
        val isOpen = slideOffset == 0f
        if (isOpen) {
            val slideAnim = AnimationUtils.loadAnimation(activity, R.anim.slide_start)
            binding.btnOpenDrawerlayout.startAnimation(slideAnim)
        }
        binding.btnOpenDrawerlayout.visibility = if (isOpen) View.VISIBLE else View.GONE
    }
}
