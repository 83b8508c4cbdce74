// Stand-in for the LINE SDK login result (not served by any registry).
package com.linecorp.linesdk.auth

import com.linecorp.linesdk.LineApiError
import com.linecorp.linesdk.LineApiResponseCode
import com.linecorp.linesdk.LineCredential
import com.linecorp.linesdk.LineIdToken
import com.linecorp.linesdk.LineProfile

data class LineLoginResult(
    val responseCode: LineApiResponseCode,
    val lineProfile: LineProfile? = null,
    val lineIdToken: LineIdToken? = null,
    val lineCredential: LineCredential? = null,
    val errorData: LineApiError = LineApiError.DEFAULT,
)
