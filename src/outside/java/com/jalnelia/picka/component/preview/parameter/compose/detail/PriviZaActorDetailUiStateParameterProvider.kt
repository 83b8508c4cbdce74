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
 * Feeds two detail states to a Compose preview: a loaded profile whose two scenarios take mostly
 * opposite flag values, and a loading profile with one scenario and a release message.
 */
class PriviZaActorDetailUiStateParameterProvider :
    PreviewParameterProvider<PriviZaActorDetailUiState> {
    /**
     * Built once when the provider is created, so the second scenario's availability time is fixed
     * then: now plus 604,800,000 ms, which is 7 × 24 × 60 × 60 × 1000. The third scenario keeps
     * isPlayedNextEpisode null so the nullable case renders too. releaseMessage is null only in
     * the first state.
     */
    override val values: Sequence<PriviZaActorDetailUiState> = sequenceOf(
            PriviZaActorDetailUiState(
                companionName = "하늘",
                profileImageUrl = "https://picsum.photos/200",
                companionStatusMessage = "우리들의 비밀 이야기",
                companionDescription = "하늘은 언제나 밝고 명랑한 AI 컴패니언입니다. 그의 미소는 모두를 행복하게 만듭니다.",
                aiChatResponse = "지금은 기분이 좋아 보입니다.",
                companionProfileIntroduce = "하늘은 오늘 특별한 일이 있었나봐요. 기분이 좋아 보이네요.",
                scenarios = listOf(
                    ScenarioSummary(
                        id = 1,
                        scenarioTitle = "첫사랑 이야기",
                        scenarioCatchPhrase = "하늘과의 첫 만남",
                        thumbnailImageUrl = "https://picsum.photos/300",
                        isNewScenario = true,
                        isUpdatedScenario = false,
                        isDownloaded = false,
                        isLocked = true,
                        isPremiumTicket = false,
                        storyFormat = ContentFormat.Short,
                        genre = Genre.Romance,
                        storyCategory = StoryCategory.Main,
                        workOrigin = WorkOrigin.Original,
                        runningTimeMinutes = 120,
                        isNextEpisodeReserved = true,
                        isPlayedNextEpisode = false,
                        nextEpisodeAvailableAtMillis = null
                    ),
                    ScenarioSummary(
                        id = 2,
                        scenarioTitle = "하늘과 함께하는 모험",
                        scenarioCatchPhrase = "모험의 시작",
                        thumbnailImageUrl = "https://picsum.photos/300",
                        isNewScenario = false,
                        isUpdatedScenario = true,
                        isDownloaded = true,
                        isLocked = false,
                        isPremiumTicket = true,
                        storyFormat = ContentFormat.Feature,
                        genre = Genre.ActionOrMartialArts,
                        storyCategory = StoryCategory.Side,
                        workOrigin = WorkOrigin.Collaboration,
                        runningTimeMinutes = 180,
                        isNextEpisodeReserved = true,
                        isPlayedNextEpisode = true,
                        // one week from now
                        nextEpisodeAvailableAtMillis = System.currentTimeMillis() + 604800000
                    )
                ),
                isProfileLoading = false,
                releaseMessage = null
            ),
            PriviZaActorDetailUiState(
                companionName = "민지",
                profileImageUrl = "https://picsum.photos/200",
                companionStatusMessage = "한 달 뒤, 우리",
                companionDescription = "민지는 자신감 넘치고 모험을 즐기는 AI입니다. 그녀와 함께라면 어떤 일도 가능해 보입니다.",
                aiChatResponse = "조금 피곤해 보입니다.",
                companionProfileIntroduce = "민지는 오늘 하루가 힘들었나봐요. 피곤해 보이네요.",
                scenarios = listOf(
                    ScenarioSummary(
                        id = 3,
                        scenarioTitle = "민지와의 비밀 여행",
                        scenarioCatchPhrase = "여행의 설렘",
                        thumbnailImageUrl = "https://picsum.photos/300",
                        isNewScenario = false,
                        isUpdatedScenario = true,
                        isDownloaded = true,
                        isLocked = true,
                        isPremiumTicket = false,
                        storyFormat = ContentFormat.Medium,
                        genre = Genre.Fantasy,
                        storyCategory = StoryCategory.Special,
                        workOrigin = WorkOrigin.PickaOven,
                        runningTimeMinutes = 90,
                        isNextEpisodeReserved = false,
                        isPlayedNextEpisode = null,
                        nextEpisodeAvailableAtMillis = null
                    )
                ),
                isProfileLoading = true,
                releaseMessage = "민지와 함께하는 모험을 플레이하면 해금됩니다."
            )
        )
}
