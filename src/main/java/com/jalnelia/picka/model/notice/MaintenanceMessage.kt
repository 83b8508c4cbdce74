/*
 * Maintenance status: a flag, a title and a message, all required.
 */
package com.jalnelia.picka.model.notice

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MaintenanceMessage(
    val maintenance: Boolean,
    val title: String,
    val message: String
)
