/*
 * Reads stored notifications and push hash keys as Rx Singles mapped to models, and writes or
 * deletes them by launching coroutines on the shared IO scope. Reads are built when called and run
 * on subscription. Writes return before the DAO call finishes, so callers see no result or error
 * from them. Three of the four write methods return the launched Job.
 */
package app.tortetro

import io.reactivex.rxjava3.core.Single
import com.jalnelia.picka.database.dao.NotificationDao
import com.jalnelia.picka.database.dao.PushHashKeyDao
import com.jalnelia.picka.database.entity.NotificationEntity
import com.jalnelia.picka.database.entity.PushHashKeyEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import model.NotificationModel
import model.PushHashKeyModel

class PushRepository(
    private val pushHashKeyDao: PushHashKeyDao,
    private val notificationDao: NotificationDao
) {
    // Background scope for the DAO writes, created on first use
    private val scope by lazy { CoroutineScope(Dispatchers.IO) }

    /**
     * Maps each entity to a model with the same order and size.
     */
    fun getAllNotifications(): Single<List<NotificationModel>> =
        notificationDao.getAll().map(NotificationListMapper::toModels)

    fun getAllHashKeys(): Single<List<PushHashKeyModel>> =
        pushHashKeyDao.getAll().map(PushHashKeyListMapper::toModels)

    /**
     * Unlike the other writes, this returns Unit, so the caller cannot join or cancel the
     * deletion.
     */
    fun deleteHashKey(hashKey: String) {
        scope.launch {
            pushHashKeyDao.deleteByHashKey(hashKey)
        }
    }

    /**
     * Converts every model to an entity first, then passes the whole list to the DAO in one call.
     */
    fun deleteNotifications(notificationList: List<NotificationModel>) = scope.launch {
        notificationDao.deleteNotificationList(notificationList.map { with(NotificationEntity) { it.toEntity() } })
    }

    fun saveNotification(notification: NotificationModel) = scope.launch {
        notificationDao.upsert(with(NotificationEntity) { notification.toEntity() })
    }

    /**
     * Sets only the hash key, so any other PushHashKeyModel fields keep their defaults before
     * conversion.
     */
    fun saveHashKey(hashKey: String) = scope.launch {
        val pushHashKeyModel = PushHashKeyModel(hashKey = hashKey)
        pushHashKeyDao.upsert(with(PushHashKeyEntity) { pushHashKeyModel.fromExternalModel() })
    }

    private object NotificationListMapper {
        fun toModels(list: List<NotificationEntity>) = list.map { it.asExternalModel() }
    }

    private object PushHashKeyListMapper {
        fun toModels(list: List<PushHashKeyEntity>) = list.map { it.asExternalModel() }
    }
}
