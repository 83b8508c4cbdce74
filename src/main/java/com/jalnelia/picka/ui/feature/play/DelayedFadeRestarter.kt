/*
 * Starts a fade animation on a view again after a fixed delay, each time an animation that this
 * listener is attached to ends.
 */
package com.jalnelia.picka.ui.feature.play

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import animation.AnimationListenerAdapter

class DelayedFadeRestarter internal constructor(
    private val delay: Long,
    private val view: View,
    private val animation: AlphaAnimation
) : AnimationListenerAdapter() {

    override fun onAnimationEnd(endedAnimation: Animation?) {
        // Posts to the main looper so that startAnimation runs on the UI thread, with the delay in
        // milliseconds. For example, a delay of 500 restarts the fade half a second later. If this
        // listener is attached to that same animation, the fade repeats without end.
        Handler(Looper.getMainLooper()).postDelayed(
            { view.startAnimation(animation) },
            delay
        )
    }
}
