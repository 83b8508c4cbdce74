package com.jalnelia.picka.component.companion.detail

import scenario.ScenarioSummary

/**
 * What PriviZaActorDetailPage shows for one actor: the profile, the description and situation
 * sections, the unlock requirement while the actor is locked, and the scenarios the actor appears in.
 */
data class PriviZaActorDetailUiState(
    val actorName: String,
    val actorImageUrl: String,
    val scenarioTitle: String,
    val description: String,
    val situation: String?,
    val situationDetail: String,
    val scenarioSummaryList: List<ScenarioSummary>,
    val locked: Boolean,
    val unlockDescription: String?,
)
