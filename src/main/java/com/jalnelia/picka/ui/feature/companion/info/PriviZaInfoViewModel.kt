/*
 * Builds the LiveData UI states for an info screen from three sources: a PriviZaInfo stream from
 * an Rx subject, the repository's room flow, and the list of queued notification UUIDs from the
 * use case. MediatorLiveData fields recombine these whenever any source changes, and each reads
 * the other source's latest value. Cancelling or scheduling a notification reloads the queued
 * list, which rebuilds the promotion button states. openRoomForActor returns an existing or newly
 * created room id.
 */
package com.jalnelia.picka.ui.feature.companion.info

import android.os.SystemClock
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.toLiveData
import androidx.lifecycle.viewModelScope
import androidx.work.await
import offerwall.DisposableViewModel
import clock.ServerClock
import com.jalnelia.picka.component.companion.info.actor.PriviZaActorSummaryUiState
import com.jalnelia.picka.component.companion.info.promotion.PromotionActorButtonUiState
import com.jalnelia.picka.component.companion.info.promotion.PromotionActorUiState
import com.jalnelia.picka.component.companion.info.room.PriviZaPlayRoomUiState
import app.priviza.PriviZaPlayRoom as PlayRoom
import java.util.UUID
import javax.inject.Provider
import kotlin.Pair
import kotlinx.coroutines.launch
import actor.PriviZaActorSummary
import model.PriviZaInfo
import outbound.RequestSender
import notification.NotificationIds
import app.companion.chat.PriviZaPlayRepository
import io.reactivex.rxjava3.core.BackpressureStrategy
import subjects.ReactiveStreams

class PriviZaInfoViewModel(
    private val notificationUseCaseProvider: Provider<FreeActorReleaseNotificationUseCase>,
    private val priviZaRepository: PriviZaPlayRepository,
) : DisposableViewModel() {
    /**
     * The provider is resolved on first use, and that first use happens during construction
     * because enqueuedNotificationList reads this property.
     */
    private val notificationUseCase: FreeActorReleaseNotificationUseCase by lazy {
        notificationUseCaseProvider.get()
    }

    /**
     * Initializers and init blocks run in declaration order, so this request is sent before the
     * info stream below is set up.
     */
    init {
        RequestSender.sendTalkInfoRequest()
    }

    /**
     * Subscribes to the subject only while the LiveData is observed, and LATEST keeps only the
     * newest info if the observer falls behind.
     */
    private val priviZaInfoData: LiveData<PriviZaInfo> =
        ReactiveStreams.pendingSubject
            .toFlowable(BackpressureStrategy.LATEST)
            .toLiveData()

    /**
     * Holds the UUIDs of queued notifications, reloaded after each cancel or schedule.
     */
    private val enqueuedNotificationList = MutableLiveData(notificationUseCase.getEnqueuedNotificationList())

    private val infoName: LiveData<String> =
        priviZaInfoData.map { info -> info.bannerImageUrl }

    private val roomListData: LiveData<List<PlayRoom>> =
        priviZaRepository.observeRooms().asLiveData()

    private val playRoomList: MediatorLiveData<List<PriviZaPlayRoomUiState>> =
        MediatorLiveData<List<PriviZaPlayRoomUiState>>().apply {
            addSource(roomListData) {
                // A room change alone publishes nothing until info with at least one actor has
                // arrived.
                val info = priviZaInfoData.value
                val actorList = info?.actorList?.takeIf { it.isNotEmpty() }
                if (actorList != null) {
                    value =
                        buildPlayRoomList(
                            roomList = it!!,
                            actorSummaryList = actorList,
                        )
                }
            }
            addSource(priviZaInfoData) {
                value =
                    buildPlayRoomList(
                        roomList = roomListData.value.orEmpty(),
                        actorSummaryList = it.actorList,
                    )
            }
        }

    private val promotionActorList: MediatorLiveData<List<PromotionActorUiState>> =
        MediatorLiveData<List<PromotionActorUiState>>().apply {
            addSource(priviZaInfoData) { info ->
                value =
                    buildPromotionActorList(
                        priviZaInfo = info!!,
                        notificationList = enqueuedNotificationList.value ?: emptyList(),
                    )
            }
            addSource(enqueuedNotificationList) { list ->
                val info = priviZaInfoData.value ?: return@addSource
                value =
                    buildPromotionActorList(
                        priviZaInfo = info,
                        notificationList = list!!,
                    )
            }
        }

    /**
     * The first list holds the distinct first scenario titles across actors and skips actors
     * without one. The second list holds one summary per actor, in actorList order.
     */
    private val actorSummaryPair: LiveData<Pair<List<String>, List<PriviZaActorSummaryUiState>>> =
        priviZaInfoData.map { info ->
            val actorImageList = info.actorList.mapNotNull { it.scenarioTitleList.firstOrNull() }.distinct()
            val actorSummary =
                info.actorList.map {
                    // True when any free-actor schedule for this actor is released at the
                    // server-adjusted time. This is evaluated only when new info arrives, not as
                    // time passes.
                    val isScheduled =
                        info.freeActorList.any { schedule ->
                            schedule.actorId == it.id &&
                                schedule.isReleased(SystemClock.elapsedRealtime() + ServerClock.getTimeOffset())
                        }
                    PriviZaActorSummaryUiState(
                        it.id,
                        it.name,
                        it.profileImageUrl,
                        it.situation,
                        it.scenarioTitleList,
                        isScheduled,
                        it.lock,
                        it.unlockDescription,
                        it.badge,
                        it.badgeColor,
                    )
                }
            actorImageList to actorSummary
        }

    private val hasNoInfo: LiveData<Boolean> =
        priviZaInfoData.map { info ->
            info == null
        }

    /**
     * Each room is matched on its first actor id only. Example: a room with ids [7, 3] and a
     * summary for actor 3 alone is dropped, and so is a room with no ids.
     */
    private fun buildPlayRoomList(
        roomList: List<PlayRoom>,
        actorSummaryList: List<PriviZaActorSummary>,
    ): List<PriviZaPlayRoomUiState> =
        roomList.mapNotNull { room ->
            val actorId = room.aiActorInfoIdList.firstOrNull()
            val actor = actorSummaryList.firstOrNull { it.id == actorId }

            actor?.let {
                PriviZaPlayRoomUiState(
                    room.id,
                    it.id,
                    it.name,
                    it.profileImageUrl,
                    room.recentMessage,
                    room.recentMessageTimestamp,
                )
            }
        }

    private fun buildPromotionActorList(
        priviZaInfo: PriviZaInfo,
        notificationList: List<UUID>,
    ): List<PromotionActorUiState> =
        priviZaInfo.freeActorList.map { promotion ->
            val now = SystemClock.elapsedRealtime() + ServerClock.getTimeOffset()
            val actor = priviZaInfo.actorList.firstOrNull { it.id == promotion.actorId }

            // A missing actor becomes empty strings instead of dropping the promotion, so every
            // free-actor entry gets a row.
            PromotionActorUiState(
                promotion.id,
                promotion.actorId,
                actor?.name.orEmpty(),
                actor?.profileImageUrl.orEmpty(),
                actor?.scenarioTitleList?.firstOrNull().orEmpty(),
                if (promotion.isReleased(now)) {
                    PromotionActorButtonUiState.GoToChat
                } else {
                    // The promotion counts as reserved only if the queued list contains the id
                    // that NotificationIds derives from this promotion id.
                    if (notificationList.contains(NotificationIds.fromPromotionId(promotion.id))) {
                        PromotionActorButtonUiState.NotificationReserved
                    } else {
                        PromotionActorButtonUiState.ReserveNotification
                    }
                },
                promotion.startedAt,
                promotion.endAt,
            )
        }

    fun cancelPromotionNotification(promotionId: Long) {
        notificationUseCase.cancelNotification(promotionId)
        // postValue delivers the reloaded list to promotionActorList's notification source, which
        // rebuilds the button states.
        enqueuedNotificationList.postValue(notificationUseCase.getEnqueuedNotificationList())
    }

    fun getActorSummaryPair(): LiveData<Pair<List<String>, List<PriviZaActorSummaryUiState>>> = actorSummaryPair

    fun getInfoName(): LiveData<String> = infoName

    fun getPlayRoomList(): MediatorLiveData<List<PriviZaPlayRoomUiState>> = playRoomList

    fun getPromotionActorList(): LiveData<List<PromotionActorUiState>> = promotionActorList

    suspend fun openRoomForActor(
        actorId: Int,
        message: String?,
    ): Int {
        // An existing room keeps its id and only gets the new recent message. Otherwise a room is
        // created, stamped with the current wall-clock time, and then given the message.
        val existingRoom = priviZaRepository.getRoom(actorId)
        // -1 stands for no room, so any id of zero or above is treated as an existing room.
        val roomId = existingRoom?.id ?: -1
        if (roomId >= 0) {
            priviZaRepository.updateRecentMessage(actorId, message)
            return roomId
        }
        val updatedAt = System.currentTimeMillis()
        val created = priviZaRepository.getOrCreateRoom(actorId, updatedAt)
        priviZaRepository.updateRecentMessage(actorId, message)
        return created.id
    }

    fun getHasNoInfo(): LiveData<Boolean> = hasNoInfo

    fun scheduleNotification(
        promotionId: Long,
        actorId: Int,
        actorName: String,
        startScheduledAt: Long,
    ): Long {
        // Registration runs in the view model's scope, and the list is reloaded only after
        // registration finishes, while the caller gets startScheduledAt back at once.
        viewModelScope.launch {
            notificationUseCase.registerNotification(
                promotionId,
                actorId,
                actorName,
                startScheduledAt,
            ).await()

            enqueuedNotificationList.postValue(notificationUseCase.getEnqueuedNotificationList())
        }

        return startScheduledAt
    }
}
