/*
 * Hides the binding's root view once the animation this listener is attached to finishes.
 */
package com.jalnelia.picka.ui.feature.play

import android.view.View
import android.view.animation.Animation
import animation.AnimationListenerAdapter
import app.binding.OpenScenarioBinding

class HideViewOnAnimationEnd internal constructor(
    private val binding: OpenScenarioBinding
) : AnimationListenerAdapter() {

    override fun onAnimationEnd(animation: Animation?) {
        // GONE is used rather than INVISIBLE, so the root also stops taking up layout space.
        binding.root.visibility = View.GONE
    }
}
