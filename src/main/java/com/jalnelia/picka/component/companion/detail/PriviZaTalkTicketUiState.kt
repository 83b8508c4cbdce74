package com.jalnelia.picka.component.companion.detail

/**
 * The talk ticket offer shown in PriviZaTicketBottomSheet: its price in gold, its period, and the
 * flags that pick the price text, the button label and whether the button is active.
 */
data class PriviZaTalkTicketUiState(
    val gold: Int,
    val period: Int,
    val isFreeAvailable: Boolean,
    val hasTicket: Boolean,
    val activated: Boolean,
    val hasTalkHistory: Boolean,
    val locked: Boolean,
)
