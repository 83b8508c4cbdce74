// Stand-in for the LINE SDK API client (not served by any registry).
package com.linecorp.linesdk.api

import com.linecorp.linesdk.LineAccessToken
import com.linecorp.linesdk.LineApiResponse
import com.linecorp.linesdk.LineCredential

interface LineApiClient {
    fun verifyToken(): LineApiResponse<LineCredential>

    val currentAccessToken: LineApiResponse<LineAccessToken>

    fun refreshAccessToken(): LineApiResponse<LineAccessToken>

    fun logout(): LineApiResponse<*>
}
