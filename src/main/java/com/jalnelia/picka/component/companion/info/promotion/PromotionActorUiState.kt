/*
 * Immutable promotion entry pairing actor details with a PromotionActorButtonUiState; equality
 * compares all eight properties.
 */
package com.jalnelia.picka.component.companion.info.promotion

data class PromotionActorUiState(
    val promotionId: Long,
    val aiActorId: Int,
    val actorName: String,
    val actorImageUrl: String,
    val scenarioTitle: String,
    val buttonState: PromotionActorButtonUiState,
    val startAt: Long,
    val endAt: Long,
)
