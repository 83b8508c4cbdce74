package com.jalnelia.picka_english.data.protocol.model

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class RoleInfo(
	val type: Int, // 10 - 액터 , 20 - 유저
    val key: String, // 액터 키값
	val actor: String, // 액터 이름
	val name: String, // 유저 이름
	val message: String, // 메시지
	val image: String, // 액터 이미지 경로
	val background: String, // 유저 이미지 경로
    val order: Int,
val description : String
): Serializable {
	/**
	 * The type field is expected to hold one of these codes, but the constructor does not enforce
	 * it.
	 */
	companion object {
        //		역할 - 10.액터 / 20.유저
		@JvmStatic val ROLE_TYPE_ACTOR = 10
		@JvmStatic val ROLE_TYPE_USER = 20
	}
}
