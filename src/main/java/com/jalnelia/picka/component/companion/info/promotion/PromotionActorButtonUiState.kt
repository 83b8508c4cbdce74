/*
 * Lists the three states a promotion actor's button can take.
 */
package com.jalnelia.picka.component.companion.info.promotion

enum class PromotionActorButtonUiState {
    GoToChat,
    ReserveNotification,
    NotificationReserved,
}
