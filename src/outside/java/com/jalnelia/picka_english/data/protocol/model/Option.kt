/*
 * Plain data holder for one option: its id, text, gold cost, free flag and selection state.
 */
package com.jalnelia.picka_english.data.protocol.model

data class Option(
    val id: Int,
    val value: String,
    val gold: Int,
    val isFree: Boolean,
    var selected: Boolean = false,
)
