// Stand-in for the Naver login (NID SDK) callback (not served by any registry).
package com.navercorp.nid.oauth

interface OAuthLoginCallback {
    fun onSuccess()

    fun onFailure(httpStatus: Int, message: String)

    fun onError(errorCode: Int, message: String)
}
