/*
 * Receives the bound CustomTabsClient, and a notice when the service disconnects.
 */
package com.tnkfactory.ad.customtab

import androidx.browser.customtabs.CustomTabsClient

interface TnkServiceConnectionCallback {
    fun onServiceConnected(client: CustomTabsClient)
    fun onServiceDisconnected()
}
