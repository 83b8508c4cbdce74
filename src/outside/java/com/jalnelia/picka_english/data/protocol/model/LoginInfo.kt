/*
 * Login credentials and profile fields, read and written as JSON through an adapter that Moshi
 * generates at compile time.
 */
package com.jalnelia.picka_english.data.protocol.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The first four fields use snake_case JSON keys, and the rest use their property names as keys.
 */
@JsonClass(generateAdapter = true)
data class LoginInfo(
    @Json(name = "user_id") val userId: String,
    @Json(name = "user_token") val userToken: String,
    @Json(name = "vendor") val vendor: String,
    @Json(name = "vendor_token") val vendorToken: String,
    val email: String,
    val name: String,
    val os: String,
    val store: String
)
