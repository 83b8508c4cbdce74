// Stand-in for the Kakao SDK error type (not served by any registry).
package com.kakao.sdk.common.model

open class KakaoSdkError(
    message: String,
    private val invalidToken: Boolean = false,
) : RuntimeException(message) {
    fun isInvalidTokenError(): Boolean = invalidToken
}
