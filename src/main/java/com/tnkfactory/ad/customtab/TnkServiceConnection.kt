/*
 * Forwards Custom Tabs service connect and disconnect events to a TnkServiceConnectionCallback,
 * which it holds only through a weak reference.
 */
package com.tnkfactory.ad.customtab

import android.content.ComponentName
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsServiceConnection
import java.lang.ref.WeakReference

class TnkServiceConnection(connectionCallback: TnkServiceConnectionCallback?) : CustomTabsServiceConnection() {

    /**
     * Because the callback is held weakly, a callback that has been garbage-collected, or a null
     * one, makes both events silently do nothing.
     */
    private val callbackRef: WeakReference<TnkServiceConnectionCallback?>
    override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
        callbackRef.get()?.onServiceConnected(client)
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        callbackRef.get()?.onServiceDisconnected()
    }

    init {
        callbackRef = WeakReference(connectionCallback)
    }
}
