/*
 * Drives the detail screen for one scenario by turning shared Rx streams from ChatStateHolder into
 * LiveData limited to the scenario id given at construction. The scenario stream feeds
 * MediatorLiveData that derive the lock flag, play action, role previews, collapsible role and
 * character lists and the purchase offer. Each mediator recomputes when any of its sources emits
 * and reads the other sources' latest values. Early access state flows both ways: results and
 * requests are written back into ChatStateHolder subjects, which then emit into this model again.
 * User actions enqueue a release notification job, queue an early access request or toggle list
 * expansion, and an assisted factory supplies the scenario id.
 */
package com.jalnelia.picka.ui.feature.main.story

import actor2.Actor
import analytics.AnalyticsLogger
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.lifecycle.toLiveData
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.util.AppUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import scenario4.Scenario
import scenario.ScenarioSummary
import com.jalnelia.picka.model.story.scenario.role.RoleInfo
import com.jalnelia.picka.preference.auth.Account
import com.jalnelia.picka.service.worker.notification.scenario.ScenarioReleaseNotificationWorker
import app.shop.tickets.Ticket
import com.jalnelia.picka.ui.feature.shop.ticket.my.MyTicketModel
import com.jalnelia.picka.ui.feature.shop.ticket.my.MyTicketViewModel
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.qualifiers.ApplicationContext
import earlyaccess.EarlyAccessBlockReason
import oneshot.OneShot
import play.PlayScenario
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.schedulers.Schedulers
import outbound.RequestSender
import app.scenario.detail.PlayerAction
import app.ticket2.TicketInfo
import app.tortetro.PlayScenarioDao2
import state.ChatStateHolder
import ticket.UserTicket
import work.scenarioWorkId
import java.util.concurrent.TimeUnit

/**
 * Extends MyTicketViewModel, whose ticketList and addDisposable are used below; scenarioRepository
 * is read once in init to load the played scenarios.
 */
class StoryDetailViewModel @AssistedInject constructor(
    @ApplicationContext context: Context,
    @Assisted private val scenarioId: Int,
    scenarioRepository: PlayScenarioDao2
) : MyTicketViewModel() {
    /**
     * Only detail emissions whose id matches scenarioId pass, and LATEST backpressure keeps just
     * the newest one if delivery falls behind; the LiveData subscribes to the stream only while it
     * has an active observer.
     */
    private val _scenario: LiveData<Scenario> = ChatStateHolder.scenarioDetailState
        .filter { it.id == scenarioId }
        .toFlowable(BackpressureStrategy.LATEST)
        .toLiveData()
    val scenario: LiveData<Scenario>
        get() = _scenario

    /**
     * Used by openScenarioNotice to enqueue the release job under the same id that workInfo
     * watches.
     */
    private val workManager = WorkManager.getInstance(context)

    // True while the scenario's background work has not finished yet
    private val workInfo: LiveData<Boolean> = WorkManager.getInstance(context)
        .getWorkInfoByIdLiveData(scenarioWorkId(scenarioId))
        .map { it?.state != null && !it.state.isFinished }

    /**
     * Both sources go through getScenarioRequirements, so the flag is recomputed whichever of
     * scenario or work state changes.
     */
    val isLocked = MediatorLiveData<Boolean>().apply {
        addSource(_scenario) { value = getScenarioRequirements(scenario = it) }
        addSource(workInfo) { value = getScenarioRequirements(isWorkRunning = it) }
    }

    /**
     * Filled from an IO thread by init via postValue, so updatePlayState can act only after the
     * repository's first emission.
     */
    private val _scenarioList = MutableLiveData<List<PlayScenario>>()

    private val _playState = MediatorLiveData<PlayerAction>()
    val playState: LiveData<PlayerAction>
        get() = _playState

    private val _actors = MediatorLiveData<List<Actor>>()
    val actors: LiveData<List<Actor>>
        get() = _actors

    /**
     * Exposed as openHint, starts empty and changes only through setOpenHint.
     */
    private val _scenarioListData = MutableLiveData("")
    val openHint: LiveData<String>
        get() = _scenarioListData

    private val _showFullRoles = MutableLiveData(false)
    /**
     * True from nine first-view entries upward, when there is more than the eight-item preview to
     * show.
     */
    val isShowAllRoles = _scenario.map { scenario -> 8 < scenario.firstViewScenarioList.size }

    /**
     * Expanded only when the list has more than eight entries and the toggle is on; with seven
     * entries it stays false even after toggling.
     */
    val isRolesExpanded = MediatorLiveData<Boolean>().apply {
        addSource(_scenario) { value = isShowingAll(it.firstViewScenarioList, _showFullRoles.value == true) }
        addSource(_showFullRoles) { showAll ->
            value = isShowingAll(_scenario.value?.firstViewScenarioList ?: emptyList<ScenarioSummary>(), showAll)
        }
    }
    /**
     * Reads the list from the current scenario each time the expansion flag emits; e.g. 12 entries
     * give the first 8 collapsed and all 12 expanded.
     */
    val visibleRoles = isRolesExpanded.map { showAll ->
        takePreview(_scenario.value?.firstViewScenarioList ?: emptyList(), showAll)
    }

    private val _showFullCharacters = MutableLiveData(false)
    /**
     * Same threshold and rules as the role lists, applied to sharedViewingScenarioList with its
     * own toggle.
     */
    val hasMoreCharacters = _scenario.map { scenario -> 8 < scenario.sharedViewingScenarioList.size }

    val isCharactersExpanded = MediatorLiveData<Boolean>().apply {
        addSource(_scenario) { value = isShowingAll(it.sharedViewingScenarioList, _showFullCharacters.value == true) }
        addSource(_showFullCharacters) { showAll ->
            value = isShowingAll(_scenario.value?.sharedViewingScenarioList ?: emptyList<ScenarioSummary>(), showAll)
        }
    }
    val visibleCharacters = isCharactersExpanded.map { showAll ->
        takePreview(_scenario.value?.sharedViewingScenarioList ?: emptyList(), showAll)
    }

    /**
     * Latest user ticket list from the shared holder, consumed by findTicketState.
     */
    private val userTickets: LiveData<List<UserTicket>> = ChatStateHolder.selectedItems
        .toFlowable(BackpressureStrategy.LATEST)
        .toLiveData()

    /**
     * The scenario source uses an empty ticket list until tickets arrive, while the ticket source
     * waits for a scenario; null means no owned ticket and no product on sale.
     */
    private val ticketPurchaseState = MediatorLiveData<TicketInfo.Ticket?>().apply {
        addSource(_scenario) { value = findTicketState(it, userTickets.value ?: emptyList()) }
        addSource(userTickets) { tickets ->
            val scenario = _scenario.value ?: return@addSource
            value = findTicketState(scenario, tickets)
        }
    }

    /**
     * Scenario ids for which early access is held; it feeds the play state and the early access
     * purchase state.
     */
    private val earlyAccessScenarioIds: LiveData<List<Int>> = ChatStateHolder.selectedTags
        .toFlowable(BackpressureStrategy.LATEST)
        .toLiveData()

    // Keeps the shared early access id list in sync with the result of an early access request
    val earlyAccessResult = ChatStateHolder.earlyAccessResult
        .toFlowable(BackpressureStrategy.LATEST)
        .toLiveData()
        .map { event ->
            when (event.peek()) {
                EarlyAccessBlockReason.ALREADY_EARLY_ACCESS -> {
                    ChatStateHolder.selectedTags.onNext(
                        (earlyAccessScenarioIds.value ?: emptyList()) + scenarioId
                    )
                }

                // Pushes a copy of the current scenario with early access turned off back into the
                // detail stream, then removes this id from the shared list; with no scenario yet
                // the event passes through and neither update happens.
                EarlyAccessBlockReason.NO_EARLY_ACCESS -> {
                    val current = _scenario.value
                    ChatStateHolder.scenarioDetail.onNext(
                        current?.copy(
                            earlyAccessEnabled = if (current.id == scenarioId) false else current.earlyAccessEnabled
                        ) ?: return@map event
                    )
                    ChatStateHolder.selectedTags.onNext(
                        (earlyAccessScenarioIds.value ?: emptyList()).filter { it != scenarioId }
                    )
                }

                else -> Unit
            }
            // The event is returned unchanged so observers still receive it; the side effects
            // above run only while earlyAccessResult has an active observer.
            event
        }

    /**
     * Keeps unexpired MyTicketInfo entries that cover this scenario; an empty result maps to null,
     * which purchaseState ignores.
     */
    private val myTicketPurchaseState = ticketList.map { myTicketList ->
        val tickets = myTicketList.asSequence()
            .filterIsInstance<MyTicketModel.MyTicketInfo>()
            .filter { !it.expired }
            .filter { myTicket -> myTicket.scenarioInfoList.any { it.first == scenarioId } }
            .toList()
            .takeIf { it.isNotEmpty() }
            ?: return@map null
        // Picks the ticket with the latest expiry, ranking a null expiry as -1 so dated tickets
        // win. The value stays in microseconds, as the banner divides it by 1000 itself. If every
        // matching ticket has a null expiry, the result is null.
        val expiresAt = tickets.maxByOrNull { it.endTime ?: -1L }?.endTime
        // The title comes from the first matching ticket in list order, not from the ticket whose
        // expiry was picked.
        TicketInfo.Ticket(
            isEnabled = tickets.isNotEmpty(),
            title = tickets.firstOrNull()?.name ?: "",
            expiredAt = expiresAt
        )
    }

    /**
     * Carries a one-shot true each time the early access purchase flag flips after a first value
     * exists.
     */
    private val _earlyAccessChanged = MutableLiveData<OneShot<Boolean>>()
    val earlyAccessChanged: LiveData<OneShot<Boolean>>
        get() = _earlyAccessChanged

    val detailNotice = ChatStateHolder.detailNotice
        .toFlowable(BackpressureStrategy.LATEST)
        .toLiveData()

    /**
     * Both sources build the same EarlyAccess value, with missing gold and end date as 0; the ids
     * source does nothing until a scenario exists, while the scenario source treats missing ids as
     * empty.
     */
    private val earlyAccessPurchaseState = MediatorLiveData<TicketInfo.EarlyAccess>().apply {
        addSource(earlyAccessScenarioIds) { ids ->
            val isPurchased = ids.any { it == scenarioId }
            val scenario = _scenario.value ?: return@addSource
            // Signal a change of ownership once a previous state exists
            if (value?.hasPurchased != null && value?.hasPurchased != isPurchased) {
                _earlyAccessChanged.value = OneShot(true)
            }
            value = TicketInfo.EarlyAccess(
                scenario.earlyAccessEnabled == true,
                scenario.earlyAccessGold ?: 0,
                scenario.earlyAccessEndDate ?: 0L,
                isPurchased
            )
        }
        // A first emission never signals a change because value is still null, so only a later
        // flip, e.g. false to true after a purchase, posts the one-shot.
        addSource(_scenario) { scenario ->
            val ids = earlyAccessScenarioIds.value ?: emptyList()
            val isPurchased = ids.any { it == scenarioId }
            if (value?.hasPurchased != null && value?.hasPurchased != isPurchased) {
                _earlyAccessChanged.value = OneShot(true)
            }
            value = TicketInfo.EarlyAccess(
                scenario.earlyAccessEnabled == true,
                scenario.earlyAccessGold ?: 0,
                scenario.earlyAccessEndDate ?: 0L,
                isPurchased
            )
        }
    }

    /**
     * Non-null ticket values and enabled early access values replace one another in arrival order,
     * so the last to emit wins; the gold ticket offer is set only when nothing has been set yet
     * and the scenario has a paywall.
     */
    val purchaseState = MediatorLiveData<TicketInfo>().apply {
        addSource(myTicketPurchaseState) { if (it != null) value = it }
        addSource(ticketPurchaseState) { if (it != null) value = it }
        addSource(earlyAccessPurchaseState) { if (it != null && it.isEnabled) value = it }
        addSource(_scenario) {
            if (value == null && it.paywall) {
                value = TicketInfo.GoldTicket(true, it.paywallGold, it.freeBattery)
            }
        }
    }

    /**
     * Recomputed only when the scenario emits, reading the product list as it is at that moment.
     */
    val ticketProduct = _scenario.map(::getTicketProduct)

    val detailBanner = ChatStateHolder.clickSignal
        .toFlowable(BackpressureStrategy.LATEST)
        .toLiveData()

    val detailPopup = ChatStateHolder.cancelSignal
        .toFlowable(BackpressureStrategy.LATEST)
        .toLiveData()

    /**
     * Held in a field so logEarlyAccessScenarioView can remove this same instance.
     */
    private val earlyAccessViewObserver = Observer<Scenario> { logEarlyAccessScenarioView(it) }

    /**
     * Wires play state and role previews to their sources, starts the repository load and keeps
     * the scenario stream observed.
     */
    init {
        // Each source passes its own value; updatePlayState fills the rest from current state.
        _playState.addSource(_scenario) { updatePlayState(scenario = it) }
        _playState.addSource(_scenarioList) { updatePlayState(playedScenarios = it) }
        _playState.addSource(earlyAccessScenarioIds) { updatePlayState(earlyAccessIds = it) }
        _actors.addSource(_scenario) { _actors.value = buildRolePreviewList(it) }
        // The repository subscription is handed to addDisposable from MyTicketViewModel.
        addDisposable(
            scenarioRepository.getAll()
                .subscribeOn(Schedulers.io())
                .subscribe { scenarios -> _scenarioList.postValue(scenarios) }
        )
        // observeForever keeps the scenario stream active from construction, independent of any
        // screen observer, until the logger removes this observer.
        _scenario.observeForever(earlyAccessViewObserver)
    }

    /**
     * Drops actors with order zero or below, sorts the rest ascending by order and puts a player
     * entry built from roleInfo in front.
     */
    private fun buildRolePreviewList(scenario: Scenario): List<Actor> {
        val actors = scenario.actorList.filterIsInstance<Actor>().filter { it.order > 0 }.sortedBy { it.order }
        val roleInfo = scenario.roleInfo
        // The player's own role leads the list
        val player = if (roleInfo.type == RoleInfo.minOrder) {
            Actor(roleInfo.key, roleInfo.name, roleInfo.image, "", 0, roleInfo.message, "", "", 0, 0, roleInfo.description, true)
        } else {
            Actor(roleInfo.key, Account.userName, "", "", 0, roleInfo.message, "", "", 0, 0, roleInfo.description, true)
        }
        return listOf(player) + actors
    }

    /**
     * Takes the first listed product whose scenario list includes this scenario, or null when none
     * matches or no list is present.
     */
    private fun getTicketProduct(scenario: Scenario): Ticket.TicketBase? {
        val product = (ChatStateHolder.filterList.value ?: emptyList())
            .firstOrNull { product -> product.ticketInfo.scenarioInfoList.any { it.first == scenario.id } }
            ?: return null
        // A discount price above zero replaces the list price; a zero, negative or null discount
        // keeps the regular price.
        return Ticket.TicketBase(
            product.id,
            product.ticketInfo.title,
            product.productId,
            product.ticketInfo.description,
            product.ticketInfo.scenarioInfoList,
            product.ticketInfo.batteryFree,
            product.ticketInfo.privilegeMode,
            product.ticketInfo.selectFree,
            product.ticketInfo.callFree,
            product.ticketInfo.waitFree,
            product.ticketInfo.lorvolinFree,
            product.useDuration,
            product.useEndTime,
            product.discountPrice?.takeIf { it > 0 } ?: product.price
        )
    }

    // Logs only the first emitted scenario
    private fun logEarlyAccessScenarioView(scenario: Scenario) {
        // Removed before logging, so later scenario emissions never reach this method.
        _scenario.removeObserver(earlyAccessViewObserver)
        // The visit is logged only if early access is active at that first emission.
        if (scenario.isEarlyAccessActive()) {
            AnalyticsLogger.logVisitEarlyaccessApp(scenario.id)
        }
    }

    /**
     * Each source passes only its own new value and reads the other from current state. The result
     * stays false until both the scenario and the work state have emitted. The scenario is locked
     * when early access is open and either the scenario is locked or its work is still running.
     */
    private fun getScenarioRequirements(scenario: Scenario? = null, isWorkRunning: Boolean? = null): Boolean {
        val current = scenario ?: _scenario.value ?: return false
        val running = isWorkRunning ?: workInfo.value ?: return false
        // E.g. early access on, lock false and work running gives true; with early access null or
        // false the result is false whatever the other values.
        return current.earlyAccessEnabled == true && (current.lock || running)
    }

    /**
     * Among tickets covering the scenario that have no expiry or expire after now, the earliest by
     * expiry is taken; sortedBy places null expiries first, so such a ticket wins.
     */
    private fun findTicketState(scenario: Scenario, tickets: List<UserTicket>): TicketInfo.Ticket? {
        val ticket = tickets.sortedBy { it.expiredTime }
            .filter { ticket -> ticket.ticketInfo.scenarioInfoList.any { it.first == scenario.id } }
            .filter { ticket ->
                val expiresAt = ticket.expiredTime
                expiresAt == null || AppUtils.currentTimeMicros() < expiresAt
            }
            .firstOrNull()
        if (ticket != null) {
            return TicketInfo.Ticket(isEnabled = true, title = ticket.ticketInfo.title, expiredAt = ticket.expiredTime)
        }
        // Otherwise offer a ticket product currently on sale for this scenario
        val product = (ChatStateHolder.filterList.value ?: emptyList()).asSequence()
            .filter { it.displayStartTime == null || (it.displayStartTime ?: 0L) <= AppUtils.currentTimeMicros() }
            .filter { it.displayEndTime == null || (it.displayEndTime ?: Long.MAX_VALUE) >= AppUtils.currentTimeMicros() }
            .firstOrNull { product -> product.ticketInfo.scenarioInfoList.any { it.first == scenario.id } }
            ?: return null
        // A product that is only on sale is offered disabled, with its use end time as the expiry.
        return TicketInfo.Ticket(isEnabled = false, title = product.ticketInfo.title, expiredAt = product.useEndTime)
    }

    /**
     * The open scenario ids are read only when the scenario emits, so a later read does not refresh the
     * result. Each call builds a new LiveData.
     */
    fun hasUnreadUpdate(): LiveData<Boolean> = _scenario.map { scenario ->
        scenario.earlyAccessNotification == true && !(ChatStateHolder.openScenarioIds.value ?: emptySet()).contains(scenario.id)
    }

    /**
     * Needs both the scenario and the played list, so nothing is set before the repository emits;
     * missing early access ids count as empty. Checks run in order: already played, active early
     * access not held, paywall, then free play.
     */
    private fun updatePlayState(
        scenario: Scenario? = null,
        playedScenarios: List<PlayScenario>? = null,
        earlyAccessIds: List<Int>? = null
    ) {
        val current = scenario ?: _scenario.value ?: return
        val played = playedScenarios ?: _scenarioList.value ?: return
        val ids = earlyAccessIds ?: earlyAccessScenarioIds.value ?: emptyList()
        val playState = if (played.any { it.scenarioId == current.id }) {
            // Progress is unlocked saves over total, e.g. 3 of 12 gives 0.25; a scenario with no
            // saves counts as fully unlocked at 1.0.
            val progress = try {
                if (current.saveCount <= 0) 1.0f else current.unlockedSaveCount.toFloat() / current.saveCount
            } catch (e: Exception) {
                // Any exception is reported to Crashlytics and progress falls back to 0.
                FirebaseCrashlytics.getInstance().recordException(e)
                0.0f
            }
            PlayerAction.Seek(progress)
        } else if (current.isEarlyAccessActive() && !ids.contains(current.id)) {
            // The time left in milliseconds: both times are in microseconds, so a span of
            // 86_400_000_000 µs gives 86_400_000. A missing server time or end counts as 0.
            PlayerAction.Marker(
                current.earlyAccessGold ?: 0,
                ((current.earlyAccessEndDate ?: 0L) - (current.serverTimestamp ?: 0L)) / 1000
            )
        } else if (current.paywall) {
            PlayerAction.StartPreview
        } else {
            PlayerAction.StartPlay
        }
        _playState.value = playState
    }

    /**
     * Uses the same more-than-eight threshold as takePreview, so expansion and trimming agree.
     */
    private fun isShowingAll(list: List<*>, showAll: Boolean) = 8 < list.size && showAll

    /**
     * When collapsed this returns a subList view of the first eight items, not a copy.
     */
    private fun <T> takePreview(list: List<T>, showAll: Boolean): List<T> =
        if (list.size > 8 && !showAll) list.subList(0, 8) else list

    fun hasScenario(): Boolean = _scenario.value != null

    /**
     * Does nothing without a scenario or without an early access gold price.
     */
    fun openScenarioNotice() {
        val current = _scenario.value ?: return
        current.earlyAccessGold ?: return
        RequestSender.sendEarlyAccessNotification(current.id, true)
        // The release alert is posted when early access ends; it is the scenario's work while it waits.
        val untilRelease = ((current.earlyAccessEndDate ?: 0L) - ChatStateHolder.currentTimeMicros()) / 1000
        // The delay is the microsecond gap to the end date divided by 1000, e.g. 10_000_000 µs
        // gives 10_000 ms. KEEP leaves an already queued job for this scenario in place, and the
        // fixed id is the one workInfo watches, so isLocked reflects the job while it waits.
        workManager.enqueueUniqueWork(
            scenarioWorkId(current.id).toString(),
            ExistingWorkPolicy.KEEP,
            OneTimeWorkRequest.Builder(ScenarioReleaseNotificationWorker::class.java)
                .setId(scenarioWorkId(current.id))
                .setInitialDelay(untilRelease, TimeUnit.MILLISECONDS)
                .setInputData(ScenarioReleaseNotificationWorker.createInputData(current.title, current.id))
                .build(),
        )
    }

    /**
     * Appends the scenario to the shared pending list, then sends the role count request; requires
     * an early access gold price.
     */
    fun useEarlyAccessTicket() {
        val current = _scenario.value ?: return
        current.earlyAccessGold ?: return
        ChatStateHolder.pendingEarlyAccessScenarios.onNext(
            (ChatStateHolder.pendingEarlyAccessScenarios.value ?: emptyList()) + current
        )
        RequestSender.sendRoleCount(current.id)
    }

    fun setOpenHint(openHint: String) {
        _scenarioListData.value = openHint
    }

    fun toggleFullRoles() {
        // Flips the flag, treating a null value as off.
        _showFullRoles.value = _showFullRoles.value != true
    }

    fun toggleFullCharacters() {
        _showFullCharacters.value = _showFullCharacters.value != true
    }

    /**
     * Returns an empty string until the scenario arrives.
     */
    fun getScenarioTitle(): String = _scenario.value?.title ?: ""

    companion object {
        /**
         * Lets a screen supply scenarioId at runtime; create ignores modelClass and returns the
         * built StoryDetailViewModel cast to T.
         */
        fun provideFactory(
            assistedFactory: StoryDetailAssistedFactory,
            scenarioId: Int
        ): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return assistedFactory.create(scenarioId) as T
            }
        }
    }

    /**
     * Implemented by Dagger, which builds the view model with scenarioId as the assisted argument
     * and injects the other constructor parameters.
     */
    @AssistedFactory
    interface StoryDetailAssistedFactory {
        fun create(scenarioId: Int): StoryDetailViewModel
    }
}
