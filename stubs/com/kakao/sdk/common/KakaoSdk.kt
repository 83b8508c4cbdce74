// Stand-in for the Kakao SDK (common, not served by any registry): init keeps the app key and the context the other stand-in clients use.
package com.kakao.sdk.common

import android.content.Context
import android.content.SharedPreferences

object KakaoSdk {
    lateinit var appKey: String
        private set
    lateinit var applicationContext: Context
        private set

    fun init(context: Context, appKey: String) {
        this.applicationContext = context.applicationContext
        this.appKey = appKey
    }

    /** The stand-in's local Kakao account and its token live here, one store per app key. */
    internal fun preferences(): SharedPreferences =
        applicationContext.getSharedPreferences("kakao_sdk_standin_$appKey", Context.MODE_PRIVATE)

    internal fun isKakaoTalkInstalled(context: Context): Boolean =
        context.packageManager.getLaunchIntentForPackage(KAKAO_TALK_PACKAGE) != null

    internal const val KAKAO_TALK_PACKAGE = "com.kakao.talk"
}
