// Stand-in for Naver login (NID SDK, not served by any registry): signs in a local account it makes (an id and a token).
package com.navercorp.nid

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import com.navercorp.nid.oauth.OAuthLoginCallback
import java.util.UUID

object NaverIdLoginSDK {
    private lateinit var applicationContext: Context
    private lateinit var clientId: String

    fun initialize(context: Context, clientId: String, clientSecret: String, clientName: String) {
        this.applicationContext = context.applicationContext
        this.clientId = clientId
    }

    /** Completes at once for the local account, made on first use, with a new token. */
    fun authenticate(context: Context, callback: OAuthLoginCallback) {
        val prefs = preferences()
        val editor = prefs.edit()
        if (!prefs.contains(KEY_USER_ID)) {
            editor.putString(KEY_USER_ID, UUID.randomUUID().toString().replace("-", ""))
        }
        editor.putString(KEY_ACCESS_TOKEN, UUID.randomUUID().toString().replace("-", ""))
            .putLong(KEY_EXPIRES_AT, System.currentTimeMillis() / 1000 + TOKEN_LIFETIME_SECONDS)
            .apply()
        Handler(Looper.getMainLooper()).post { callback.onSuccess() }
    }

    fun getAccessToken(): String? = preferences().getString(KEY_ACCESS_TOKEN, null)

    /** Seconds since the epoch; 0 without a token. */
    fun getExpiresAt(): Long = preferences().getLong(KEY_EXPIRES_AT, 0L)

    fun logout() {
        preferences().edit().remove(KEY_ACCESS_TOKEN).remove(KEY_EXPIRES_AT).apply()
    }

    internal fun userId(): String? = preferences().getString(KEY_USER_ID, null)

    private fun preferences(): SharedPreferences =
        applicationContext.getSharedPreferences("nid_oauth_standin_$clientId", Context.MODE_PRIVATE)

    private const val KEY_USER_ID = "user_id"
    private const val KEY_ACCESS_TOKEN = "access_token"
    private const val KEY_EXPIRES_AT = "expires_at"
    private const val TOKEN_LIFETIME_SECONDS = 3600L
}
