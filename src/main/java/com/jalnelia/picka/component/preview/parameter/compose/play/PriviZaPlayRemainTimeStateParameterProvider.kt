/*
 * Feeds five remaining-time states to Compose previews, one preview per value, in the order
 * listed.
 */
package com.jalnelia.picka.component.preview.parameter.compose.play

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.jalnelia.picka.component.companion.play.PriviZaPlayRemainTimeState

class PriviZaPlayRemainTimeStateParameterProvider :
    PreviewParameterProvider<PriviZaPlayRemainTimeState> {
    /**
     * TicketNearExpiry appears twice, with remainingTime 2 and 1; the other three cases are used
     * without arguments.
     */
    override val values = sequenceOf(
        PriviZaPlayRemainTimeState.TicketExpired,
        PriviZaPlayRemainTimeState.TicketNearExpiry(remainingTime = 2),
        PriviZaPlayRemainTimeState.TicketNearExpiry(remainingTime = 1),
        PriviZaPlayRemainTimeState.TicketAvailable,
        PriviZaPlayRemainTimeState.OnCheckTicketAvailable
    )
}
