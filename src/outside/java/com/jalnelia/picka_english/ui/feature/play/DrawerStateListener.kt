/*
 * Keeps the floating open-drawer button in step with the side drawer and reacts when the drawer
 * opens. A fully closed slide or a close callback shows the button with the slide_start animation,
 * while opening hides it. Opening also ends the current scenario step, tells the activity's dialog
 * controller the side menu opened, and logs an analytics event with the scenario and stage ids.
 */
package com.jalnelia.picka_english.ui.feature.play

import android.view.View
import android.view.animation.AnimationUtils

import androidx.drawerlayout.widget.DrawerLayout

import app.binding2.PlayBinding
import app.play.PlayControl

import com.jalnelia.picka_english.R
import com.jalnelia.picka_english.sys.AnalyticsLogger

class DrawerStateListener(private val binding: PlayBinding, private val activity: PlayActivity) : DrawerLayout.DrawerListener {

    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
        // The open button is shown only while the drawer is fully closed
        if (slideOffset == 0.0f) {
            binding.btnOpenDrawerlayout.startAnimation(android.view.animation.AnimationUtils.loadAnimation(activity, R.anim.slide_start))
            binding.btnOpenDrawerlayout.visibility = View.VISIBLE
        } else {
            // Any nonzero offset hides the button, so it stays hidden while the drawer is dragged
            // in either direction.
            binding.btnOpenDrawerlayout.visibility = View.GONE
        }
    }

    override fun onDrawerOpened(drawerView: View) {
        binding.btnOpenDrawerlayout.visibility = View.GONE
        activity.finishScenarioStep()
        activity.getDialogControllerOf().onSideMenuOpened()
        AnalyticsLogger.logPlaySidemenuShow(activity.getScenarioId(), PlayControl.instance.getStageId())
    }

    override fun onDrawerClosed(drawerView: View) {
        binding.btnOpenDrawerlayout.startAnimation(android.view.animation.AnimationUtils.loadAnimation(activity, R.anim.slide_start))
        binding.btnOpenDrawerlayout.visibility = View.VISIBLE
    }

    /**
     * State changes are ignored, and button visibility follows only the slide and open/close
     * callbacks.
     */
    override fun onDrawerStateChanged(newState: Int) {}
}
