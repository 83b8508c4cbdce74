/*
 * Forwards each message to the object returned by com.kakao.ad.f.a_2.c(). When a throwable is
 * given, its stack trace is appended on a new line.
 */
package com.kakao.ad.e

import android.util.Log

class c_2 : a_2 {
    private val a: com.kakao.ad.f.a_2 = com.kakao.ad.f.a_2.c()

    override fun a(level: Int, message: String, e: Throwable?) {
        a.a(if (e == null) message else "$message\n${Log.getStackTraceString(e)}")
    }
}
