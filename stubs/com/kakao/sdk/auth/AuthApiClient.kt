// Stand-in for the Kakao SDK auth client (not served by any registry): keeps the local account's token that UserApiClient issues.
package com.kakao.sdk.auth

import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.common.KakaoSdk

class AuthApiClient {
    fun hasToken(): Boolean = KakaoSdk.preferences().contains(KEY_ACCESS_TOKEN)

    /** The stored token while it has not expired, else null. */
    internal fun validToken(): OAuthToken? {
        val prefs = KakaoSdk.preferences()
        val token = prefs.getString(KEY_ACCESS_TOKEN, null) ?: return null
        if (tokenExpiresAt() <= System.currentTimeMillis()) return null
        return OAuthToken(token)
    }

    internal fun tokenExpiresAt(): Long = KakaoSdk.preferences().getLong(KEY_EXPIRES_AT, 0L)

    internal fun saveToken(token: OAuthToken, expiresAt: Long) {
        KakaoSdk.preferences().edit()
            .putString(KEY_ACCESS_TOKEN, token.accessToken)
            .putLong(KEY_EXPIRES_AT, expiresAt)
            .apply()
    }

    internal fun clearToken() {
        KakaoSdk.preferences().edit().remove(KEY_ACCESS_TOKEN).remove(KEY_EXPIRES_AT).apply()
    }

    companion object {
        val instance: AuthApiClient by lazy { AuthApiClient() }

        private const val KEY_ACCESS_TOKEN = "access_token"
        private const val KEY_EXPIRES_AT = "access_token_expires_at"
    }
}
