/*
 * Provides three actor summary states for previews of the actor list item. They cover one locked
 * and two unlocked actors, with and without a free ticket, and with and without a badge.
 */
package com.jalnelia.picka.component.preview.parameter.compose.info.actor

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.jalnelia.picka.component.companion.info.actor.PriviZaActorSummaryUiState
import kotlin.sequences.Sequence

/**
 * Each scenarioTitleListThatAppears holds exactly one title, so only the single-title layout is
 * rendered.
 */
class PriviZaActorSummaryUiStateParameterProvider :
    PreviewParameterProvider<PriviZaActorSummaryUiState> {
    /**
     * badge and badgeColor are both null in the first entry and both set in the other two, so no
     * entry has a badge without a color. The colors are six-digit hex strings with a leading #.
     * The second entry is the only locked one and the only one with an unlockDescription.
     */
    override val values: Sequence<PriviZaActorSummaryUiState> = sequenceOf(
            PriviZaActorSummaryUiState(
                id = 1,
                name = "하늘",
                profileImageUrl = "https://example.com/haneul_profile.jpg",
                situation = "오늘은 기분이 좋아 보여요!",
                scenarioTitleListThatAppears = listOf("우리들의 비밀 이야기"),
                isFreeTicketAvailable = true,
                locked = false,
                unlockDescription = null,
                badge = null,
                badgeColor = null
            ),
            PriviZaActorSummaryUiState(
                id = 2,
                name = "민지",
                profileImageUrl = "https://example.com/minji_profile.jpg",
                situation = "조금 피곤해 보여요.",
                scenarioTitleListThatAppears = listOf("한 달 뒤, 우리"),
                isFreeTicketAvailable = false,
                locked = true,
                unlockDescription = "이 액터는 언제쯤 해금될까요?",
                badge = "신규",
                badgeColor = "#FF0000"
            ),
            PriviZaActorSummaryUiState(
                id = 3,
                name = "찬이",
                profileImageUrl = "https://example.com/chani_profile.jpg",
                situation = "지금은 공부 중이에요!",
                scenarioTitleListThatAppears = listOf("첫사랑 이야기"),
                isFreeTicketAvailable = true,
                locked = false,
                unlockDescription = null,
                badge = "추천",
                badgeColor = "#00FF00"
            )
        )
}
