/*
 * Scrolls a RecyclerView to a target position, first jumping partway when moving down, then
 * animating the rest.
 */
package app.theme2

import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.scrollWithSmooth(from: Int, to: Int) {
    // For example, going from 3 to 10 jumps instantly to 7, then smooth-scrolls to 10; if to is
    // not above from, only the smooth scroll runs.
    val jumpDownTo = to - from
    if (jumpDownTo > 0) {
        this.scrollToPosition(jumpDownTo)
    }
    this.smoothScrollToPosition(to)
}

fun RecyclerView.scrollToPositionWithSnap(from: Int, to: Int) {
    val jumpDownTo = to - from
    if (jumpDownTo > 0) {
        scrollToPosition(jumpDownTo)
    }
    snapToPosition(to)
}

private fun RecyclerView.snapToPosition(position: Int) {
    val smoothScroller = object : LinearSmoothScroller(this.context) {
        override fun getVerticalSnapPreference(): Int = SNAP_TO_START
    }
    smoothScroller.targetPosition = position
    this.layoutManager?.startSmoothScroll(smoothScroller)
}
