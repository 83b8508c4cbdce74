/*
 * Moves a RecyclerView from one position to another, either by jumping or by animating to the
 * target.
 */
package app.extensions

import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.scrollAndSnapTo(from: Int, to: Int) {
	// Only forward moves, where to is greater than from, make the i1 call first; backward or zero
	// moves skip it.
	val offset = to - from
	// Scroll to the appropriate location.
	if (offset > 0) {
		this.i1(offset)
	}
	this.q1(to)
}

fun RecyclerView.scrollAndSmoothTo(from: Int, to: Int) {
	val offset = to - from
	// Scroll to the appropriate location.
	if (offset > 0) {
		this.i1(offset)
	}
	this.smoothScrollTo(to)
}

private fun RecyclerView.smoothScrollTo(position: Int) {
	val smoother = object : LinearSmoothScroller(this.context) {
		// Always returns -1, whatever the scroll direction.
		override fun B(): Int {
			return -1
		}
	}
	smoother.p(position)
	// If no layout manager is attached, nothing scrolls.
	layoutManager?.startSmoothScroll(smoother)
}
