/*
 * Lists the three promotion button states, one preview render each, in the order given.
 */
package com.jalnelia.picka.component.preview.parameter.compose.info.promotion

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.jalnelia.picka.component.companion.info.promotion.PromotionActorButtonUiState
import kotlin.sequences.Sequence

class PromotionActorButtonUiStateParameterProvider :
    PreviewParameterProvider<PromotionActorButtonUiState> {
    /**
     * The entries are referenced without constructor calls, so every pass over the sequence yields
     * the same instances.
     */
    override val values: Sequence<PromotionActorButtonUiState> = sequenceOf(
            PromotionActorButtonUiState.GoToChat,
            PromotionActorButtonUiState.ReserveNotification,
            PromotionActorButtonUiState.NotificationReserved
        )
}
