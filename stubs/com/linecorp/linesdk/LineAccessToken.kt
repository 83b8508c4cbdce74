// Stand-in for the LINE SDK access token (not served by any registry).
package com.linecorp.linesdk

data class LineAccessToken(
    val tokenString: String,
    /** How long the token lasts from issuedClientMillis. */
    val expiresInMillis: Long,
    val issuedClientMillis: Long,
)
