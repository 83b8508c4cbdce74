// Stand-in for the LINE SDK credential (not served by any registry).
package com.linecorp.linesdk

data class LineCredential(
    val accessToken: LineAccessToken,
    val scopes: List<Scope>,
)
