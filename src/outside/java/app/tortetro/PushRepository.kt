package app.tortetro

import com.jalnelia.picka.database.dao.NotificationDao
import com.jalnelia.picka.database.dao.PushHashKeyDao
import com.jalnelia.picka.database.entity.NotificationEntity
import com.jalnelia.picka.database.entity.PushHashKeyEntity
import ks.u
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.d1_2
import kotlinx.coroutines.launch
import model.NotificationModel
import model.PushHashKeyModel

class PushRepository(
    private val pushHashKeyDao: PushHashKeyDao,
    private val notificationDao: NotificationDao
) {
    // Background scope for the DAO writes, created on first use
    private val scope by lazy { CoroutineScope(d1_2.b()) }

    /**
     * Entities are mapped to models here, so callers of this repository only ever get model types.
     */
    fun getAllNotifications(): u<List<NotificationModel>> =
        notificationDao.getAll().c(NotificationListMapper::toModels)

    fun getAllHashKeys(): u<List<PushHashKeyModel>> =
        pushHashKeyDao.getAll().c(PushHashKeyListMapper::toModels)

    fun deleteHashKey(hashKey: String) {
        scope.launch {
            pushHashKeyDao.deleteByHashKey(hashKey)
        }
    }

    /**
     * Returns the launched Job so callers can wait for the delete to finish; deleteHashKey returns
     * nothing, so its delete cannot be awaited.
     */
    fun deleteNotifications(notificationList: List<NotificationModel>) = scope.launch {
        notificationDao.deleteNotificationList(notificationList.map { NotificationEntity.fromExternalModel(it) })
    }

    fun saveNotification(notification: NotificationModel) = scope.launch {
        notificationDao.upsert(NotificationEntity.fromExternalModel(notification))
    }

    /**
     * Only hashKey is set; every other field keeps the default from PushHashKeyModel.
     */
    fun saveHashKey(hashKey: String) = scope.launch {
        val pushHashKeyModel = PushHashKeyModel(hashKey = hashKey)
        pushHashKeyDao.upsert(PushHashKeyEntity.fromExternalModel(pushHashKeyModel))
    }

    private object NotificationListMapper {
        fun toModels(list: List<NotificationEntity>) = list.map { it.asExternalModel() }
    }

    private object PushHashKeyListMapper {
        fun toModels(list: List<PushHashKeyEntity>) = list.map { it.asExternalModel() }
    }
}
