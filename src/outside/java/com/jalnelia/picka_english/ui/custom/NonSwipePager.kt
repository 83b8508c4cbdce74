/*
 * A ViewPager that never intercepts and never consumes touches, so pages change only from code and
 * touches pass to its children.
 */
package com.jalnelia.picka_english.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class NonSwipePager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {
	override fun onInterceptTouchEvent(event: MotionEvent): Boolean = false
	override fun onTouchEvent(event: MotionEvent): Boolean = false
}
