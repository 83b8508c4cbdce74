// Stand-in for the LINE SDK token store (not served by any registry): keeps the local account and its token per channel.
package com.linecorp.linesdk.internal

import android.content.Context
import com.linecorp.linesdk.LineAccessToken
import com.linecorp.linesdk.LineProfile
import java.util.UUID

internal class AccessTokenCache(context: Context, channelId: String) {
    /**
     * This stub keeps no refresh token, unlike the LINE SDK's token store, so an expired token can
     * only be replaced through issueToken.
     */
    private val prefs = context.applicationContext
        .getSharedPreferences("linesdk_standin_$channelId", Context.MODE_PRIVATE)

    /** The local account, made on first use. */
    fun profile(): LineProfile {
        val userId = prefs.getString(KEY_USER_ID, null)
            ?: ("U" + UUID.randomUUID().toString().replace("-", "")).also {
                prefs.edit().putString(KEY_USER_ID, it).apply()
            }
        return LineProfile(userId, "line_${userId.substring(1, 9)}")
    }

    fun accessToken(): LineAccessToken? {
        val token = prefs.getString(KEY_TOKEN, null) ?: return null
        return LineAccessToken(token, prefs.getLong(KEY_EXPIRES_IN, 0L), prefs.getLong(KEY_ISSUED_AT, 0L))
    }

    fun issueToken(): LineAccessToken {
        val token = LineAccessToken(UUID.randomUUID().toString().replace("-", ""), TOKEN_LIFETIME_MS, System.currentTimeMillis())
        save(token)
        return token
    }

    fun save(token: LineAccessToken) {
        prefs.edit()
            .putString(KEY_TOKEN, token.tokenString)
            .putLong(KEY_EXPIRES_IN, token.expiresInMillis)
            .putLong(KEY_ISSUED_AT, token.issuedClientMillis)
            .apply()
    }

    fun clear() {
        prefs.edit().remove(KEY_TOKEN).remove(KEY_EXPIRES_IN).remove(KEY_ISSUED_AT).apply()
    }

    companion object {
        private const val KEY_USER_ID = "user_id"
        private const val KEY_TOKEN = "access_token"
        private const val KEY_EXPIRES_IN = "expires_in"
        private const val KEY_ISSUED_AT = "issued_at"
        private const val TOKEN_LIFETIME_MS = 30L * 24 * 60 * 60 * 1000
    }
}
