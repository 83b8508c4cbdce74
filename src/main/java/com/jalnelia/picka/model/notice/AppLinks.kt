/*
 * Holds nine string values read from a JSON object, mapping snake_case keys onto camelCase
 * properties; any key absent from the JSON leaves its property as an empty string.
 */
package com.jalnelia.picka.model.notice

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Properties with no Json annotation use their own name as the key, as the adapter's name table
 * shows for terms, faq, notice and event.
 */
@JsonClass(generateAdapter = true)
data class AppLinks(
    @param:Json(name = "maintenance_message") @property:Json(name = "maintenance_message") val maintenanceMessage: String = "",
    @param:Json(name = "privacy_policy") @property:Json(name = "privacy_policy") val privacyPolicy: String = "",
    val terms: String = "",
    val faq: String = "",
    @param:Json(name = "app_download") @property:Json(name = "app_download") val appDownload: String = "",
    val notice: String = "",
    val event: String = "",
    @param:Json(name = "review_feedback") @property:Json(name = "review_feedback") val reviewFeedback: String = "",
    @param:Json(name = "shorts_terms") @property:Json(name = "shorts_terms") val shortsTerms: String = ""
)
