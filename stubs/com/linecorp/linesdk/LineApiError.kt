// Stand-in for the LINE SDK error description (not served by any registry).
package com.linecorp.linesdk

data class LineApiError(
    val httpResponseCode: Int,
    val message: String?,
) {
    companion object {
        @JvmField
        val DEFAULT = LineApiError(-1, null)
    }
}
