package com.jalnelia.picka_english.data.protocol.model

// 장르 구조
data class Genre(
    val id: Int,
    val name: String,
    val description: String
)
