// Stand-in for the LINE SDK ID token (not served by any registry); only given for OpenID scopes, which the stand-in has none of.
package com.linecorp.linesdk

data class LineIdToken(
    val email: String?,
)
