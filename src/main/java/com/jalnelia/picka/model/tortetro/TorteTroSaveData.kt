/*
 * Holds nine save fields that TorteTroSaveDataJsonAdapter reads and writes; none has a default,
 * and only id and bookId may be null.
 */
package com.jalnelia.picka.model.tortetro

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TorteTroSaveData(
    val id: Int?,
    val title: String,
    val description: String,
    val saveKey: String,
    val index: Int,
    val timestamp: Long,
    val isCurrentPlaying: Boolean,
    val isExperienced: Boolean,
    var bookId: Int?,
)
