// Stand-in for the Kakao SDK user model (not served by any registry).
package com.kakao.sdk.user.model

data class User(
    val id: Long?,
    val kakaoAccount: Account?,
)

data class Account(
    val email: String?,
    val profile: Profile?,
)

data class Profile(
    val nickname: String?,
)
