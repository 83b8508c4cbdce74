/*
 * Models the ticket list rows as a sealed type: either a header with a title, or a ticket with its
 * product data and end time.
 */
package shop.ticket

import id.AppUtils

sealed class MyTicketItem {
    data class MyTicketHeader(val title: String): MyTicketItem()
    data class MyTicketInfo(
        val productId: String,
        val name: String,
        val endTime: Long?,
        val scenarioInfoList: List<Pair<Int, String>>,
        val batteryFree: Boolean,
        val privilegeMode: Boolean,
        val selectFree: Boolean,
        val callFree: Boolean,
        val waitFree: Boolean,
        val lorvolinFree: Boolean,
    ) : MyTicketItem() {
        /**
         * Computed once when the item is built, with times in microseconds. A null end time never
         * expires, and a ticket ending exactly now is not yet expired.
         */
        val expired: Boolean = if (endTime == null) false else endTime - AppUtils.currentTimeMicros() < 0L
    }
}
