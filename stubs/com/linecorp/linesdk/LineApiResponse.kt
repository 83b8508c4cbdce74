// Stand-in for the LINE SDK call result (not served by any registry).
package com.linecorp.linesdk

class LineApiResponse<R> private constructor(
    val responseCode: LineApiResponseCode,
    private val data: R?,
    val errorData: LineApiError,
) {
    val isSuccess: Boolean
        get() = responseCode == LineApiResponseCode.SUCCESS

    /** Throws NoSuchElementException when the call failed; check isSuccess first. */
    val responseData: R
        get() = data ?: throw NoSuchElementException("No response data: $responseCode $errorData")

    companion object {
        fun <R> createAsSuccess(data: R): LineApiResponse<R> =
            LineApiResponse(LineApiResponseCode.SUCCESS, data, LineApiError.DEFAULT)

        fun <R> createAsError(code: LineApiResponseCode, error: LineApiError): LineApiResponse<R> =
            LineApiResponse(code, null, error)
    }
}
