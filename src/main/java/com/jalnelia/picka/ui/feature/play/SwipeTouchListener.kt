/*
 * An upward swipe sends the input and hides the option view, but only while the keyboard is
 * reported open.
 */
package com.jalnelia.picka.ui.feature.play

import com.jalnelia.picka.component.common.custom.OnSwipeTouchListener

class SwipeTouchListener(private val activity: PlayActivity) : OnSwipeTouchListener(activity) {
    override fun onSwipeTop() {
        if (activity.isKeyboardOpened) {
            activity.handleSend(true)
            activity.hideOptionView()
        }
    }
}
