/*
 * Turns the user's tickets into the grouped list the ticket screen shows, and answers lookups
 * against it. groupTickets sorts by expiry, splits the tickets into in-use and expired groups, and
 * publishes headers and rows through tickets. The find methods and hasProduct read the last
 * published list and skip expired tickets. Before any list exists, they return empty, null or
 * false. selectTicket publishes the tapped row.
 */
package shop.ticket

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.protocol.request.AppState
import app.ui.base.BaseViewModel
import bf.b_2
import com.jalnelia.picka_english.R
import com.jalnelia.picka_english.data.protocol.model.UserTicket
import id.AppUtils
import vf.a_2

class MyTicketViewModel(application: Application) : BaseViewModel(application) {

    private val ticketsLiveData = MutableLiveData<List<MyTicketItem>>()
    val tickets: LiveData<List<MyTicketItem>> get() = ticketsLiveData

    private val ticketCount = MutableLiveData<Int>()

    private val selectedTicketLiveData = MutableLiveData<MyTicketItem.MyTicketInfo>()
    val selectedTicket: LiveData<MyTicketItem.MyTicketInfo> get() = selectedTicketLiveData

    init {
        // The lambda given to p passes its ticket list to groupTickets.
        addDisposable(AppState.instance.bundleProducts()
            .t(a_2.d())
            .m(b_2.c())
            .p { groupTickets(it) })
    }

    private fun groupTickets(list: List<UserTicket>) {
        // Kotlin orders null before any value, so each group lists tickets without an end first,
        // then those ending soonest.
        val sortedList = list.sortedBy { it.expiredTime }
        val onUseList = arrayListOf<UserTicket>()
        val expiredList = arrayListOf<UserTicket>()

        sortedList.forEach {
            val userTicket = it
            val expiredTime = userTicket.expiredTime
            // remaining > 0 puts a ticket ending exactly now in expired. For example, expiries
            // [null, past, future] give in-use [null, future] and expired [past].
            if (expiredTime != null) {
                val remaining = expiredTime - AppUtils.currentTimeMicros()
                if (remaining > 0) {
                    onUseList.add(userTicket)
                } else {
                    expiredList.add(userTicket)
                }
            } else {
                onUseList.add(userTicket)
            }
        }

        val resultList = arrayListOf<MyTicketItem>()
        // A header with its count is added only for a non-empty group.
        if (onUseList.isNotEmpty()) {
            resultList.add(MyTicketItem.MyTicketHeader(AppUtils.formatStringWithInt(
                R.string.shop_my_ticket_on_use_ticket, onUseList.size)))
            onUseList.forEach { userTicket ->
                resultList.add(MyTicketItem.MyTicketInfo(
                    userTicket.ticketProductId,
                    userTicket.ticketInfo.title,
                    userTicket.expiredTime,
                    userTicket.ticketInfo.scenarioInfoList,
                    userTicket.ticketInfo.batteryFree,
                    userTicket.ticketInfo.privilegeMode,
                    userTicket.ticketInfo.selectFree,
                    userTicket.ticketInfo.callFree,
                    userTicket.ticketInfo.waitFree,
                    userTicket.ticketInfo.lorvolinFree))
            }
        }
        if (expiredList.isNotEmpty()) {
            resultList.add(MyTicketItem.MyTicketHeader(AppUtils.formatStringWithInt(
                R.string.shop_my_ticket_expired_ticket, expiredList.size)))
            expiredList.forEach { userTicket ->
                resultList.add(MyTicketItem.MyTicketInfo(
                    userTicket.ticketProductId,
                    userTicket.ticketInfo.title,
                    userTicket.expiredTime,
                    userTicket.ticketInfo.scenarioInfoList,
                    userTicket.ticketInfo.batteryFree,
                    userTicket.ticketInfo.privilegeMode,
                    userTicket.ticketInfo.selectFree,
                    userTicket.ticketInfo.callFree,
                    userTicket.ticketInfo.waitFree,
                    userTicket.ticketInfo.lorvolinFree))
            }
        }

        ticketCount.value = onUseList.size
        // LiveData.setValue must run on the main thread.
        ticketsLiveData.value = resultList
    }

    /**
     * Matches on the first value of each scenario pair. expired is the flag fixed when the row was
     * built, so a ticket that ends after the last grouping still matches until the next list
     * arrives.
     */
    fun findTicketsForScenario(scenarioId: Int): List<MyTicketItem.MyTicketInfo> {
        return ticketsLiveData.value?.asSequence()
            ?.filterIsInstance<MyTicketItem.MyTicketInfo>()
            ?.filter { !it.expired }
            ?.filter { scenario -> scenario.scenarioInfoList.map { it.first }.contains(scenarioId) }
            ?.toList() ?: listOf()
    }

    /**
     * Because of the grouping order, a ticket without an end time wins, then the one ending
     * soonest. Returns null if no ticket shares an id or no list exists.
     */
    fun findTicketForScenarios(scenarioIdList: List<Int>): MyTicketItem.MyTicketInfo? {
        return ticketsLiveData.value
            ?.filterIsInstance<MyTicketItem.MyTicketInfo>()
            ?.filter { !it.expired }
            ?.firstOrNull { ticket ->
                ticket.scenarioInfoList.map { it.first }.intersect(scenarioIdList).isNotEmpty()
            }
    }

    /**
     * Returns false before any list has been published.
     */
    fun hasProduct(productId: String): Boolean =
        ticketsLiveData.value?.asSequence()
            ?.filterIsInstance<MyTicketItem.MyTicketInfo>()
            ?.filter { it.expired.not() }
            ?.any { it.productId == productId }
            ?: false

    /**
     * Called from the adapter's row click.
     */
    fun selectTicket(myTicket: MyTicketItem.MyTicketInfo) {
        selectedTicketLiveData.value = myTicket
    }
}
