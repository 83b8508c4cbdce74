// Stand-in for the Kakao SDK share client (not served by any registry): builds the KakaoTalk intent for a message template.
package com.kakao.sdk.share

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.kakao.sdk.common.KakaoSdk
import com.kakao.sdk.share.model.SharingResult
import org.json.JSONObject

class ShareClient {
    fun isKakaoTalkSharingAvailable(context: Context): Boolean = KakaoSdk.isKakaoTalkInstalled(context)

    fun shareCustom(
        context: Context,
        templateId: Long,
        templateArgs: Map<String, String>? = null,
        callback: (sharingResult: SharingResult?, error: Throwable?) -> Unit,
    ) {
        // This stub builds the KakaoTalk link locally and never calls a server, unlike the Kakao
        // SDK, which checks the template with Kakao's server first.
        val uri = Uri.Builder()
            .scheme("kakaolink")
            .authority("send")
            .appendQueryParameter("appkey", KakaoSdk.appKey)
            .appendQueryParameter("template_id", templateId.toString())
            .appendQueryParameter("template_args", JSONObject(templateArgs.orEmpty()).toString())
            .build()
        val intent = Intent(Intent.ACTION_VIEW, uri).setPackage(KakaoSdk.KAKAO_TALK_PACKAGE)
        Handler(Looper.getMainLooper()).post { callback(SharingResult(intent), null) }
    }

    companion object {
        val instance: ShareClient by lazy { ShareClient() }
    }
}
