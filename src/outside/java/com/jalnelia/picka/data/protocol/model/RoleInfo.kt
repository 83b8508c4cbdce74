package com.jalnelia.picka.data.protocol.model

import com.squareup.moshi.JsonClass

import java.io.Serializable

/** 서버와의 통신을 위한 프로필 데이터
 *
 * @param type [ROLE_TYPE_ACTOR], [ROLE_TYPE_USER]
 * @param key 대화창 닉네임에 해당
 * @param actor speaker
 * @param name store에서 나타나는 닉네임
 * @param description 주인공 설명
 * @param image 프로필 이미지 url */
@JsonClass(generateAdapter = true)
data class RoleInfo(
    val type: Int,          // type: 10 => 캐릭터 / 20 => 유저
    val key: String,        // ui에 표시되는 캐릭터 이름
    val actor: String,      // speaker
    val name: String,       // store에서 나타나는 닉네임
    val message: String,    // 미니 프로필가/갤러리에서 캐릭터 나오기 전 선택지 대사
    val image: String,      // 프로필 이미지 url
    val background: String, // 배경 이미지 url
    val order: Int,
    val description: String // 주인공 설명
) : Serializable {
    /**
     * Values for type: 10 marks an actor, 20 the user, and any other number matches neither.
     */
    companion object {
        @JvmStatic
        val ROLE_TYPE_ACTOR = 10

        @JvmStatic
        val ROLE_TYPE_USER = 20
    }
}
