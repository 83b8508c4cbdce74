/*
 * Turns the shared product list from ChatStateHolder into tickets for display, keeping only
 * products whose display window includes the current time. Each new filtered list cancels the
 * running countdown job and starts a new one. That job publishes the mapped tickets at once and
 * then once a second, so products drop out of ticketList as their display end time passes.
 * showTicket publishes a separate one-shot event. The source observer is attached in init and
 * removed in onCleared.
 */
package app.shop.tickets

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.toLiveData
import androidx.lifecycle.viewModelScope
import app.util.AppUtils
import io.reactivex.rxjava3.core.BackpressureStrategy
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import offerwall.DisposableViewModel
import oneshot.OneShot
import state.ChatStateHolder
import ticket.TicketProduct

internal class TicketViewModel: DisposableViewModel() {
    private val scope = viewModelScope
    private val ticketList = MutableLiveData<List<Ticket>>()
    private val ticketEventData = MutableLiveData<OneShot<Ticket.TicketBase>>()
    /**
     * A null start or end time counts as open, and both checks use the time at which the list is
     * emitted. LATEST backpressure keeps only the newest list when LiveData falls behind.
     */
    private val ticketsSource: LiveData<List<TicketProduct>> = ChatStateHolder.filterList.map { list ->
        list.filter {
            it.displayStartTime == null || (it.displayStartTime ?: 0L) <= AppUtils.currentTimeMicros()
        }.filter {
            it.displayEndTime == null || (it.displayEndTime ?: Long.MAX_VALUE) >= AppUtils.currentTimeMicros()
        }
    }.toFlowable(
        BackpressureStrategy.LATEST
    ).toLiveData()
    private var countDownJob: Job? = null
    /**
     * Held in a field so that onCleared can remove this same observer instance.
     */
    private val ticketsObserver = Observer<List<TicketProduct>> { countDownTimer(it) }

    init {
        ticketsSource.observeForever(ticketsObserver)
    }

    // Refreshes the ticket list every second until the latest display end time has passed.
    private fun countDownTimer(input: List<TicketProduct>) {
        // Cancelling first ensures only the job for the newest input writes ticketList.
        countDownJob?.cancel()
        countDownJob = scope.launch {
            ticketList.value = input.mapToTickets()
            // An empty input publishes an empty list and stops. A missing end time counts as 0, so
            // if no product has one the loop below never runs.
            val targetNotifyTime = input.maxOfOrNull { it.displayEndTime ?: 0L } ?: return@launch
            while (isStillValid(targetNotifyTime)) {
                delay(1_000L)
                ticketList.value = input.mapToTickets()
            }
        }
    }

    /**
     * Integer division truncates toward zero, so a difference of -500 gives 0, and isStillValid
     * still treats that target as valid.
     */
    private fun secondsUntil(target: Long):Long = (target - AppUtils.currentTimeMicros()).div(1000)

    private fun List<TicketProduct>.mapToTickets(): List<Ticket> {
        // The input stays fixed while the job runs, so end times are checked again on every tick;
        // start times are not checked again here.
        val normalizedTickets = toList().filter {
            it.displayEndTime == null || (it.displayEndTime ?: Long.MAX_VALUE) >= AppUtils.currentTimeMicros()
        }
        // Products with an image become banners and all others become items; partition keeps the
        // input order within each group.
        return normalizedTickets.partition {
            it.image != null
        }.let {
            val (bannerList, itemList) = it
            (bannerList.map { bannerTicket ->
                Ticket.TicketBanner(
                    id = bannerTicket.id,
                    name = bannerTicket.ticketInfo.title,
                    productId = bannerTicket.productId,
                    description = bannerTicket.ticketInfo.description,
                    scenarioInfoList = bannerTicket.ticketInfo.scenarioInfoList,
                    batteryFree = bannerTicket.ticketInfo.batteryFree,
                    privilegeMode = bannerTicket.ticketInfo.privilegeMode,
                    selectFree = bannerTicket.ticketInfo.selectFree,
                    callFree = bannerTicket.ticketInfo.callFree,
                    waitFree = bannerTicket.ticketInfo.waitFree,
                    lorvolinFree = bannerTicket.ticketInfo.lorvolinFree,
                    useDuration = bannerTicket.useDuration,
                    useEndTime = bannerTicket.useEndTime,
                    price = bannerTicket.discountPrice?.takeIf {
                        // A null or non-positive discount falls back to the regular price. Items
                        // carry both prices instead.
                        it > 0
                    } ?: bannerTicket.price,
                    displayEndTime = bannerTicket.displayEndTime,
                    image = bannerTicket.image!!
                )
            } + itemList.map { listTicket ->
                Ticket.TicketItem(
                    id = listTicket.id,
                    name = listTicket.ticketInfo.title,
                    productId = listTicket.productId,
                    description = listTicket.ticketInfo.description,
                    scenarioInfoList = listTicket.ticketInfo.scenarioInfoList,
                    batteryFree = listTicket.ticketInfo.batteryFree,
                    privilegeMode = listTicket.ticketInfo.privilegeMode,
                    selectFree = listTicket.ticketInfo.selectFree,
                    callFree = listTicket.ticketInfo.callFree,
                    waitFree = listTicket.ticketInfo.waitFree,
                    lorvolinFree = listTicket.ticketInfo.lorvolinFree,
                    useDuration = listTicket.useDuration,
                    useEndTime = listTicket.useEndTime,
                    price = listTicket.price,
                    discountPrice = listTicket.discountPrice,
                    tag = listTicket.tag,
                    color = listTicket.color
                )
            }) as List<Ticket>
        }.sortedBy {
            // Banners and items are interleaved by id; sortedBy is stable, so equal ids keep the
            // banner-first order.
            when (it) {
                is Ticket.TicketBanner -> it.id
                is Ticket.TicketItem -> it.id
                is Ticket.TicketBase -> it.id
            }
        }
    }

    /**
     * A null target counts as never expiring.
     */
    private fun isStillValid(target: Long?): Boolean = target == null || (this.secondsUntil(target) >= 0L)

    override fun onCleared() {
        // observeForever is not tied to a lifecycle, so the observer has to be removed here.
        // countDownJob runs in viewModelScope, which is cancelled when the view model is cleared.
        ticketsSource.removeObserver(ticketsObserver)
        super.onCleared()
    }

    fun getTicketEvent(): LiveData<OneShot<Ticket.TicketBase>> = ticketEventData

    fun getTicketList(): LiveData<List<Ticket>> = ticketList

    fun showTicket(ticket: Ticket.TicketBase) {
        // Setting value must happen on the main thread.
        ticketEventData.value = OneShot(ticket)
    }

    companion object
}
