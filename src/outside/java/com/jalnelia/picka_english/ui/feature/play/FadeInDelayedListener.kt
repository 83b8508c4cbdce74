/*
 * Chains animations: when the observed animation ends, the fade animation is started on the view
 * after delayMillis if shouldDelay is set, otherwise with no delay.
 */
package com.jalnelia.picka_english.ui.feature.play

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import animation.AnimationListenerAdapter

class FadeInDelayedListener(
    private val shouldDelay: Boolean,
    private val delayMillis: Long,
    private val view: View,
    private val fadeAnimation: AlphaAnimation
) : AnimationListenerAdapter() {
    override fun onAnimationEnd(animation: Animation?) {
        // Even a zero delay is posted rather than run inline, so the fade starts on a later
        // main-thread loop turn.
        Handler(Looper.getMainLooper()).postDelayed({
            startDelayedAnimation(view, fadeAnimation)
        }, if (shouldDelay) delayMillis else 0L)
    }

    private fun startDelayedAnimation(view: View, animation: AlphaAnimation) {
        view.startAnimation(animation)
    }
}
