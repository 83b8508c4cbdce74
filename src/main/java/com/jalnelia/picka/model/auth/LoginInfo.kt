/*
 * Login payload of eight non-null strings for Moshi; four use snake_case JSON keys, the rest match
 * property names.
 */
package com.jalnelia.picka.model.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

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
