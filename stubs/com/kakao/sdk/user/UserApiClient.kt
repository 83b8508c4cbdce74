// Stand-in for the Kakao SDK user client (not served by any registry): signs in a local account it makes (an id and a token).
package com.kakao.sdk.user

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.kakao.sdk.auth.AuthApiClient
import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.common.KakaoSdk
import com.kakao.sdk.common.model.KakaoSdkError
import com.kakao.sdk.user.model.AccessTokenInfo
import com.kakao.sdk.user.model.Account
import com.kakao.sdk.user.model.Profile
import com.kakao.sdk.user.model.User
import java.util.UUID
import kotlin.random.Random

class UserApiClient {
    private val mainHandler = Handler(Looper.getMainLooper())

    fun isKakaoTalkLoginAvailable(context: Context): Boolean = KakaoSdk.isKakaoTalkInstalled(context)

    /**
     * This stub ignores the context and signs in at once with no user step, unlike the Kakao SDK,
     * which has the user sign in through KakaoTalk or a browser page.
     */
    fun loginWithKakaoTalk(context: Context, callback: (token: OAuthToken?, error: Throwable?) -> Unit) =
        login(callback)

    fun loginWithKakaoAccount(context: Context, callback: (token: OAuthToken?, error: Throwable?) -> Unit) =
        login(callback)

    /**
     * This stub answers from the local account with a made-up email and nickname, unlike the Kakao
     * SDK, which fetches the user from Kakao's server.
     */
    fun me(callback: (user: User?, error: Throwable?) -> Unit) {
        val token = AuthApiClient.instance.validToken()
        mainHandler.post {
            if (token == null) {
                callback(null, KakaoSdkError("No valid access token", invalidToken = true))
            } else {
                val id = accountId()
                callback(User(id, Account(email = "$id@kakao.standin", profile = Profile(nickname = "kakao_$id"))), null)
            }
        }
    }

    fun accessTokenInfo(callback: (tokenInfo: AccessTokenInfo?, error: Throwable?) -> Unit) {
        val token = AuthApiClient.instance.validToken()
        val expiresAt = AuthApiClient.instance.tokenExpiresAt()
        mainHandler.post {
            if (token == null) {
                callback(null, KakaoSdkError("No valid access token", invalidToken = true))
            } else {
                callback(AccessTokenInfo(accountId(), (expiresAt - System.currentTimeMillis()) / 1000), null)
            }
        }
    }

    fun logout(callback: (error: Throwable?) -> Unit) {
        val hadToken = AuthApiClient.instance.hasToken()
        AuthApiClient.instance.clearToken()
        mainHandler.post {
            callback(if (hadToken) null else KakaoSdkError("No access token to log out", invalidToken = true))
        }
    }

    /** Issues a new token for the local account, making the account on first use. */
    private fun login(callback: (token: OAuthToken?, error: Throwable?) -> Unit) {
        accountId()
        val token = OAuthToken(UUID.randomUUID().toString().replace("-", ""))
        AuthApiClient.instance.saveToken(token, System.currentTimeMillis() + TOKEN_LIFETIME_MS)
        mainHandler.post { callback(token, null) }
    }

    private fun accountId(): Long {
        val prefs = KakaoSdk.preferences()
        if (!prefs.contains(KEY_USER_ID)) {
            prefs.edit().putLong(KEY_USER_ID, Random.nextLong(1L, Long.MAX_VALUE)).apply()
        }
        return prefs.getLong(KEY_USER_ID, 0L)
    }

    companion object {
        val instance: UserApiClient by lazy { UserApiClient() }

        private const val KEY_USER_ID = "user_id"
        private const val TOKEN_LIFETIME_MS = 12L * 60 * 60 * 1000
    }
}
