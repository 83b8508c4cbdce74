/*
 * Runs the user side of a new call. It prepares the waiting sound on create and, when the call
 * rings, slides in the new-call fragment before deferring to the base class.
 */
package com.jalnelia.picka.ui.feature.play.call.newcall

import android.os.Bundle
import app.ui.animation.Animation
import com.jalnelia.picka.R

class UserCallActivity : NewCallActivity() {

    override fun notifyCalling() {
        replaceFragmentWithAnimation(R.id.layout_fragment, NewCallFragment.newInstance(callInfo), Animation(R.anim.slide_up_fade_in))
        super.notifyCalling()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing waitingSoundFile is passed as an empty string.
        initMediaPlayer(callInfo.waitingSoundFile ?: "", true)
    }
}
