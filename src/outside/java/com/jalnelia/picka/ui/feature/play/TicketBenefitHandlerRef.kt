package com.jalnelia.picka.ui.feature.play

import ticket.TicketBenefit

/**
 * Holds the activity strongly and passes each ticket benefit straight to it.
 */
internal class TicketBenefitHandlerRef(
    private val receiver: PlayActivity
) : (TicketBenefit) -> Unit {
    /**
     * Named forwarder; invoke goes through here, so both entry points behave alike.
     */
    fun handleTicketBenefit(benefit: TicketBenefit) {
        receiver.handleTicketBenefit(benefit)
    }

    override fun invoke(p1: TicketBenefit) {
        handleTicketBenefit(p1)
    }
}
