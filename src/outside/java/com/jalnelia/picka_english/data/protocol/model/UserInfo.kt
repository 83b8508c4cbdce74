package com.jalnelia.picka_english.data.protocol.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

// 현재 유저 정보
@JsonClass(generateAdapter = true)
data class UserInfo(
    @Json(name = "user_id") val user_id: String,
    @Json(name = "username") val username: String,
    val token: String,
    val level: Int,
    val version: Int,
    var battery: Int,
    var gold: Int,
    @Json(name = "last_salary_time") var lastSalaryTime: Long,
    @Json(name = "salary_interval") val salaryInterval: Long,
    @Json(name = "salary_battery") val salaryBattery: Int,
    @Json(name = "now_time") val serverTime: Long,
    @Json(name = "active_scenario_id") var activeScenarioId: Int
)
