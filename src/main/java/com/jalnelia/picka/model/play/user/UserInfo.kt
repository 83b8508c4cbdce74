/*
 * Holds a user's account, salary, battery and scenario state, mapped to snake_case JSON keys
 * through @Json names. Battery, gold, lastSalaryTime and activeScenarioId are var, so they can be
 * updated in place; the other fields are fixed once the object is built.
 */
package com.jalnelia.picka.model.play.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter = true, Moshi looks up UserInfoJsonAdapter by name for this type instead of
 * reflecting over its fields.
 */
@JsonClass(generateAdapter = true)
data class UserInfo(
    @Json(name = "user_id")
    val userId: String,
    @Json(name = "username")
    val username: String,
    val token: String,
    val level: Int,
    val version: Int,
    var battery: Int,
    var gold: Int,
    @Json(name = "last_salary_time")
    var lastSalaryTime: Long,
    @Json(name = "salary_interval")
    val salaryInterval: Long,
    @Json(name = "salary_battery")
    val salaryBattery: Int,
    @Json(name = "now_time")
    val serverTime: Long,
    @Json(name = "active_scenario_id")
    var activeScenarioId: Int,
    @Json(name = "invite_code")
    val inviteCode: String?,
    @Json(name = "signup_timestamp")
    val signupTimestamp: Long,
    @Json(name = "is_regular_user")
    val isRegularUser: Boolean,
    @Json(name = "regular_user_start_timestamp")
    val regularUserStartTimestamp: Long?
)
