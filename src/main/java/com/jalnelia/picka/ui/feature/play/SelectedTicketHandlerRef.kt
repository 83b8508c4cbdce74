/*
 * Callback form of PlayActivity.showTicketDetail; invoke passes each PlayTicket through
 * handleSelectedTicket to the activity.
 */
package com.jalnelia.picka.ui.feature.play

import app.ticket.PlayTicket

internal class SelectedTicketHandlerRef(
    private val receiver: PlayActivity
) : (PlayTicket) -> Unit {
    fun handleSelectedTicket(ticket: PlayTicket) {
        receiver.showTicketDetail(ticket)
    }

    override fun invoke(p1: PlayTicket) {
        handleSelectedTicket(p1)
    }
}
