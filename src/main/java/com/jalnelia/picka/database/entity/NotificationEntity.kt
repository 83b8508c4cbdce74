/*
 * Room row for the notification table, keyed by hash_key, plus conversions to and from
 * NotificationModel.
 */
package com.jalnelia.picka.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import model.NotificationModel

@Entity(tableName = "notification")
data class NotificationEntity(
    @PrimaryKey @ColumnInfo(name = "hash_key") val hashKey: String,
    val target: String,
    val type: String?,
    val value: String,
    @ColumnInfo(name = "expired_at") val expiredAt: Long?,
    @ColumnInfo(name = "inserted_at") val insertedAt: Long
) {
    /**
     * Copies each of the six fields unchanged, so nullable type and expiredAt stay null when
     * stored as NULL.
     */
    fun asExternalModel(): NotificationModel = NotificationModel(
        hashKey = hashKey,
        target = target,
        type = type,
        value = value,
        expiredAt = expiredAt,
        insertedAt = insertedAt
    )

    companion object {
        // Declared as an extension inside the companion, so outside callers must import
        // NotificationEntity.Companion.toEntity or call it within the companion's scope; it copies
        // the same six fields back, making it the inverse of asExternalModel.
        fun NotificationModel.toEntity() = NotificationEntity(
            hashKey = this.hashKey,
            target = this.target,
            type = this.type,
            value = this.value,
            expiredAt = this.expiredAt,
            insertedAt = this.insertedAt
        )
    }
}
