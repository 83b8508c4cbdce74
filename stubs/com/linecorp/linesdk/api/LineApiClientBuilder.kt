// Stand-in for the LINE SDK client builder (not served by any registry): the client answers from the local account's stored token.
package com.linecorp.linesdk.api

import android.content.Context
import com.linecorp.linesdk.LineAccessToken
import com.linecorp.linesdk.LineApiError
import com.linecorp.linesdk.LineApiResponse
import com.linecorp.linesdk.LineApiResponseCode
import com.linecorp.linesdk.LineCredential
import com.linecorp.linesdk.Scope
import com.linecorp.linesdk.internal.AccessTokenCache

class LineApiClientBuilder(context: Context, private val channelId: String) {
    private val context = context.applicationContext

    fun build(): LineApiClient = LocalLineApiClient(AccessTokenCache(context, channelId))

    /**
     * This stub answers every call from local storage with no server request, unlike the LINE SDK,
     * which verifies tokens with LINE's server and refreshes them with a refresh token.
     */
    private class LocalLineApiClient(private val cache: AccessTokenCache) : LineApiClient {
        override fun verifyToken(): LineApiResponse<LineCredential> {
            val token = cache.accessToken() ?: return noToken()
            if (token.issuedClientMillis + token.expiresInMillis <= System.currentTimeMillis()) {
                return LineApiResponse.createAsError(LineApiResponseCode.SERVER_ERROR, LineApiError(400, "access token expired"))
            }
            return LineApiResponse.createAsSuccess(LineCredential(token, listOf(Scope.PROFILE)))
        }

        override val currentAccessToken: LineApiResponse<LineAccessToken>
            get() = cache.accessToken()?.let { LineApiResponse.createAsSuccess(it) } ?: noToken()

        override fun refreshAccessToken(): LineApiResponse<LineAccessToken> {
            if (cache.accessToken() == null) return noToken()
            return LineApiResponse.createAsSuccess(cache.issueToken())
        }

        override fun logout(): LineApiResponse<*> {
            if (cache.accessToken() == null) return noToken<Unit>()
            cache.clear()
            return LineApiResponse.createAsSuccess(Unit)
        }

        private fun <R> noToken(): LineApiResponse<R> =
            LineApiResponse.createAsError(LineApiResponseCode.INTERNAL_ERROR, LineApiError(-1, "access token is null"))
    }
}
