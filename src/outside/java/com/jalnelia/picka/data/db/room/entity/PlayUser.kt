/*
 * Stores one user setting as a key paired with an optional string or integer value.
 */
package com.jalnelia.picka.data.db.room.entity

import androidx.room.PrimaryKey

data class PlayUser(
    @PrimaryKey val id: Int,
    val key: String,
    val valueString: String?,
    val valueInt: Int?,
) {
    /**
     * Key names for the user's profile and background image entries.
     */
    companion object {
        @JvmStatic
        val IMAGE_PROFILE = "user_profile"
        @JvmStatic
        val IMAGE_BACKGROUND = "user_background"
    }
}
