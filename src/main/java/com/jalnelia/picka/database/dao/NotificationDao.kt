/*
 * Stores notifications; getAll reads them once, newest first, and chosen entries are deleted
 * together as one batch.
 */
package com.jalnelia.picka.database.dao

import io.reactivex.rxjava3.core.Single
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Query
import androidx.room.Upsert
import com.jalnelia.picka.database.entity.NotificationEntity

@Dao
interface NotificationDao {
    @Upsert
    suspend fun upsert(notification: NotificationEntity)

    /**
     * Rows with equal created_at fall back to id descending, so they still come out in a stable
     * order.
     */
    @Query("SELECT * FROM notification order by created_at desc, id desc")
    fun getAll(): Single<List<NotificationEntity>>

    @Delete
    suspend fun deleteNotificationList(notificationList: List<NotificationEntity>)
}
