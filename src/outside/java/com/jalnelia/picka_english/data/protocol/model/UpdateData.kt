package com.jalnelia.picka_english.data.protocol.model

// 업데이트 데이터 모델
data class UpdateData(
    val scenarioId: Int,
    val status: String
)
