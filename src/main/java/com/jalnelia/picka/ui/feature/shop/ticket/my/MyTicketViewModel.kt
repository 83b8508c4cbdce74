/*
 * Turns the stream of user tickets from ChatStateHolder.selectedItems into a flat row list for a
 * ticket screen. Each emission is sorted by expiry, split into unexpired and expired groups, and
 * posted to ticketList as a header row followed by that group's info rows, unexpired group first.
 * findTicketForScenarios and hasTicket read only the last posted list, so they answer null or
 * false until the first emission arrives. setSelectedTicket keeps a separately picked row in
 * selectedTicket, which the list rebuild never touches.
 */
package com.jalnelia.picka.ui.feature.shop.ticket.my

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.util.AppUtils
import com.jalnelia.picka.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import offerwall.DisposableViewModel
import state.ChatStateHolder
import ticket.UserTicket

open class MyTicketViewModel : DisposableViewModel() {

    /**
     * Holds mixed MyTicketHeader and MyTicketInfo rows, so readers filter by type; each post
     * replaces the whole list.
     */
    private val mutableTicketList = MutableLiveData<List<Any>>()
    val ticketList: LiveData<List<Any>> get() = mutableTicketList

    private val mutableSelectedTicket = MutableLiveData<MyTicketModel.MyTicketInfo>()
    val selectedTicket: LiveData<MyTicketModel.MyTicketInfo> get() = mutableSelectedTicket

    init {
        // observeOn runs buildTicketItems on the main thread, which the direct value assignment at
        // its end relies on.
        addDisposable(
            ChatStateHolder.selectedItems
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe { availableTicketList ->
                    buildTicketItems(availableTicketList)
                }
        )
    }

    private fun buildTicketItems(list: List<UserTicket>) {
        val itemList: MutableList<Any> = mutableListOf()
        // sortedBy puts tickets with a null expiredTime first, and the check below keeps them
        // unexpired. Example: expiries 300, null and 100 with the current time at 200 sort to
        // null, 100, 300; null and 300 go to the unexpired group, 100 to the expired group.
        val sortedTicketList = list.sortedBy { it.expiredTime }
        val unexpiredList = mutableListOf<UserTicket>()
        val expiredList = mutableListOf<UserTicket>()
        // Both groups keep ascending expiry order; expiredTime is compared with
        // AppUtils.currentTimeMicros(), so it must be in the same unit.
        sortedTicketList.forEach {
            // A ticket counts as expired once its expiry time is not after the current time
            if (it.expiredTime != null && it.expiredTime!! - AppUtils.currentTimeMicros() <= 0L) {
                expiredList.add(it)
            } else {
                unexpiredList.add(it)
            }
        }
        // A header is added only for a non-empty group and shows that group's size, so an empty
        // input posts an empty list with no headers.
        if (unexpiredList.isNotEmpty()) {
            itemList.add(
                MyTicketModel.MyTicketHeader(
                    AppUtils.getFormattedString(
                        R.string.shop_my_ticket_on_use_ticket,
                        unexpiredList.size
                    )
                )
            )
            // The same field mapping is repeated for the expired group, so any new field has to be
            // added in both places.
            unexpiredList.forEach {
                itemList.add(
                    MyTicketModel.MyTicketInfo(
                        productId = it.ticketProductId,
                        name = it.ticketInfo.title,
                        endTime = it.expiredTime,
                        scenarioInfoList = it.ticketInfo.scenarioInfoList,
                        batteryFree = it.ticketInfo.batteryFree,
                        callFree = it.ticketInfo.callFree,
                        privilegeMode = it.ticketInfo.privilegeMode,
                        selectFree = it.ticketInfo.selectFree,
                        waitFree = it.ticketInfo.waitFree,
                        lorvolinFree = it.ticketInfo.lorvolinFree
                    )
                )
            }
        }
        if (expiredList.isNotEmpty()) {
            itemList.add(
                MyTicketModel.MyTicketHeader(
                    AppUtils.getFormattedString(
                        R.string.shop_my_ticket_expired_ticket,
                        expiredList.size
                    )
                )
            )
            expiredList.forEach {
                itemList.add(
                    MyTicketModel.MyTicketInfo(
                        productId = it.ticketProductId,
                        name = it.ticketInfo.title,
                        endTime = it.expiredTime,
                        scenarioInfoList = it.ticketInfo.scenarioInfoList,
                        batteryFree = it.ticketInfo.batteryFree,
                        callFree = it.ticketInfo.callFree,
                        privilegeMode = it.ticketInfo.privilegeMode,
                        selectFree = it.ticketInfo.selectFree,
                        waitFree = it.ticketInfo.waitFree,
                        lorvolinFree = it.ticketInfo.lorvolinFree
                    )
                )
            }
        }
        mutableTicketList.value = itemList
    }

    /**
     * Returns null before any list is posted or when nothing matches. Otherwise it returns the
     * first row, in list order, whose scenarioInfoList ids share an id with scenarioIdList.
     * Expiry here is the row's expired flag, not the time-based grouping.
     */
    fun findTicketForScenarios(scenarioIdList: List<Int>): MyTicketModel.MyTicketInfo? {
        return mutableTicketList.value?.let { availableTicketList ->
            availableTicketList.filterIsInstance<MyTicketModel.MyTicketInfo>()
                .filterNot { it.expired }
                .find {
                    // Only the first element of each scenario pair is compared. Example: pairs
                    // whose first values are 3 and 7, checked against scenarioIdList [7, 9],
                    // intersect to {7}, so that row matches.
                    it.scenarioInfoList.map { scenario -> scenario.first }
                        .intersect(scenarioIdList.toSet())
                        .isNotEmpty()
                }
        }
    }

    /**
     * False until a list has been posted. Expiry is judged by the expired flag, not by which
     * section the row sits in.
     */
    fun hasTicket(productId: String): Boolean {
        // The sequence stops at the first matching productId, and header rows are dropped by the
        // type filter before any comparison.
        return mutableTicketList.value
            ?.asSequence()
            ?.filterIsInstance<MyTicketModel.MyTicketInfo>()
            ?.filter { !it.expired }
            ?.any { it.productId == productId }
            ?: false
    }

    fun setSelectedTicket(myTicket: MyTicketModel.MyTicketInfo) {
        mutableSelectedTicket.value = myTicket
    }
}
