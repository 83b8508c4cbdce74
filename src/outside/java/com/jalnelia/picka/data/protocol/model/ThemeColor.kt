/*
 * Wraps a single theme color as its code string.
 */
package com.jalnelia.picka.data.protocol.model

data class ThemeColor (
    val code: String
)
