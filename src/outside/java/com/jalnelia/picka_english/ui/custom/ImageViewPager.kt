/*
 * A ViewPager that catches any exception thrown while deciding whether to intercept a touch, and
 * answers false so the child keeps the event.
 */
package com.jalnelia.picka_english.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class ImageViewPager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {
	override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
		return try {
			super.onInterceptTouchEvent(ev)
		} catch (e: Exception) {
			false
		}
	}
}
