/*
 * Sends a message to the android.util.Log method that matches its numeric level, always under one
 * fixed tag. A level other than the five listed is dropped silently.
 */
package com.kakao.ad.e

import android.util.Log

class b_2 : a_2 {
    private val a = "KakaoAdTracker"

    override fun a(level: Int, message: String, e: Throwable?) {
        when (level) {
            16 -> Log.d(a, message, e)
            2 -> Log.e(a, message, e)
            8 -> Log.i(a, message, e)
            32 -> Log.v(a, message, e)
            4 -> Log.w(a, message, e)
        }
    }
}
