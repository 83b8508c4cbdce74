package com.jalnelia.picka_english.data.protocol.model

import com.squareup.moshi.JsonClass

// 공지사항
@JsonClass(generateAdapter = true)
data class Notice(
    val maintenance: Boolean, //  점검 여부
    val title: String,
    val message: String
)
