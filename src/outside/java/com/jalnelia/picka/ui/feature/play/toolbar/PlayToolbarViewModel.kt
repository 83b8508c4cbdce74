package com.jalnelia.picka.ui.feature.play.toolbar

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.i0_2
import androidx.lifecycle.l0_2
import androidx.lifecycle.n0_2
import androidx.lifecycle.o0_2
import androidx.lifecycle.q1_2
import androidx.lifecycle.u1_2
import analytics.DeepLinkHandler
import app.tortetro.PlayUserRepository
import app.play.PlayControl
import app.story.catalog.VisibilityLevel
import app.util.AppUtils
import app.util.LanguageManager
import billing.Product2
import state.ChatStateHolder
import com.jalnelia.picka.preference.deeplink.DeepLinkManager
import com.jalnelia.picka.preference.shop.product.special.SpecialOffer
import com.jalnelia.picka.preference.user.UserTutorialStatus
import com.jalnelia.picka.ui.feature.shop.ShopCountdownViewModel
import oneshot.OneShot
import outbound.RequestSender
import shop.ShopMenu
import tutorial.TutorialState
import java.util.concurrent.TimeUnit

/**
 * 플레이 화면 툴바의 재화, 타이머, 튜토리얼 상태를 관리하는 ViewModel입니다.
 */
class PlayToolbarViewModel(
    context: Context,
    id: Int,
    title: String,
    private val userRepository: PlayUserRepository
) : ShopCountdownViewModel(), DeepLinkHandler {

    interface PlayToolbarListener {
        fun create(id: Int, title: String): PlayToolbarViewModel
    }

    companion object {
        fun provideFactory(assistedFactory: PlayToolbarListener, id: Int, title: String): u1_2.c_2 {
            return object : u1_2.c_2 {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> b(modelClass: Class<T>): T {
                    // modelClass is ignored, and the cast assumes the caller asked for
                    // PlayToolbarViewModel.
                    return assistedFactory.create(id, title) as T
                }
            }
        }
    }

    private val initialId = n0_2(id)
    private val titleData = n0_2(title)
    private val tutorialFlag = n0_2(PlayControl.playType == VisibilityLevel.Tutorial.value)
    val playMode: LiveData<TutorialState> = q1_2.h(tutorialFlag) {
        when {
            it && LanguageManager.isTutorialSkippable() -> TutorialState.SkippableTutorial
            it -> TutorialState.Tutorial
            else -> TutorialState.Default
        }
    }
    private val goldCount = n0_2<Int>()
    private val batteryCount = n0_2<Int>()
    private var timerDisposable: ls.b_2? = null
    private val _shopMenuEvent = n0_2<OneShot<*>>()
    val shopMenuEvent: LiveData<OneShot<*>> get() = _shopMenuEvent
    private val termBatteryProducts = n0_2<List<Product2>>()
    private val batteryOffers = n0_2<List<Product2>>()
    private val goldOffers = n0_2<List<Product2>>()
    private val _termBatteryActive = n0_2(initialValue = true)
    val termBatteryActive: LiveData<Boolean> get() = _termBatteryActive
    private val _messageText = n0_2<String?>()
    val messageText: LiveData<String?> get() = _messageText
    private val listSize = i0_2.a(ChatStateHolder.pendingItems.y(ks.a_2.LATEST).d { it.size })
    private val tutorialShown = n0_2(UserTutorialStatus.hasClickedGlobalAutopassIcon2)
    val skipTutorialState = l0_2<PlayToolbarState.SkipTutorial>()
        .apply {
            // Each source passes in its new value, and the builder reads the other inputs' current
            // values.
            b(playMode) { value = buildSkipTutorialState(tutorial = it) }
            b(listSize) { value = buildSkipTutorialState(countValue = it) }
        }
    private val connected = i0_2.a(ChatStateHolder.isEditing.y(ks.a_2.LATEST))
    val visibilityState = l0_2<PlayToolbarState.VisibilityState>()
        .apply {
            b(playMode) { value = buildVisibilityState(tutorial = it) }
            b(listSize) { value = buildVisibilityState(countValue = it) }
            b(tutorialShown) { value = buildVisibilityState(locked = it) }
            b(connected) { value = buildVisibilityState(open = it) }
        }
    private val pendingShopEvent = n0_2<OneShot<*>>()
    val selectedProduct = l0_2<Product2?>()
        .apply {
            b(pendingShopEvent) {
                value = pickProduct(event = it)
            }
            b(goldCount) { value = pickProduct(countValue = it) }
        }

    val batteryProduct: LiveData<Product2?> = q1_2.h(batteryCount) {
        batteryOfferProduct(it)
    }

    /**
     * Only the first term-battery product is shown, and only while statusData is true. It is
     * picked when statusData changes, not when the list is refreshed.
     */
    val termBatteryProduct: LiveData<Product2?> = q1_2.h(statusData) {
        if (it == true) {
            termBatteryProducts.value?.firstOrNull()
        } else {
            null
        }
    }
    private val expanded = n0_2(false)
    val ticketState = l0_2<PlayToolbarState.Ticket>()
        .apply {
            b(playMode) { value = buildTicketState(tutorial = it) }
            b(expanded) { value = buildTicketState(openFlag = it) }
            b(listSize) { value = buildTicketState(countValue = it) }
        }
    val progressState = l0_2<PlayToolbarState.ProgressState>()
        .apply {
            b(playMode) { value = buildProgressState(tutorial = it) }
            b(expanded) { value = buildProgressState(expandedFlag = it) }
            b(timerActive) { value = buildProgressState(openFlag = it) }
            b(remainingTime) { value = buildProgressState(timeValue = it) }
            b(batteryCount) { value = buildProgressState(countFallback = it) }
            b(listSize) { value = buildProgressState(countValue = it) }
        }
    val countState = l0_2<PlayToolbarState.CountState>()
        .apply {
            b(playMode) { value = buildCountState(tutorial = it) }
            b(expanded) { value = buildCountState(expandedFlag = it) }
            b(goldCount) { value = buildCountState(countFallback = it) }
            b(listSize) { value = buildCountState(countValue = it) }
        }
    val termBatteryEnabled = n0_2(initialValue = false)

    private val termBatteryObserver = o0_2<Boolean> {
        onTermBatteryModeChanged(it)
    }

    init {
        // Deep links are handled only outside the tutorial.
        if (tutorialFlag.value != true) {
            executeDeepLink(context)
        }
        // observeForever is not tied to a lifecycle. onCleared must remove this observer, or the
        // ViewModel stays referenced.
        timerActive.observeForever(termBatteryObserver)
        observeUserCurrency()
    }

    private fun buildProgressState(
        tutorial: TutorialState? = null,
        expandedFlag: Boolean? = null,
        countValue: Int? = null,
        openFlag: Boolean? = null,
        countFallback: Int? = null,
        timeValue: Long? = null
    ): PlayToolbarState.ProgressState {
        val count = countValue ?: listSize.value
        val hasCount = count?.let { it > 0 }
        // An unknown mode is treated as Tutorial, so the controls stay disabled until playMode has
        // a value.
        val state = tutorial ?: playMode.value ?: TutorialState.Tutorial
        // 목록이 비어 있으면 펼침 여부와 관계없이 활성화됩니다.
        val enabled = state == TutorialState.Default && hasCount != null && (!hasCount || (expandedFlag ?: expanded.value ?: true))
        val open = openFlag ?: timerActive.value ?: false
        val countInt = countFallback ?: batteryCount.value ?: 0
        val time = timeValue ?: remainingTime.value
        return PlayToolbarState.ProgressState(enabled, open, countInt, time)
    }

    private fun buildVisibilityState(
        tutorial: TutorialState? = null,
        countValue: Int? = null,
        open: Boolean? = null,
        locked: Boolean? = null
    ): PlayToolbarState.VisibilityState {
        val count = countValue ?: listSize.value
        val hasCount = count?.let { it > 0 }
        val state = tutorial ?: playMode.value ?: TutorialState.Tutorial
        val enabled = state == TutorialState.Default && hasCount != null
        val isOpen = open ?: (connected.value ?: false)
        val isLocked = locked ?: (tutorialShown.value ?: false)
        return PlayToolbarState.VisibilityState(enabled, isOpen, isLocked)
    }

    private fun buildCountState(
        tutorial: TutorialState? = null,
        expandedFlag: Boolean? = null,
        countValue: Int? = null,
        countFallback: Int? = null
    ): PlayToolbarState.CountState {
        val count = countValue ?: listSize.value
        val hasCount = count?.let { it > 0 }
        val state = tutorial ?: playMode.value ?: TutorialState.Tutorial
        // 목록이 비어 있으면 펼침 여부와 관계없이 활성화됩니다.
        val enabled = state == TutorialState.Default && hasCount != null && (!hasCount || (expandedFlag ?: expanded.value ?: true))
        val countInt = countFallback ?: goldCount.value ?: 0
        return PlayToolbarState.CountState(enabled, countInt)
    }

    private fun buildSkipTutorialState(
        tutorial: TutorialState? = null,
        countValue: Int? = null
    ): PlayToolbarState.SkipTutorial {
        val count = countValue ?: listSize.value
        val hasCount = count?.let { it > 0 }
        // An unknown mode counts as Default here, so the skip button stays hidden.
        val state = tutorial ?: playMode.value ?: TutorialState.Default
        val visible = state == TutorialState.SkippableTutorial && hasCount != null
        return PlayToolbarState.SkipTutorial(visible)
    }

    private fun buildTicketState(
        tutorial: TutorialState? = null,
        openFlag: Boolean? = null,
        countValue: Int? = null
    ): PlayToolbarState.Ticket {
        // An unknown list size counts as 0, which hides the ticket.
        val count = countValue ?: listSize.value ?: 0
        val state = tutorial ?: playMode.value ?: TutorialState.Tutorial
        val visible = state == TutorialState.Default && count > 0
        val open = openFlag ?: (expanded.value ?: false)
        return PlayToolbarState.Ticket(visible, open, count)
    }

    private fun pickProduct(countValue: Int? = null, event: OneShot<*>? = null): Product2? {
        val shopEvent = event ?: pendingShopEvent.value
        // A product is picked only when the event's take() returns true. With no event the result
        // is null.
        return if (shopEvent?.take() == true) {
            goldOfferProduct(countValue ?: goldCount.value ?: 0)
        } else {
            null
        }
    }

    private fun batteryOfferProduct(i: Int): Product2? {
        val offers = this.batteryOffers.value
        if (offers.isNullOrEmpty()) {
            return null
        }
        if (SpecialOffer.isPurchasedBatteryOffer2) {
            return null
        }
        // A count from 30 to 2000 gets the offer only if it has never been checked. A count below
        // 30 allows up to two checks. Each offer shown raises the check count, so at most two
        // offers ever appear, and none above 2000.
        if (i in 30 until 2001) {
            if (SpecialOffer.batteryOfferCheckCount2 < 1) {
                SpecialOffer.setBatteryOfferCheckCount(SpecialOffer.batteryOfferCheckCount2 + 1)
                return this.batteryOffers.value.orEmpty().firstOrNull()
            }
            return null
        }
        if (i < 30 && SpecialOffer.batteryOfferCheckCount2 < 2) {
            SpecialOffer.setBatteryOfferCheckCount(SpecialOffer.batteryOfferCheckCount2 + 1)
            return this.batteryOffers.value.orEmpty().firstOrNull()
        }
        return null
    }

    private fun goldOfferProduct(i: Int): Product2? {
        if (PlayControl.playType == VisibilityLevel.Tutorial.value || this.goldOffers.value.isNullOrEmpty()) {
            return null
        }
        if (SpecialOffer.isPurchasedGoldOffer2) {
            return null
        }
        // Gold works like battery with different bounds: 20 to 50 allows one check, and below 20
        // allows two.
        if (i in 20 until 51) {
            if (SpecialOffer.goldOfferCheckCount2 < 1) {
                SpecialOffer.setGoldOfferCheckCount(SpecialOffer.goldOfferCheckCount2 + 1)
                return this.goldOffers.value.orEmpty().firstOrNull()
            }
            return null
        }
        if (i < 20 && SpecialOffer.goldOfferCheckCount2 < 2) {
            SpecialOffer.setGoldOfferCheckCount(SpecialOffer.goldOfferCheckCount2 + 1)
            return this.goldOffers.value.orEmpty().firstOrNull()
        }
        return null
    }

    /**
     * Each "gold" or "battery" entry must carry a valueInt, because !! throws on null. postValue
     * is used because it can be called from any thread.
     */
    private fun observeUserCurrency() {
        addDisposable(
            userRepository.observeUsers()
                .e(js.b_2.d())
                .o(ct.a_2.b())
                .k { userList ->
                    userList.forEach { user ->
                        when (user.key) {
                            "gold" -> goldCount.postValue(user.valueInt!!)
                            "battery" -> batteryCount.postValue(user.valueInt!!)
                        }
                    }
                }
        )
    }

    private fun startTimerSubscription() {
        timerDisposable?.dispose()
        // Any earlier subscription is disposed first, so only one of these checks runs at a time.
        // Calling this again restarts it.
        timerDisposable = ks.o_2.j(1L, 300L, TimeUnit.SECONDS)
            .t(ct.a_2.b())
            .m(js.b_2.d())
            .p {
                // Until remainingTime has a value, a tick does nothing and changes no offer flag.
                val remainingTimeValue = remainingTime.value ?: return@p
                val readReceiptTimestamp = ChatStateHolder.readReceipt?.battery?.endTime ?: 0L

                // Once the second offer is recorded, polling stops for good and no more offer
                // flags are set.
                if (SpecialOffer.isCheckedTermBatterySecondOffer2) {
                    cancelTimerSubscription()
                } else if (SpecialOffer.isCheckedTermBatteryFirstOffer2 &&
                    (readReceiptTimestamp - (SpecialOffer.checkedTimeForTermBatteryOfferDialog2)) / 300 < 3600000
                ) {
                    SpecialOffer.setCheckedTermBatterySecondOffer(true)
                    cancelTimerSubscription()
                } else if (SpecialOffer.isCheckedTermBatteryFirstOffer2 && remainingTimeValue < 30 * 60 * 1000) {
                    SpecialOffer.setCheckedTermBatterySecondOffer(true)
                    statusData.postValue(true)
                } else if (!SpecialOffer.isCheckedTermBatteryFirstOffer2 && remainingTimeValue < 12 * 60 * 60 * 1000) {
                    SpecialOffer.setCheckedTermBatteryFirstOffer(true)
                    SpecialOffer.setCheckedTimeForTermBatteryOfferDialog(AppUtils.currentTimeMicros())
                    statusData.postValue(true)
                }
            }.also { addDisposable(it) }
    }

    private fun cancelTimerSubscription() {
        timerDisposable?.dispose()
    }

    /**
     * The timer and the offer polling start and stop together, following timerActive.
     */
    private fun onTermBatteryModeChanged(isActive: Boolean) {
        if (isActive) {
            startTimer()
            startTimerSubscription()
        } else {
            disposeTimer()
            cancelTimerSubscription()
        }
    }

    fun setMessageText(roomId: Int?, text: String?) {
        val tutorial = (playMode.value ?: TutorialState.Default) != TutorialState.Default
        // With no roomId and no initial id, the message stays as it is.
        val id = roomId ?: initialId.value ?: return
        val lastMessage = PlayControl.roomManager?.getRoomLastMessage(id)
        val message = when {
            // During any tutorial the message is always cleared.
            tutorial -> null
            !lastMessage.isNullOrEmpty() -> lastMessage
            else -> text ?: titleData.value
        }
        // If the new message matches the current one, null is posted instead. Observers see a
        // change only for new text.
        _messageText.value = if (message != null && message != messageText.value) message else null
    }

    fun setTermBatteryActive(isActive: Boolean) {
        _termBatteryActive.value = isActive
    }

    fun setTermBatteryEnabled(isEnabled: Boolean) {
        // The tutorial click is saved to preferences only once, on the first call.
        if (tutorialShown.value != true) {
            UserTutorialStatus.setHasClickedGlobalAutopassIcon(true)
            tutorialShown.value = true
        }

        // The value is written only when it differs, so observers are not notified again for the
        // same value.
        if (isEnabled != termBatteryEnabled.value) {
            termBatteryEnabled.value = isEnabled
        }
    }

    fun refreshShopLists() {
        termBatteryProducts.value = ChatStateHolder.pendingUpdates
        batteryOffers.value = ChatStateHolder.messageBuffer
        goldOffers.value = ChatStateHolder.selectedMessages
    }

    fun sendDeepLinkScenarioFilter() {
        // A storyShareId of zero or below sends an empty id list.
        val storyId = if (DeepLinkManager.storyShareId > 0) DeepLinkManager.storyShareId else null
        val ids = storyId?.let { listOf(it) } ?: emptyList()
        RequestSender.sendScenarioFilter(PlayControl.userId, ids)
    }

    fun toggleExpanded() {
        // An unset value toggles to true.
        expanded.value = expanded.value?.not() ?: true
    }

    fun collapseExpanded() {
        expanded.value = false
    }

    override fun onCleared() {
        timerActive.removeObserver(termBatteryObserver)
        super.onCleared()
    }

    /**
     * Opening the gold menu may show a special offer instead of the menu. Doing so uses up one
     * offer check.
     */
    fun openShopMenu(shopMenu: ShopMenu, logPlace: String) {
        if (shopMenu == ShopMenu.GOLD) {
            val product = goldOfferProduct(goldCount.value ?: 0)
            if (product == null) {
                _shopMenuEvent.value = OneShot(shopMenu to logPlace)
            } else {
                selectedProduct.value = product
            }
        } else {
            _shopMenuEvent.value = OneShot(shopMenu to logPlace)
        }
    }
}
