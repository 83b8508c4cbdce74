// Stand-in for the Kakao SDK custom-tabs helper (not served by any registry): opens a URL in a custom-tabs browser or the default browser.
package com.kakao.sdk.common.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

object KakaoCustomTabsClient {
    private const val ACTION_CUSTOM_TABS_CONNECTION = "android.support.customtabs.action.CustomTabsService"
    private const val EXTRA_SESSION = "android.support.customtabs.extra.SESSION"

    /** Throws UnsupportedOperationException when no installed browser offers custom tabs. */
    fun openWithDefault(context: Context, uri: Uri) {
        val browser = context.packageManager
            .queryIntentServices(Intent(ACTION_CUSTOM_TABS_CONNECTION), 0)
            .firstOrNull()?.serviceInfo?.packageName
            ?: throw UnsupportedOperationException("No browser supports custom tabs")
        val intent = Intent(Intent.ACTION_VIEW, uri)
            .setPackage(browser)
            .putExtras(Bundle().apply { putBinder(EXTRA_SESSION, null) })
        context.startActivity(intent)
    }

    /** Throws ActivityNotFoundException when no browser is installed. */
    fun open(context: Context, uri: Uri) {
        context.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }
}
