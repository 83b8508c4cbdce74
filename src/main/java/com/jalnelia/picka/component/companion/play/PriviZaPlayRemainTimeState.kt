/*
 * Gives a closed set of ticket time states, so a when over them can cover every case.
 */
package com.jalnelia.picka.component.companion.play

sealed interface PriviZaPlayRemainTimeState {
    /**
     * This is the only state that carries a remaining-time value.
     */
    data class TicketNearExpiry(val remainingTime: Int) : PriviZaPlayRemainTimeState
    data object TicketExpired : PriviZaPlayRemainTimeState
    data object TicketAvailable: PriviZaPlayRemainTimeState
    data object OnCheckTicketAvailable: PriviZaPlayRemainTimeState
}
