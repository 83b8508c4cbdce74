/*
 * Backs the detail screen for one companion. On creation it requests that actor, then turns shared
 * reactive subjects into LiveData. Actor info filtered by companionId feeds the detail UI state.
 * Four sources (pending info, room presence, actor info and finished ids) each feed one
 * MediatorLiveData, which rebuilds the talk-ticket state only once every required value is
 * present. consumeTicket reads the latest info and ticket state. It then either appends the
 * companion to the finished ids and sends a notification request, or pushes a NO_GOLD one-shot to
 * the output subject.
 */
package com.jalnelia.picka.ui.feature.companion.detail

import android.os.SystemClock
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.toLiveData
import com.jalnelia.picka.component.companion.detail.PriviZaActorDetailUiState
import com.jalnelia.picka.component.companion.detail.PriviZaTalkTicketUiState
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import error.UserTalkTicket
import error.ErrorCode
import error.TalkTicket
import java.util.Calendar
import java.util.TimeZone
import outbound.RequestSender
import app.priviza.model.PriviZaActor
import io.reactivex.rxjava3.core.BackpressureStrategy
import model.PriviZaInfo
import oneshot.OneShot
import app.companion.chat.PriviZaPlayRepository
import state.ChatStateHolder
import subjects.ReactiveStreams
import eligibility.EligibilityChecker
import app.tortetro.PlayUserRepository
import app.tarot.viewmodel.UserProfileViewModel

/**
 * companionId is supplied through the assisted factory at creation; the repositories come from
 * injection.
 */
class PriviZaDetailViewModel @AssistedInject constructor(
    @Assisted val companionId: Int,
    priviZaRepository: PriviZaPlayRepository,
    userRepository: PlayUserRepository,
) : UserProfileViewModel(userRepository) {

    init {
        // Runs once per view model instance, so a configuration change that keeps the view model
        // does not request the actor again.
        RequestSender.sendActorInfoRequest(companionId)
    }

    /**
     * Built on first use, in consumeTicket or buildTalkTicketState, so it captures
     * ChatStateHolder.lastRequestTime as it is at that moment, not at construction.
     */
    private val ticketPolicy: EligibilityChecker by lazy { EligibilityChecker(ChatStateHolder.lastRequestTime) }

    private val talkEnabledLiveData: LiveData<Boolean> =
        priviZaRepository.observeRoomsForActor(companionId).asLiveData()

    /**
     * The map lambda runs for each pending emission while this LiveData is subscribed and returns
     * the info unchanged. Its only side effect is posting the merged active ticket; postValue is
     * used so the post is allowed off the main thread.
     */
    private val companionDetail: LiveData<PriviZaInfo> =
        ReactiveStreams.pendingSubject.map {
            // For any companionId of zero or more, pickActiveTicket returns a placeholder rather
            // than null, so ticketEvents receives a value on every emission.
            val activeTicket: UserTalkTicket? = pickActiveTicket(companionId, it?.userTalkTicketList ?: emptyList())
            activeTicket?.let { ticketEvents.postValue(it) }
            return@map it
        }.toFlowable(BackpressureStrategy.LATEST).toLiveData()

    /**
     * Keeps only actor info whose id equals companionId; info for other actors never reaches this
     * screen's state.
     */
    private val talkState: LiveData<PriviZaActor> =
        ReactiveStreams.actorInfo.filter { it.id == companionId }
            .toFlowable(BackpressureStrategy.LATEST)
            .toLiveData()

    /**
     * Ids of companions already finished; consumeTicket appends to the same subject, so this
     * source re-emits and the ticket state rebuilds.
     */
    private val tickets: LiveData<List<Int>> =
        ReactiveStreams.finishedSubject
            .toFlowable(BackpressureStrategy.LATEST)
            .toLiveData()

    /**
     * Receives the merged active ticket computed inside companionDetail's map.
     */
    private val ticketEvents = MutableLiveData<UserTalkTicket>()

    /**
     * Carries outputSubject events, including the NO_GOLD one-shot sent by consumeTicket.
     */
    val sceneLiveData = ReactiveStreams.outputSubject.toFlowable(BackpressureStrategy.LATEST).toLiveData()

    /**
     * The scenario title is the first scenario's title, or an empty string when the list is empty.
     */
    val actorDetailLiveData =
        talkState.map { bundle ->
            PriviZaActorDetailUiState(
                bundle.name,
                bundle.profileImageUrl,
                bundle.scenarioList.firstOrNull()?.title.orEmpty(),
                bundle.description,
                bundle.situation,
                bundle.situationDetail,
                bundle.scenarioList,
                bundle.lock,
                bundle.unlockDescription
            )
        }
    val detailMissingLiveData = talkState.map { bundle -> bundle == null }

    val goldLiveData = ReactiveStreams.inputSubject.toFlowable(BackpressureStrategy.LATEST).toLiveData()

    private val ticketUiState = MediatorLiveData<PriviZaTalkTicketUiState>()
    /**
     * Exposes the mediator read-only, so only the combine helpers below can set the state.
     */
    val ticketUiStateLiveData: LiveData<PriviZaTalkTicketUiState>
        get() = ticketUiState

    /**
     * Each handler takes its own fresh value and reads the other sources' current values. Until
     * pending info, an actor with a talk ticket, and the room flag all exist, nothing is emitted;
     * a missing finished list counts as empty. The sources are only observed while
     * ticketUiStateLiveData has an active observer.
     */
    init {
        ticketUiState.addSource(companionDetail) { bundle ->
            combineOnCompanion(this@PriviZaDetailViewModel, ticketUiState, bundle)
        }
        ticketUiState.addSource(talkEnabledLiveData) { enabled ->
            combineOnToggle(this@PriviZaDetailViewModel, ticketUiState, enabled)
        }
        ticketUiState.addSource(talkState) { bundle ->
            combineOnDetail(this@PriviZaDetailViewModel, ticketUiState, bundle)
        }
        ticketUiState.addSource(tickets) { entries ->
            combineOnTickets(this@PriviZaDetailViewModel, ticketUiState, entries)
        }
    }

    /**
     * Does nothing until pending info has arrived.
     */
    fun consumeTicket() {
        val ticketState = ticketPolicy
        val bundle = companionDetail.value ?: return
        val consumed = ticketState.isEligibleNow(bundle, companionId)
        val currentGold = getGold().value ?: -1
        // Compares the price held in the ticket state with the current gold, with a missing value
        // read as -1. For example, a price of 30 with 20 gold gives false, and with 50 gold gives
        // true.
        val hasGold = (ticketUiState.value?.gold ?: -1) <= currentGold
        if (consumed || hasGold) {
            val finished = ReactiveStreams.finishedSubject
            // Appends to the current list without removing duplicates; a repeated call adds
            // companionId again.
            finished.onNext((ReactiveStreams.finishedSubject.value ?: emptyList()) + companionId)
            // The consumed flag is sent as well, telling the request whether the eligibility check
            // or the gold check allowed it.
            RequestSender.sendNotificationSetting(companionId, consumed)
        } else {
            ReactiveStreams.outputSubject.onNext(OneShot(ErrorCode.NO_GOLD))
        }
    }

    private fun pickActiveTicket(id: Int?, tickets: List<UserTalkTicket>?): UserTalkTicket? {
        // A negative id yields null, and then companionDetail posts nothing to ticketEvents.
        if (id == null || id < 0) return null
        // Current time derived from the elapsed clock plus the stored offset
        val now = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
            timeInMillis = SystemClock.elapsedRealtime() + ChatStateHolder.lastRequestTime
        }
        // Keeps this actor's tickets that are active at now; takeIf turns an empty result into
        // null, which selects the placeholder below. Merging keeps the latest start and the
        // earliest end, so [100, 500] and [300, 700] give [300, 500]. All other fields come from
        // the later ticket in the list.
        val validTickets = tickets
            ?.filter { ticket -> ticket.actorId == id && ticket.isActiveAt(now.timeInMillis) }
            ?.takeIf { it.isNotEmpty() }

        // Merge all valid tickets of this companion into a single one
        return validTickets?.reduce { merged, ticket ->
            ticket.copy(
                startedAt = merged.startedAt.coerceAtLeast(ticket.startedAt),
                endAt = merged.endAt.coerceAtMost(ticket.endAt)
            )
        } ?: UserTalkTicket(id, -1L, -1L, false)
    }

    /**
     * Price and count come from the talk ticket; the talk history is whether a room lists the
     * companion ([enabled]), and the other flags come from ticketPolicy for the same info and companionId.
     */
    private fun buildTalkTicketState(
        bundle: PriviZaInfo,
        detailBundle: TalkTicket,
        enabled: Boolean,
        tickets: List<Int>,
    ): PriviZaTalkTicketUiState {
        // The ticket's period becomes the count and its gold becomes the price, passed
        // positionally as price first, then count.
        val count = detailBundle.period
        val price = detailBundle.gold
        val eligibility = ticketPolicy
        val eligibilityBundle = bundle
        return PriviZaTalkTicketUiState(
            price,
            count,
            eligibility.isEligibleNow(eligibilityBundle, companionId),
            eligibility.isActive(eligibilityBundle, companionId),
            activated = eligibility.isNotPending(tickets, companionId),
            hasTalkHistory = enabled,
            locked = !eligibility.isCompanionEnabled(eligibilityBundle, companionId)
        )
    }

    @AssistedFactory
    interface Factory {
        fun createViewModel(companionId: Int): PriviZaDetailViewModel
    }

    companion object {
        /**
         * The returned factory ignores modelClass and always builds this view model for the
         * captured companionId.
         */
        fun provideFactory(
            assistedFactory: Factory,
            companionId: Int
        ): ViewModelProvider.Factory {
            return object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    assistedFactory.createViewModel(companionId) as T
            }
        }

        /**
         * The four combine helpers differ only in which value arrives as the argument; each
         * returns early on a missing required value, leaving the previous state in place.
         */
        private fun combineOnCompanion(
            viewModel: PriviZaDetailViewModel,
            mediator: MediatorLiveData<PriviZaTalkTicketUiState>,
            info: PriviZaInfo
        ) {
            val detailBundle = viewModel.talkState.value?.talkTicket ?: return
            val enabled = viewModel.talkEnabledLiveData.value ?: return
            // A missing finished list is treated as empty, so isNotPending is checked against no
            // ids.
            val tickets = viewModel.tickets.value ?: emptyList()
            val newState =
                viewModel.buildTalkTicketState(
                    bundle = info,
                    detailBundle = detailBundle,
                    enabled = enabled,
                    tickets = tickets
                )
            // Set directly with value, since mediator source callbacks run on the main thread.
            mediator.value = newState
        }

        private fun combineOnToggle(
            viewModel: PriviZaDetailViewModel,
            mediator: MediatorLiveData<PriviZaTalkTicketUiState>,
            enabled: Boolean
        ) {
            val info = viewModel.companionDetail.value ?: return
            val detailBundle = viewModel.talkState.value?.talkTicket ?: return
            val tickets = viewModel.tickets.value ?: emptyList()
            val newState =
                viewModel.buildTalkTicketState(
                    bundle = info,
                    detailBundle = detailBundle,
                    enabled = enabled,
                    tickets = tickets
                )
            mediator.value = newState
        }

        private fun combineOnDetail(
            viewModel: PriviZaDetailViewModel,
            mediator: MediatorLiveData<PriviZaTalkTicketUiState>,
            detail: PriviZaActor?
        ) {
            val info = viewModel.companionDetail.value ?: return
            // A null actor, or one without a talk ticket, stops the rebuild here.
            val detailBundle = detail?.talkTicket ?: return
            val enabled = viewModel.talkEnabledLiveData.value ?: return
            val tickets = viewModel.tickets.value ?: emptyList()
            val newState =
                viewModel.buildTalkTicketState(
                    bundle = info,
                    detailBundle = detailBundle,
                    enabled = enabled,
                    tickets = tickets
                )
            mediator.value = newState
        }

        /**
         * Uses the emitted list itself instead of reading tickets.value.
         */
        private fun combineOnTickets(
            viewModel: PriviZaDetailViewModel,
            mediator: MediatorLiveData<PriviZaTalkTicketUiState>,
            list: List<Int>
        ) {
            val info = viewModel.companionDetail.value ?: return
            val detailBundle = viewModel.talkState.value?.talkTicket ?: return
            val enabled = viewModel.talkEnabledLiveData.value ?: return
            val newState =
                viewModel.buildTalkTicketState(
                    bundle = info,
                    detailBundle = detailBundle,
                    enabled = enabled,
                    tickets = list
                )
            mediator.value = newState
        }
    }
}
