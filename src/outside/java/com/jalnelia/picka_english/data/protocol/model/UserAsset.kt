package com.jalnelia.picka_english.data.protocol.model

// 사용자 자산
data class UserAsset(
    val key: String,
    val nowPlayed: Boolean,
    val insertedAt: Long,
    val updatedAt: Long
)
