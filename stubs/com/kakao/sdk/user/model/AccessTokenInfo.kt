// Stand-in for the Kakao SDK token-info model (not served by any registry).
package com.kakao.sdk.user.model

data class AccessTokenInfo(
    val id: Long?,
    /** Seconds left before the token expires. */
    val expiresIn: Long,
)
