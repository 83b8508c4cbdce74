// Stand-in for the Tapjoy SDK (not served by any registry): connects at once and tracks nothing.
package com.tapjoy

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.Hashtable

object Tapjoy {
    private var debugEnabled = false
    private var connected = false

    @JvmStatic
    fun setDebugEnabled(enable: Boolean) {
        debugEnabled = enable
    }

    @JvmStatic
    fun connect(context: Context, sdkKey: String, connectFlags: Hashtable<String, *>?, listener: TJConnectListener?): Boolean {
        // This stub connects at once with no network call and never reports failure, unlike the
        // Tapjoy SDK.
        connected = true
        if (listener != null) Handler(Looper.getMainLooper()).post { listener.onConnectSuccess() }
        return true
    }

    @JvmStatic
    fun isConnected(): Boolean = connected

    @JvmStatic
    fun getPlacement(placementName: String, listener: TJPlacementListener?): TJPlacement = TJPlacement(placementName, listener)

    @JvmStatic
    fun onActivityStart(activity: Activity) {
    }

    @JvmStatic
    fun onActivityStop(activity: Activity) {
    }
}
