package app.user

/**
 * 플레이 중 생성된 유저 profile 데이터.
 * @property id id
 * @property key 키 값
 * @property valueString 문자열 value 데이터
 * @property valueInt 정수형 value 데이터
 */
data class PlayUser(
    val id: Int,
    val key: String,
    val valueString: String?,
    val valueInt: Int?
) {

    /**
     * Known values for key. They are plain vals rather than const.
     */
    companion object {
        // 프로필 사진
        val profileKey = "user_profile"
        val backgroundKey = "user_background"
    }
}
