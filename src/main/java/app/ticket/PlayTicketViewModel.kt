/*
 * Turns the shared selected-items stream into a LiveData list of PlayTicket, and derives a ticket
 * state and combined free-use flags from that list. ChatStateHolder.selectedItems is read as a
 * Flowable that keeps only the latest value, converted to LiveData and mapped through
 * toPlayTickets. Both MediatorLiveData values recompute whenever that list changes. selectTicket,
 * called from row clicks in the adapter, publishes the chosen ticket through selectedTicket.
 */
package app.ticket

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.toLiveData
import state.ChatStateHolder
import app.theme2.map
import io.reactivex.rxjava3.core.BackpressureStrategy
import offerwall.DisposableViewModel
import ticket.FreeFlags
import ticket.UserTicket

class PlayTicketViewModel : DisposableViewModel() {
    val tickets: LiveData<List<PlayTicket>>
    private val _selectedTicket = MutableLiveData<PlayTicket>()
    val selectedTicket: LiveData<PlayTicket>
        get() = _selectedTicket
    private val _ticketState = MediatorLiveData<TicketState>()

    companion object
    {
        // Copies fields one-to-one from each UserTicket and its ticketInfo, keeping list order.
        private fun toPlayTickets(list: List<UserTicket>) =
            list.map {
                PlayTicket(
                    it.ticketProductId,
                    it.ticketInfo.title,
                    it.expiredTime,
                    it.ticketInfo.scenarioInfoList,
                    it.ticketInfo.batteryFree,
                    it.ticketInfo.waitFree,
                    it.ticketInfo.selectFree,
                    it.ticketInfo.callFree,
                    it.ticketInfo.lorvolinFree,
                    it.ticketInfo.privilegeMode
                )
            }
    }

    init {
        tickets = ChatStateHolder.selectedItems
            .toFlowable(BackpressureStrategy.LATEST)
            .toLiveData()
            .map {
                // A null emission makes !! throw.
                toPlayTickets(it!!)
            }
        // Recomputes from tickets.value, which already holds the new list when the source fires.
        _ticketState.addSource(tickets) {
            _ticketState.value = buildTicketState()
        }
    }



    private fun buildTicketState(): TicketState {
        val tickets = tickets.value
        // Null and empty lists both map to NoTicket; any ticket yields OpenTicket with isOpen
        // false.
        return if (tickets.isNullOrEmpty()) {
            TicketState.NoTicket
        } else {
            TicketState.OpenTicket(false)
        }
    }

    /**
     * Declared after the init block, so tickets is already assigned when this initializer runs.
     * Each flag is true if any ticket grants it, and a null or empty list gives all false; for
     * example, tickets with batteryFree true and false give batteryFree true.
     */
    val freeFlags: MediatorLiveData<FreeFlags> = MediatorLiveData<FreeFlags>().apply {
        this.addSource(tickets) {
            val list = tickets.value.orEmpty()
            val batteryFree = list.any { it.batteryFree }
            val waitFree = list.any { it.waitFree }
            val selectFree = list.any { it.selectFree }
            val lorvolinFree = list.any { it.lorvolinFree }
            val privilegeMode = list.any { it.privilegeMode }
            val callFree = list.any { it.callFree }
            // FreeFlags takes these values by position in this order, which differs from the order
            // they are computed above.
            this.value = FreeFlags(
                batteryFree,
                waitFree,
                selectFree,
                callFree,
                lorvolinFree,
                privilegeMode
            )
        }
    }

    fun selectTicket(ticket: PlayTicket) {
        _selectedTicket.value = ticket
    }
}
