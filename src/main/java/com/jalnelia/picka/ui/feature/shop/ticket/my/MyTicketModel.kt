package com.jalnelia.picka.ui.feature.shop.ticket.my

import app.util.AppUtils

sealed class MyTicketModel {
    /**
     * Represents a header entry in the ticket list.
     *
     * @property title Display title for the header.
     */
    data class MyTicketHeader(
        val title: String
    ) : MyTicketModel()

    /**
     * Represents a ticket entry in the list.
     *
     * @property name Display name of the ticket.
     * @property endTime Expiration time, or null if the ticket does not expire.
     */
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
        val lorvolinFree: Boolean
    ) : MyTicketModel() {
        /**
         * This value is set once at construction and is not re-checked as time passes. A null
         * endTime is never expired, and an endTime equal to now is not yet expired.
         */
        val expired: Boolean = endTime?.let { it - AppUtils.currentTimeMicros() < 0 } ?: false
    }
}
