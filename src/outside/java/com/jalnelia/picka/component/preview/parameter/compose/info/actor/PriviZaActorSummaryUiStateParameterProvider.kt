package com.jalnelia.picka.component.preview.parameter.compose.info.actor

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.jalnelia.picka.component.companion.info.actor.PriviZaActorSummaryUiState
import kotlin.sequences.Sequence

/**
 * Three summary cards: an unlocked actor without a badge, a locked actor that needs a scenario,
 * and an unlocked actor with a badge.
 */
class PriviZaActorSummaryUiStateParameterProvider :
    PreviewParameterProvider<PriviZaActorSummaryUiState> {
    /**
     * unlockCondition is set only where isUnlocked is false. Badge text and its colour are given
     * together or both left null. Colours use the "#RRGGBB" form.
     */
    override val values: Sequence<PriviZaActorSummaryUiState> = sequenceOf(
            PriviZaActorSummaryUiState(
                id = 1,
                actorProfile = "하늘",
                actorProfileImageUrl = "https://example.com/haneul_profile.jpg",
                actorConditionMessage = "오늘은 기분이 좋아 보여요!",
                scenarios = listOf("우리들의 비밀 이야기"),
                isUnlocked = true,
                isNeedScenario = false,
                unlockCondition = null,
                actorBadgeText = null,
                actorBadgeTextColorHex = null
            ),
            PriviZaActorSummaryUiState(
                id = 2,
                actorProfile = "민지",
                actorProfileImageUrl = "https://example.com/minji_profile.jpg",
                actorConditionMessage = "조금 피곤해 보여요.",
                scenarios = listOf("한 달 뒤, 우리"),
                isUnlocked = false,
                isNeedScenario = true,
                unlockCondition = "이 액터는 언제쯤 해금될까요?",
                actorBadgeText = "신규",
                actorBadgeTextColorHex = "#FF0000"
            ),
            PriviZaActorSummaryUiState(
                id = 3,
                actorProfile = "찬이",
                actorProfileImageUrl = "https://example.com/chani_profile.jpg",
                actorConditionMessage = "지금은 공부 중이에요!",
                scenarios = listOf("첫사랑 이야기"),
                isUnlocked = true,
                isNeedScenario = false,
                unlockCondition = null,
                actorBadgeText = "추천",
                actorBadgeTextColorHex = "#00FF00"
            )
        )
}
