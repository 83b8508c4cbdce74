// Stand-in for the LINE SDK sign-in screen (not served by any registry): signs in the local account at once and returns it; needs a manifest entry.
package com.linecorp.linesdk.auth.internal

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.linecorp.linesdk.internal.AccessTokenCache

class LineAuthenticationActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val channelId = intent.getStringExtra(EXTRA_CHANNEL_ID)
        if (channelId == null) {
            setResult(RESULT_CANCELED)
            finish()
            return
        }
        // This stub signs in at once with no user interaction, unlike the LINE SDK, where the user
        // authenticates through the LINE app or a browser.
        val cache = AccessTokenCache(this, channelId)
        val profile = cache.profile()
        val token = cache.issueToken()
        setResult(
            RESULT_OK,
            Intent()
                .putExtra(EXTRA_USER_ID, profile.userId)
                .putExtra(EXTRA_DISPLAY_NAME, profile.displayName)
                .putExtra(EXTRA_ACCESS_TOKEN, token.tokenString)
                .putExtra(EXTRA_EXPIRES_IN, token.expiresInMillis)
                .putExtra(EXTRA_ISSUED_AT, token.issuedClientMillis)
                .putExtra(EXTRA_SCOPES, intent.getStringArrayExtra(EXTRA_SCOPES)),
        )
        finish()
    }

    internal companion object {
        const val EXTRA_CHANNEL_ID = "channel_id"
        const val EXTRA_SCOPES = "scopes"
        const val EXTRA_USER_ID = "user_id"
        const val EXTRA_DISPLAY_NAME = "display_name"
        const val EXTRA_ACCESS_TOKEN = "access_token"
        const val EXTRA_EXPIRES_IN = "expires_in"
        const val EXTRA_ISSUED_AT = "issued_at"
    }
}
