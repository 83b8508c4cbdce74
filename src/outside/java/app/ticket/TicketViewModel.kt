/*
 * Builds the ticket list for display from the products held in AppState and publishes it through
 * LiveData. Construction runs loadTickets once. It keeps products inside their display window,
 * sorts them by id, and maps those with an image to TicketBanner and the rest to TicketItem.
 * Nothing in this class rebuilds the list later, so products that change in AppState afterwards
 * appear only in a new instance.
 */
package app.ticket

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.protocol.request.AppState
import app.ui.base.BaseViewModel
import id.AppUtils

class TicketViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Only this class writes this state; observers read it through ticketsLiveData. The element
     * type allows null, but loadTickets stores only non-null tickets.
     */
    private val tickets = MutableLiveData<List<Ticket?>>()
    val ticketsLiveData: LiveData<List<Ticket?>>
        get() = tickets

    private val selectedTicket = MutableLiveData<Ticket.BaseTicket>()
    val selectedTicketLiveData: LiveData<Ticket.BaseTicket>
        get() = selectedTicket

    init {
        // Runs during construction, so the list already holds a value before any observer
        // attaches.
        loadTickets()
    }

    private fun loadTickets() {
        // Only products inside their display window, ordered by id; those with an image become banners
        val (banners, items) = AppState.ticketProducts
            .asSequence()
            .filter { ticketProduct ->
                ticketProduct.displayStartTime?.let { it <= AppUtils.currentTimeMicros() } ?: true
            }
            .filter { ticketProduct ->
                ticketProduct.displayEndTime?.let {
                    // Both bounds are inclusive, and a null bound does not limit the window. With
                    // start 100 and end 200, a product stays at now 100 or 200 and is dropped at
                    // 201. The clock is read again for each product and each bound.
                    it >= AppUtils.currentTimeMicros()
                } ?: true
            }
            .sortedBy { it.id }
            .toList()
            .partition { it.image != null }

        // Banners go first, then items. partition keeps the id order inside each group, so ids 3
        // (with image), 1 and 2 give banner 3, then items 1 and 2.
        val ticketList = mutableListOf<Ticket>()
        ticketList.addAll(banners.map {
            // The !! holds because partition put only products with a non-null image into banners.
            Ticket.TicketBanner(
                id = it.id,
                name = it.ticketInfo.title,
                productId = it.productId,
                description = it.ticketInfo.description,
                scenarioInfoList = it.ticketInfo.scenarioInfoList,
                batteryFree = it.ticketInfo.batteryFree,
                privilegeMode = it.ticketInfo.privilegeMode,
                selectFree = it.ticketInfo.selectFree,
                callFree = it.ticketInfo.callFree,
                waitFree = it.ticketInfo.waitFree,
                lorvolinFree = it.ticketInfo.lorvolinFree,
                useDuration = it.useDuration,
                useEndTime = it.useEndTime,
                price = it.price,
                displayEndTime = it.displayEndTime,
                image = it.image!!
            )
        })
        ticketList.addAll(items.map {
            Ticket.TicketItem(
                id = it.id,
                name = it.ticketInfo.title,
                productId = it.productId,
                description = it.ticketInfo.description,
                scenarioInfoList = it.ticketInfo.scenarioInfoList,
                batteryFree = it.ticketInfo.batteryFree,
                privilegeMode = it.ticketInfo.privilegeMode,
                selectFree = it.ticketInfo.selectFree,
                callFree = it.ticketInfo.callFree,
                waitFree = it.ticketInfo.waitFree,
                lorvolinFree = it.ticketInfo.lorvolinFree,
                useDuration = it.useDuration,
                useEndTime = it.useEndTime,
                price = it.price,
                discountPrice = it.discountPrice,
                tag = it.tag,
                color = it.color
            )
        })

        // setValue must run on the main thread, so the view model has to be created on that
        // thread.
        tickets.value = ticketList
    }
}
