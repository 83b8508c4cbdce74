// Stand-in for the AdBrix SDK start-up (igaworks, not served by any registry): tracking records nothing.
package com.igaworks.v2.core.application

import android.content.Context

object AbxActivityHelper {
    @JvmStatic
    fun initializeSdk(context: Context, appKey: String, secretKey: String) {
    }
}
