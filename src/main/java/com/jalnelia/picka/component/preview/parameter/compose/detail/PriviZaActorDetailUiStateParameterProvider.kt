/*
 * Supplies two fixed actor detail states to Compose previews. The tooling reads values and renders
 * the annotated composable once for each element. The first state is an unlocked actor with two
 * scenario summaries that differ in almost every flag, enum, playTime and early-access field. The
 * second state is a locked actor with a single scenario. Together they let the detail screen be
 * checked with a multi-item and a single-item scenario list, and with the actor both locked and
 * unlocked.
 */
package com.jalnelia.picka.component.preview.parameter.compose.detail

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import app.story.catalog.ContentFormat
import app.story.catalog.Genre
import app.story.catalog.StoryCategory
import app.story.catalog.WorkOrigin
import com.jalnelia.picka.component.companion.detail.PriviZaActorDetailUiState
import kotlin.sequences.Sequence
import scenario.ScenarioSummary

/**
 * The scenario ids 1, 2 and 3 are distinct across both states. Scenario 1 has isLocked true while
 * its actor state has locked false, so a per-scenario lock can be seen under an unlocked actor.
 * The early-access fields take three shapes. Scenario 1 has early access enabled but not
 * purchased, with no end date. Scenario 2 has it enabled and purchased, with an end date. Scenario
 * 3 has it disabled. The other flags mix too: scenario 2 is the only one with isTicket true, and
 * isPaywall is true in scenarios 2 and 3 but false in scenario 1.
 */
class PriviZaActorDetailUiStateParameterProvider :
    PreviewParameterProvider<PriviZaActorDetailUiState> {
    /**
     * Built once when the provider is created, so the second scenario's availability time is fixed
     * then: now plus 604,800,000 ms, which is 7 × 24 × 60 × 60 × 1000. The third scenario keeps
     * earlyAccessPurchased null so the nullable case renders too. unlockDescription is null only in
     * the first state.
     */
    override val values: Sequence<PriviZaActorDetailUiState> = sequenceOf(
            PriviZaActorDetailUiState(
                actorName = "하늘",
                actorImageUrl = "https://picsum.photos/200",
                scenarioTitle = "우리들의 비밀 이야기",
                description = "하늘은 언제나 밝고 명랑한 AI 컴패니언입니다. 그의 미소는 모두를 행복하게 만듭니다.",
                situation = "지금은 기분이 좋아 보입니다.",
                situationDetail = "하늘은 오늘 특별한 일이 있었나봐요. 기분이 좋아 보이네요.",
                scenarioSummaryList = listOf(
                    ScenarioSummary(
                        id = 1,
                        title = "첫사랑 이야기",
                        subtitle = "하늘과의 첫 만남",
                        imageUrl = "https://picsum.photos/300",
                        isNew = true,
                        isEvent = false,
                        isPaywall = false,
                        isLocked = true,
                        isTicket = false,
                        scaleType = ContentFormat.Short,
                        mainGenre = Genre.Romance,
                        type = StoryCategory.Main,
                        creatorType = WorkOrigin.Original,
                        playTime = 120,
                        earlyAccessEnabled = true,
                        earlyAccessPurchased = false,
                        earlyAccessEndDate = null
                    ),
                    ScenarioSummary(
                        id = 2,
                        title = "하늘과 함께하는 모험",
                        subtitle = "모험의 시작",
                        imageUrl = "https://picsum.photos/300",
                        isNew = false,
                        isEvent = true,
                        isPaywall = true,
                        isLocked = false,
                        isTicket = true,
                        scaleType = ContentFormat.Feature,
                        mainGenre = Genre.ActionOrMartialArts,
                        type = StoryCategory.Side,
                        creatorType = WorkOrigin.Collaboration,
                        playTime = 180,
                        earlyAccessEnabled = true,
                        earlyAccessPurchased = true,
                        // one week from now
                        earlyAccessEndDate = System.currentTimeMillis() + 604800000
                    )
                ),
                locked = false,
                unlockDescription = null
            ),
            PriviZaActorDetailUiState(
                actorName = "민지",
                actorImageUrl = "https://picsum.photos/200",
                scenarioTitle = "한 달 뒤, 우리",
                description = "민지는 자신감 넘치고 모험을 즐기는 AI입니다. 그녀와 함께라면 어떤 일도 가능해 보입니다.",
                situation = "조금 피곤해 보입니다.",
                situationDetail = "민지는 오늘 하루가 힘들었나봐요. 피곤해 보이네요.",
                scenarioSummaryList = listOf(
                    ScenarioSummary(
                        id = 3,
                        title = "민지와의 비밀 여행",
                        subtitle = "여행의 설렘",
                        imageUrl = "https://picsum.photos/300",
                        isNew = false,
                        isEvent = true,
                        isPaywall = true,
                        isLocked = true,
                        isTicket = false,
                        scaleType = ContentFormat.Medium,
                        mainGenre = Genre.Fantasy,
                        type = StoryCategory.Special,
                        creatorType = WorkOrigin.PickaOven,
                        playTime = 90,
                        earlyAccessEnabled = false,
                        earlyAccessPurchased = null,
                        earlyAccessEndDate = null
                    )
                ),
                locked = true,
                unlockDescription = "민지와 함께하는 모험을 플레이하면 해금됩니다."
            )
        )
}
