// Stand-in for the LINE SDK user profile (not served by any registry).
package com.linecorp.linesdk

data class LineProfile(
    val userId: String,
    val displayName: String,
)
