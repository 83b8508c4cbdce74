/*
 * Turns user currency, a shared selected-items stream, tutorial mode and an inherited countdown
 * into the LiveData states that drive the play screen toolbar, plus one-time shop offers. Each
 * MediatorLiveData state rebuilds itself through a builder method whenever any of its sources
 * changes: the changed value is passed in, and the builder reads the other inputs from their
 * current values. A repository subscription feeds gold and battery counts, and the inherited
 * timerActive flag starts or stops a polling subscription that can raise statusData. Offer methods
 * count their own checks in SpecialOffer, so simply evaluating an offer can use up later chances.
 */
package com.jalnelia.picka.ui.feature.play.toolbar

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.lifecycle.toLiveData
import analytics.DeepLinkHandler
import app.tortetro.PlayUserRepository
import app.play.PlayControl
import app.story.catalog.VisibilityLevel
import app.util.AppUtils
import app.util.LanguageManager
import billing.Product as Product2
import state.ChatStateHolder
import com.jalnelia.picka.preference.deeplink.DeepLinkManager
import com.jalnelia.picka.preference.shop.product.special.SpecialOffer
import com.jalnelia.picka.preference.user.UserTutorialStatus
import com.jalnelia.picka.ui.feature.shop.ShopCountdownViewModel
import oneshot.OneShot
import outbound.RequestSender
import shop.ShopMenu
import app.tutorial.TutorialState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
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

    /**
     * Creates the view model from runtime arguments; provideFactory wraps it so a
     * ViewModelProvider can call it.
     */
    interface PlayToolbarListener {
        fun create(id: Int, title: String): PlayToolbarViewModel
    }

    companion object {
        /**
         * Every request from the returned factory goes to assistedFactory.create with the same id
         * and title.
         */
        fun provideFactory(assistedFactory: PlayToolbarListener, id: Int, title: String): ViewModelProvider.Factory {
            return object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // The unchecked cast holds only when the provider asks for
                    // PlayToolbarViewModel or one of its supertypes.
                    return assistedFactory.create(id, title) as T
                }
            }
        }
    }

    private val initialId = MutableLiveData(id)
    private val titleData = MutableLiveData(title)
    /**
     * This is evaluated once at construction, so later changes to PlayControl.playType do not
     * reach playMode.
     */
    private val tutorialFlag = MutableLiveData(PlayControl.playType == VisibilityLevel.Tutorial.value)
    /**
     * A skippable tutorial needs both the tutorial flag and LanguageManager's permission;
     * otherwise the tutorial flag alone picks Tutorial.
     */
    val playMode: LiveData<TutorialState> = tutorialFlag.map {
        when {
            it && LanguageManager.isTutorialSkippable() -> TutorialState.SkippableTutorial
            it -> TutorialState.Tutorial
            else -> TutorialState.Default
        }
    }
    private val goldCount = MutableLiveData<Int>()
    private val batteryCount = MutableLiveData<Int>()
    private var timerDisposable: Disposable? = null
    private val _shopMenuEvent = MutableLiveData<OneShot<Pair<ShopMenu, String>>>()
    val shopMenuEvent: LiveData<OneShot<Pair<ShopMenu, String>>> get() = _shopMenuEvent
    private val termBatteryProducts = MutableLiveData<List<Product2>>()
    private val batteryOffers = MutableLiveData<List<Product2>>()
    private val goldOffers = MutableLiveData<List<Product2>>()
    private val _termBatteryActive = MutableLiveData(true)
    val termBatteryActive: LiveData<Boolean> get() = _termBatteryActive
    private val _messageText = MutableLiveData<String?>()
    val messageText: LiveData<String?> get() = _messageText
    /**
     * Only the size of each selectedItems emission is kept; with LATEST backpressure, intermediate
     * sizes may be dropped.
     */
    private val listSize = ChatStateHolder.selectedItems.toFlowable(BackpressureStrategy.LATEST).map { it.size }.toLiveData()
    /**
     * Feeds the locked flag of visibilityState; setTermBatteryEnabled turns it true.
     */
    private val tutorialShown = MutableLiveData(UserTutorialStatus.hasClickedGlobalAutopassIcon)
    val skipTutorialState = MediatorLiveData<PlayToolbarState.SkipTutorial>()
        .apply {
            // Each source supplies only its own argument, and the builder fills the rest from the
            // current values of the other LiveData.
            addSource(playMode) { value = buildSkipTutorialState(tutorial = it) }
            addSource(listSize) { value = buildSkipTutorialState(countValue = it) }
        }
    /**
     * Mirrors ChatStateHolder.isEditing as the open flag of visibilityState.
     */
    private val connected = ChatStateHolder.isEditing.toFlowable(BackpressureStrategy.LATEST).toLiveData()
    val visibilityState = MediatorLiveData<PlayToolbarState.VisibilityState>()
        .apply {
            addSource(playMode) { value = buildVisibilityState(tutorial = it) }
            addSource(listSize) { value = buildVisibilityState(countValue = it) }
            addSource(tutorialShown) { value = buildVisibilityState(locked = it) }
            addSource(connected) { value = buildVisibilityState(open = it) }
        }
    /**
     * Holds a pending OneShot; selectedProduct returns a gold offer only when that event is taken.
     */
    private val pendingShopEvent = MutableLiveData<OneShot<*>>()
    val selectedProduct = MediatorLiveData<Product2?>()
        .apply {
            addSource(pendingShopEvent) {
                value = pickProduct(event = it)
            }
            // A gold count change also re-reads pendingShopEvent and calls take() on it again.
            addSource(goldCount) { value = pickProduct(countValue = it) }
        }

    /**
     * This map has side effects: each battery count emission may use up one of the limited battery
     * offer checks.
     */
    val batteryProduct: LiveData<Product2?> = batteryCount.map {
        batteryOfferProduct(it)
    }

    /**
     * Reads termBatteryProducts only when statusData changes, so refreshShopLists must run before
     * statusData turns true for an offer to appear.
     */
    val termBatteryProduct: LiveData<Product2?> = statusData.map {
        if (it == true) {
            termBatteryProducts.value?.firstOrNull()
        } else {
            null
        }
    }
    /**
     * Starts collapsed; toggleExpanded and collapseExpanded are the only writers.
     */
    private val expanded = MutableLiveData(false)
    val ticketState = MediatorLiveData<PlayToolbarState.Ticket>()
        .apply {
            addSource(playMode) { value = buildTicketState(tutorial = it) }
            addSource(expanded) { value = buildTicketState(openFlag = it) }
            addSource(listSize) { value = buildTicketState(countValue = it) }
        }
    val progressState = MediatorLiveData<PlayToolbarState.ProgressState>()
        .apply {
            addSource(playMode) { value = buildProgressState(tutorial = it) }
            addSource(expanded) { value = buildProgressState(expandedFlag = it) }
            addSource(timerActive) { value = buildProgressState(openFlag = it) }
            addSource(remainingTime) { value = buildProgressState(timeValue = it) }
            addSource(batteryCount) { value = buildProgressState(countFallback = it) }
            addSource(listSize) { value = buildProgressState(countValue = it) }
        }
    val countState = MediatorLiveData<PlayToolbarState.CountState>()
        .apply {
            addSource(playMode) { value = buildCountState(tutorial = it) }
            addSource(expanded) { value = buildCountState(expandedFlag = it) }
            addSource(goldCount) { value = buildCountState(countFallback = it) }
            addSource(listSize) { value = buildCountState(countValue = it) }
        }
    /**
     * Written only through setTermBatteryEnabled, which skips equal values.
     */
    val termBatteryEnabled = MutableLiveData(false)

    /**
     * Kept in a field so onCleared can remove the same observer instance.
     */
    private val termBatteryObserver = Observer<Boolean> {
        onTermBatteryModeChanged(it)
    }

    init {
        // Deep links run only outside the tutorial.
        if (tutorialFlag.value != true) {
            executeDeepLink(context)
        }
        // observeForever has no lifecycle owner, so this observer stays registered until onCleared
        // removes it.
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
        // A null count means listSize has not emitted yet, which leaves the state disabled.
        val count = countValue ?: listSize.value
        val hasCount = count?.let { it > 0 }
        // An unknown play mode defaults to Tutorial, so controls stay disabled until the mode is
        // known.
        val state = tutorial ?: playMode.value ?: TutorialState.Tutorial
        // 목록이 비어 있으면 펼침 여부와 관계없이 활성화됩니다.
        val enabled = state == TutorialState.Default && hasCount != null && (!hasCount || (expandedFlag ?: expanded.value ?: true))
        val open = openFlag ?: timerActive.value ?: false
        val countInt = countFallback ?: batteryCount.value ?: 0
        // Stays null until the inherited countdown publishes a remaining time.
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
        // Enabled in Default mode once the list size is known, even when it is zero.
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
        // Shows 0 until the repository delivers a gold value.
        val countInt = countFallback ?: goldCount.value ?: 0
        return PlayToolbarState.CountState(enabled, countInt)
    }

    private fun buildSkipTutorialState(
        tutorial: TutorialState? = null,
        countValue: Int? = null
    ): PlayToolbarState.SkipTutorial {
        val count = countValue ?: listSize.value
        val hasCount = count?.let { it > 0 }
        // Unlike the other builders, an unknown mode defaults to Default here, so the skip button
        // stays hidden.
        val state = tutorial ?: playMode.value ?: TutorialState.Default
        val visible = state == TutorialState.SkippableTutorial && hasCount != null
        return PlayToolbarState.SkipTutorial(visible)
    }

    private fun buildTicketState(
        tutorial: TutorialState? = null,
        openFlag: Boolean? = null,
        countValue: Int? = null
    ): PlayToolbarState.Ticket {
        // A missing size counts as 0, so the ticket stays hidden until at least one item is
        // selected.
        val count = countValue ?: listSize.value ?: 0
        val state = tutorial ?: playMode.value ?: TutorialState.Tutorial
        val visible = state == TutorialState.Default && count > 0
        val open = openFlag ?: (expanded.value ?: false)
        return PlayToolbarState.Ticket(visible, open, count)
    }

    private fun pickProduct(countValue: Int? = null, event: OneShot<*>? = null): Product2? {
        val shopEvent = event ?: pendingShopEvent.value
        // Example: with pending event E, a gold count change calls E.take(); an offer is chosen
        // only when that returns true.
        return if (shopEvent?.take() == true) {
            goldOfferProduct(countValue ?: goldCount.value ?: 0)
        } else {
            null
        }
    }

    /**
     * Picks the first battery offer by balance: 30 to 2000 gets it only while the shared check
     * count is 0, and below 30 while it is under 2. Each hit increments the count.
     */
    private fun batteryOfferProduct(i: Int): Product2? {
        val offers = this.batteryOffers.value
        if (offers.isNullOrEmpty()) {
            return null
        }
        if (SpecialOffer.isPurchasedBatteryOffer) {
            return null
        }
        // Example: balance 100 with count 0 returns the offer and sets count 1; later balance 10
        // returns it again and sets count 2; after that, or above 2000, it returns null.
        if (i in 30 until 2001) {
            if (SpecialOffer.batteryOfferCheckCount < 1) {
                SpecialOffer.batteryOfferCheckCount = SpecialOffer.batteryOfferCheckCount + 1
                return this.batteryOffers.value.orEmpty().firstOrNull()
            }
            return null
        }
        if (i < 30 && SpecialOffer.batteryOfferCheckCount < 2) {
            SpecialOffer.batteryOfferCheckCount = SpecialOffer.batteryOfferCheckCount + 1
            return this.batteryOffers.value.orEmpty().firstOrNull()
        }
        return null
    }

    /**
     * Same scheme as batteryOfferProduct with a 20 to 50 band and below 20, and it always returns
     * null in tutorial play.
     */
    private fun goldOfferProduct(i: Int): Product2? {
        if (PlayControl.playType == VisibilityLevel.Tutorial.value || this.goldOffers.value.isNullOrEmpty()) {
            return null
        }
        if (SpecialOffer.isPurchasedGoldOffer) {
            return null
        }
        if (i in 20 until 51) {
            if (SpecialOffer.goldOfferCheckCount < 1) {
                SpecialOffer.goldOfferCheckCount = SpecialOffer.goldOfferCheckCount + 1
                return this.goldOffers.value.orEmpty().firstOrNull()
            }
            return null
        }
        if (i < 20 && SpecialOffer.goldOfferCheckCount < 2) {
            SpecialOffer.goldOfferCheckCount = SpecialOffer.goldOfferCheckCount + 1
            return this.goldOffers.value.orEmpty().firstOrNull()
        }
        return null
    }

    /**
     * Each emission lists user entries; only the "gold" and "battery" keys update the counts, and
     * other keys are ignored.
     */
    private fun observeUserCurrency() {
        addDisposable(
            userRepository.observeUsers()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { userList ->
                    userList.forEach { user ->
                        when (user.key) {
                            "gold" -> goldCount.postValue(user.valueInt!!)
                            "battery" -> batteryCount.postValue(user.valueInt!!)
                        }
                    }
                }
        )
    }

    /**
     * Disposing first keeps only one polling subscription alive; after a 1 second delay it ticks
     * every 300 seconds.
     */
    private fun startTimerSubscription() {
        timerDisposable?.dispose()
        timerDisposable = Observable.interval(1L, 300L, TimeUnit.SECONDS)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(Schedulers.io())
            .subscribe {
                // A tick is skipped until the inherited remaining time has a value.
                val remainingTimeValue = remainingTime.value ?: return@subscribe
                // Without a read receipt or term battery the end time counts as 0.
                val readReceiptTimestamp = ChatStateHolder.readReceipt?.termBattery?.endTime ?: 0L

                // Once the second offer has been checked, polling stops for good.
                if (SpecialOffer.isCheckedTermBatterySecondOffer) {
                    cancelTimerSubscription()
                } else if (SpecialOffer.isCheckedTermBatteryFirstOffer &&
                    (readReceiptTimestamp - (SpecialOffer.checkedTimeForTermBatteryOfferDialog)) / 300 < 3600000
                ) {
                    SpecialOffer.isCheckedTermBatterySecondOffer = true
                    cancelTimerSubscription()
                } else if (SpecialOffer.isCheckedTermBatteryFirstOffer && remainingTimeValue < 30 * 60 * 1000) {
                    SpecialOffer.isCheckedTermBatterySecondOffer = true
                    statusData.postValue(true)
                } else if (!SpecialOffer.isCheckedTermBatteryFirstOffer && remainingTimeValue < 12 * 60 * 60 * 1000) {
                    SpecialOffer.isCheckedTermBatteryFirstOffer = true
                    SpecialOffer.checkedTimeForTermBatteryOfferDialog = AppUtils.currentTimeMicros()
                    statusData.postValue(true)
                }
            }.also { addDisposable(it) }
    }

    private fun cancelTimerSubscription() {
        timerDisposable?.dispose()
    }

    /**
     * Follows the inherited timerActive flag: true starts both the countdown and polling, and
     * false disposes both.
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

    /**
     * Picks the toolbar text: null in any tutorial mode, else the room's last message, else the
     * given text, else the initial title.
     */
    fun setMessageText(roomId: Int?, text: String?) {
        val tutorial = (playMode.value ?: TutorialState.Default) != TutorialState.Default
        // With no room id and no initial id, the current text is kept unchanged.
        val id = roomId ?: initialId.value ?: return
        val lastMessage = PlayControl.roomManager?.getRoomLastMessage(id)
        val message = when {
            tutorial -> null
            !lastMessage.isNullOrEmpty() -> lastMessage
            else -> text ?: titleData.value
        }
        // If the new message matches the current one, nothing is posted. Observers see a
        // change only for new text.
        if (message != messageText.value) {
            _messageText.value = message
        }
    }

    fun setTermBatteryActive(isActive: Boolean) {
        _termBatteryActive.value = isActive
    }

    /**
     * The first call marks the autopass icon as clicked in stored preferences, which also locks
     * visibilityState.
     */
    fun setTermBatteryEnabled(isEnabled: Boolean) {
        if (tutorialShown.value != true) {
            UserTutorialStatus.hasClickedGlobalAutopassIcon = true
            tutorialShown.value = true
        }

        if (isEnabled != termBatteryEnabled.value) {
            termBatteryEnabled.value = isEnabled
        }
    }

    /**
     * Copies the shared ChatStateHolder lists into the offer sources; the offer mappings read them
     * only when their own triggers fire.
     */
    fun refreshShopLists() {
        termBatteryProducts.value = ChatStateHolder.pendingUpdates
        batteryOffers.value = ChatStateHolder.messageBuffer
        goldOffers.value = ChatStateHolder.selectedMessages
    }

    fun sendDeepLinkScenarioFilter() {
        // Only a positive share id is sent, as a one-element list; otherwise the list is empty.
        val storyId = if (DeepLinkManager.storyShareScenarioId > 0) DeepLinkManager.storyShareScenarioId else null
        val ids = storyId?.let { listOf(it) } ?: emptyList()
        RequestSender.sendSkipTutorial(PlayControl.scenarioId, ids)
    }

    fun toggleExpanded() {
        // A missing value toggles to true.
        expanded.value = expanded.value?.not() ?: true
    }

    fun collapseExpanded() {
        expanded.value = false
    }

    /**
     * Removes the forever observer before the base class cleanup runs.
     */
    override fun onCleared() {
        timerActive.removeObserver(termBatteryObserver)
        super.onCleared()
    }

    /**
     * Opening the gold menu shows an eligible gold offer instead of the menu, which also uses up
     * one gold offer check; other menus open directly.
     */
    fun openShopMenu(shopMenu: ShopMenu, logPlace: String) {
        if (shopMenu == ShopMenu.GOLD) {
            val product = goldOfferProduct(goldCount.value ?: 0)
            if (product == null) {
                _shopMenuEvent.value = OneShot(shopMenu to logPlace)
            } else {
                // Writing the mediator directly shows the offer until one of its sources fires
                // again.
                selectedProduct.value = product
            }
        } else {
            _shopMenuEvent.value = OneShot(shopMenu to logPlace)
        }
    }
}
