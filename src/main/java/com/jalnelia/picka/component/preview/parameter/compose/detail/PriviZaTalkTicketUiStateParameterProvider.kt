/*
 * Feeds four talk ticket states into Compose previews, one render of the annotated composable for
 * each entry. Gold ranges from 300 to 1000 and period from 30 to 120, so amounts of different
 * digit lengths show up in the layout.
 */
package com.jalnelia.picka.component.preview.parameter.compose.detail

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.jalnelia.picka.component.companion.detail.PriviZaTalkTicketUiState
import kotlin.sequences.Sequence

/**
 * hasTalkHistory is false only in the third entry. In that entry no free use is offered, and a
 * ticket is held but not activated. The second entry is the only one activated without holding a
 * ticket.
 */
class PriviZaTalkTicketUiStateParameterProvider :
    PreviewParameterProvider<PriviZaTalkTicketUiState> {
    /**
     * The four entries mix the flags rather than covering every combination. Only the last has
     * locked true, and it is also free, holding a ticket and activated at once.
     */
    override val values: Sequence<PriviZaTalkTicketUiState> = sequenceOf(
            PriviZaTalkTicketUiState(
                gold = 500,
                period = 60,
                isFreeAvailable = true,
                hasTicket = true,
                activated = false,
                hasTalkHistory = true,
                locked = false
            ),
            PriviZaTalkTicketUiState(
                gold = 300,
                period = 30,
                isFreeAvailable = false,
                hasTicket = false,
                activated = true,
                hasTalkHistory = true,
                locked = false
            ),
            PriviZaTalkTicketUiState(
                gold = 1000,
                period = 120,
                isFreeAvailable = false,
                hasTicket = true,
                activated = false,
                hasTalkHistory = false,
                locked = false
            ),
            PriviZaTalkTicketUiState(
                gold = 700,
                period = 45,
                isFreeAvailable = true,
                hasTicket = true,
                activated = true,
                hasTalkHistory = true,
                locked = true
            ),
        )
}
