/*
 * A function value that hands each FreeFlags through handleTicketBenefit to the PlayActivity
 * method of the same name.
 */
package com.jalnelia.picka.ui.feature.play

import ticket.FreeFlags

internal class TicketBenefitHandlerRef(
    private val receiver: PlayActivity
) : (FreeFlags) -> Unit {
    fun handleTicketBenefit(benefit: FreeFlags) {
        receiver.handleTicketBenefit(benefit)
    }

    override fun invoke(p1: FreeFlags) {
        handleTicketBenefit(p1)
    }
}
