/*
 * Room entity for the play_user table, a key/value store where each row pairs a string key with a
 * nullable string and a nullable int value.
 */
package com.jalnelia.picka_english.data.db.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "play_user")
data class PlayUser(
    @PrimaryKey val id: Int,
    @ColumnInfo(name = "key") val key: String,
    @ColumnInfo(name = "value_string") val valueString: String?,
    @ColumnInfo(name = "value_int") val valueInt: Int?
) {
    companion object {
        @JvmStatic
        val IMAGE_PROFILE = "user_profile"

        @JvmStatic
        val IMAGE_BACKGROUND = "user_background"
    }
}
