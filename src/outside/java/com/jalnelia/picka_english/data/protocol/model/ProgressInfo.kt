/*
 * Immutable record of a status string and three save counts: total, open and user.
 */
package com.jalnelia.picka_english.data.protocol.model

data class ProgressInfo(
    val status: String,
    val totalSaveNum: Int,
    val openSaveNum: Int,
    val userSaveNum: Int
)
