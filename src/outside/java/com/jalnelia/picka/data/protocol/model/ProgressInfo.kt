package com.jalnelia.picka.data.protocol.model

/** progress 기본 정보 */
data class ProgressInfo(
    val status: String,
    val totalSaveNum: Int,
    val openSaveNum: Int,
    val userSaveNum: Int
)
