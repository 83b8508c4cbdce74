// Stand-in for the Tapjoy SDK placement (not served by any registry): content loads at once and a shown content is closed at once.
package com.tapjoy

import android.os.Handler
import android.os.Looper

class TJPlacement(val name: String, private val listener: TJPlacementListener?) {
    private val handler = Handler(Looper.getMainLooper())

    var isContentReady: Boolean = false
        private set

    fun requestContent() {
        handler.post {
            listener?.onRequestSuccess(this)
            isContentReady = true
            listener?.onContentReady(this)
        }
    }

    fun showContent() {
        if (!isContentReady) return
        isContentReady = false
        handler.post {
            listener?.onContentShow(this)
            listener?.onContentDismiss(this)
        }
    }
}
