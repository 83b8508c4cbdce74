/*
 * Holds display values for one actor summary; as a data class, equality and copy() cover all ten
 * properties.
 */
package com.jalnelia.picka.component.companion.info.actor

data class PriviZaActorSummaryUiState(
    val id: Int,
    val name: String,
    val profileImageUrl: String,
    val situation: String,
    val scenarioTitleListThatAppears: List<String>,
    val isFreeTicketAvailable: Boolean,
    val locked: Boolean,
    val unlockDescription: String?,
    val badge: String?,
    val badgeColor: String?
)
