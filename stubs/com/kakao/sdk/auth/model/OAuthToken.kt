// Stand-in for the Kakao SDK token model (not served by any registry).
package com.kakao.sdk.auth.model

data class OAuthToken(
    val accessToken: String,
)
