/*
 * When the observed animation ends, sets the binding's root view to GONE, so it is hidden and
 * takes no layout space.
 */
package com.jalnelia.picka_english.ui.feature.play

import android.view.View
import android.view.animation.Animation
import animation.AnimationListenerAdapter
import app.binding2.OpenScenarioBinding

class HideViewOnAnimationEnd(private val binding: OpenScenarioBinding) : AnimationListenerAdapter() {
    override fun onAnimationEnd(animation: Animation?) {
        binding.root.visibility = View.GONE
    }
}
