// Stand-in for the Kakao ad tracker (not served by any registry): tracking records nothing.
package com.kakao.ad.tracker

import android.content.Context
import com.kakao.ad.common.json.Event

object KakaoAdTracker {
    private var trackId: String? = null

    fun isInitialized(): Boolean = trackId != null

    fun init(context: Context, trackId: String) {
        this.trackId = trackId
    }
}

/** Records nothing. */
fun send(event: Event) {
}
