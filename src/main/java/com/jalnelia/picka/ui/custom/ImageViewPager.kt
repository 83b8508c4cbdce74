/*
 * ViewPager that catches any exception thrown while deciding whether to intercept a touch. It logs
 * the exception and returns false, so the child view keeps the gesture.
 */
package com.jalnelia.picka.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class ImageViewPager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        try {
            return super.onInterceptTouchEvent(ev)
        }catch (e: Exception) {
            Log.i("ImageViewPager", "onInterceptTouchEvent: $e")
            return false
        }
    }
}
