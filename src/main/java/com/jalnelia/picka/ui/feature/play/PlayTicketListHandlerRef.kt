/*
 * Delivers a ticket list as a function call: invoke goes through handlePlayTicketList to
 * PlayActivity.submitTicketList with the same list reference.
 */
package com.jalnelia.picka.ui.feature.play

import app.ticket.PlayTicket

internal class PlayTicketListHandlerRef(
    private val receiver: PlayActivity
) : (List<PlayTicket>) -> Unit {
    fun handlePlayTicketList(tickets: List<PlayTicket>) {
        receiver.submitTicketList(tickets)
    }

    override fun invoke(p1: List<PlayTicket>) {
        handlePlayTicketList(p1)
    }
}
