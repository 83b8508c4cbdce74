/*
 * Handles push notifications held in PushRepository. On creation it reads every stored hash key on
 * the io scheduler and reports each one as received on the main thread. loadNotifications emits
 * the stored notification that matches the pending hash key and deletes it along with stale ones.
 * postNotification emits a notification built in place without storing it.
 */
package app.tarot.viewmodel

import action.ActionRouter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.tortetro.PushRepository
import app.util.AppUtils
import notification.NotificationHelper
import offerwall.DisposableViewModel
import oneshot.OneShot
import outbound.RequestSender
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import model.NotificationModel

class NotificationViewModel(private val notificationRepository: PushRepository) : DisposableViewModel() {
    private val _notifications = MutableLiveData<OneShot<NotificationModel>>()
    val notifications: LiveData<OneShot<NotificationModel>> get() = _notifications

    init {
        observeNotifications()
    }

    private fun observeNotifications() {
        notificationRepository.getAllHashKeys()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { list ->
                list.forEach { RequestSender.sendPushReceived(it.hashKey) }
            }
            .also { addDisposable(it) }
    }

    fun loadNotifications() {
        notificationRepository.getAllNotifications()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe { results ->
                val hashKey = NotificationHelper.consumePendingHashKey()
                if (results.isNotEmpty()) {
                    // Expired, or created more than 28 days ago (times are in microseconds)
                    val (expiredList, activeList) = results.partition {
                        (it.expiredAt ?: Long.MAX_VALUE) < AppUtils.currentTimeMicros()
                                || AppUtils.currentTimeMicros() - it.insertedAt > 28L * 24 * 60 * 60 * 1000 * 1000
                    }

                    // Deletion happens only when the pending key matches an active notification.
                    // Otherwise nothing is emitted or removed, expired entries included.
                    activeList.find { it.hashKey == hashKey }?.let {
                        _notifications.postValue(OneShot(it))
                        notificationRepository.deleteNotifications(expiredList.toMutableList().apply {
                            add(it)
                        })
                    }
                }
            }
            .also { addDisposable(it) }
    }

    fun postNotification(target: ActionRouter.ActionType, value: String) {
        // The item has an empty hashKey and no expiry, and it goes straight to observers without
        // being saved to the repository.
        val item = NotificationModel(
            hashKey = "",
            target = target.value,
            type = null,
            value = value,
            expiredAt = null,
            insertedAt = AppUtils.currentTimeMicros()
        )
        _notifications.postValue(OneShot(item))
    }
}
