/*
 * Save key carried with its index, gold amount, title and description.
 */
package com.jalnelia.picka_english.data.protocol.model

data class SaveKey(
    val saveKey: String,
    val index: Int,
    val gold: Int,
    val title: String,
    val description: String
)
