package com.jalnelia.picka_english.data.protocol.model

import com.squareup.moshi.JsonClass

/**
 * Top-level backup object: one JSON key, torteTroBackup, holding every ending book.
 */
@JsonClass(generateAdapter = true)
data class TorteTroBackup(
    val torteTroBackup: List<TorteTroData>
)
