/*
 * Stores one keyed setting per play_user row, holding either a string or an int value, and maps it
 * to PlayUser.
 */
package com.jalnelia.picka.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.user.PlayUser

/**
 * PrimaryKey(true) turns on autoGenerate, so inserting with id 0 lets Room assign the id.
 */
@Entity(tableName = "play_user")
data class PlayUserEntity(
    @PrimaryKey(true) val id: Int,

    @ColumnInfo(name = "key") val key: String,
    @ColumnInfo(name = "value_string") val valueString: String?,
    @ColumnInfo(name = "value_int") val valueInt: Int?
) {
    fun asExternalModel() = PlayUser(id, key, valueString, valueInt)

    companion object
}
