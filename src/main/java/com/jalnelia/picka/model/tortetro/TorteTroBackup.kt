package com.jalnelia.picka.model.tortetro

import com.squareup.moshi.JsonClass

/**
 * Moshi generates the adapter, and torteTroBackup is required and non-null.
 */
@JsonClass(generateAdapter = true)
data class TorteTroBackup(
    val torteTroBackup: List<TorteTroData>
)
