// Stand-in for the LINE SDK login entry (not served by any registry): the login intent opens the stand-in's sign-in screen.
package com.linecorp.linesdk.auth

import android.content.Context
import android.content.Intent
import com.linecorp.linesdk.LineAccessToken
import com.linecorp.linesdk.LineApiError
import com.linecorp.linesdk.LineApiResponseCode
import com.linecorp.linesdk.LineCredential
import com.linecorp.linesdk.LineProfile
import com.linecorp.linesdk.Scope
import com.linecorp.linesdk.auth.internal.LineAuthenticationActivity

object LineLoginApi {
    /**
     * This stub opens its own sign-in screen rather than the LINE app or browser login that the
     * LINE SDK uses.
     */
    @JvmStatic
    fun getLoginIntent(context: Context, channelId: String, params: LineAuthenticationParams): Intent =
        Intent(context, LineAuthenticationActivity::class.java)
            .putExtra(LineAuthenticationActivity.EXTRA_CHANNEL_ID, channelId)
            .putExtra(LineAuthenticationActivity.EXTRA_SCOPES, params.scopes.map { it.code }.toTypedArray())

    @JvmStatic
    fun getLoginResultFromIntent(intent: Intent?): LineLoginResult {
        if (intent == null) {
            return LineLoginResult(LineApiResponseCode.INTERNAL_ERROR, errorData = LineApiError(-1, "Callback intent is null"))
        }
        val token = intent.getStringExtra(LineAuthenticationActivity.EXTRA_ACCESS_TOKEN)
        val userId = intent.getStringExtra(LineAuthenticationActivity.EXTRA_USER_ID)
        val displayName = intent.getStringExtra(LineAuthenticationActivity.EXTRA_DISPLAY_NAME)
        if (token == null || userId == null || displayName == null) {
            return LineLoginResult(LineApiResponseCode.CANCEL)
        }
        val accessToken = LineAccessToken(
            token,
            intent.getLongExtra(LineAuthenticationActivity.EXTRA_EXPIRES_IN, 0L),
            intent.getLongExtra(LineAuthenticationActivity.EXTRA_ISSUED_AT, 0L),
        )
        // Only the profile scope survives here, because PROFILE is the only Scope this stub
        // defines.
        val scopes = intent.getStringArrayExtra(LineAuthenticationActivity.EXTRA_SCOPES).orEmpty()
            .mapNotNull { code -> Scope.PROFILE.takeIf { it.code == code } }
        return LineLoginResult(
            LineApiResponseCode.SUCCESS,
            lineProfile = LineProfile(userId, displayName),
            lineCredential = LineCredential(accessToken, scopes),
        )
    }
}
