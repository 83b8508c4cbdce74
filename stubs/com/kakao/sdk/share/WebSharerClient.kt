// Stand-in for the Kakao SDK web sharer (not served by any registry): builds the web-sharing URL for a message template.
package com.kakao.sdk.share

import android.net.Uri
import com.kakao.sdk.common.KakaoSdk
import org.json.JSONObject

class WebSharerClient {
    fun customUrl(templateId: Long, templateArgs: Map<String, String>? = null): Uri =
        Uri.Builder()
            .scheme("https")
            .authority("sharer.kakao.com")
            .appendPath("picker")
            .appendPath("link")
            .appendQueryParameter("app_key", KakaoSdk.appKey)
            .appendQueryParameter("template_id", templateId.toString())
            .appendQueryParameter("template_args", JSONObject(templateArgs.orEmpty()).toString())
            .build()

    companion object {
        val instance: WebSharerClient by lazy { WebSharerClient() }
    }
}
