package com.jalnelia.picka.component.preview.parameter.story

import actor.AmaContent
import actor.AmaInfo
import actor.AmaType
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import app.display.Orientation
import app.display.SectionType
import app.keyword2.CategoryType
import action.ActionRouter.ActionType
import model.StoryTabSection
import model.StoryTabSectionItem

class StoryTabSectionParameterProvider : PreviewParameterProvider<StoryTabSection> {

    /**
     * Three image sizes, 500x500, 400x500 and 500x400, cycled by index: item 4 gets the second,
     * item 5 the third.
     */
    private val avatarParameters = listOf(
        "https://picsum.photos/500/500",
        "https://picsum.photos/400/500",
        "https://picsum.photos/500/400"
    )

    // 📌 메인 섹션 데이터
    private val mainSectionList = sequenceOf(
        StoryTabSection(
            typeCategoryId = 0,
            type = SectionType.Main,
            title = "메인 섹션 제목 0",
            subTitle = "메인 섹션 부제목 0",
            leftPart = (0..12).map {
                // categoryType is picked at random each time the provider is created, so the same
                // preview can render differently between refreshes.
                StoryTabSectionItem(
                    typeId = it,
                    title = "Title $it",
                    subTitle = "Subtitle $it",
                    actionType = ActionType.entries[it % ActionType.entries.size],
                    avatarImage = avatarParameters[it % avatarParameters.size],
                    mainImage = null,
                    extraTag = null,
                    categoryType = CategoryType.entries.random()
                )
            },
            rightPart = (0..12).map {
                // Shares typeIds 0 to 12 with leftPart, so ids are not unique across the two
                // parts.
                StoryTabSectionItem(
                    typeId = it,
                    title = "Title $it",
                    subTitle = "Subtitle $it",
                    actionType = ActionType.entries[it % ActionType.entries.size],
                    avatarImage = avatarParameters[it % avatarParameters.size],
                    mainImage = null,
                    extraTag = null,
                    categoryType = CategoryType.entries.random()
                )
            },
            orientation = Orientation.Vertical,
        ),
    )

    // 📌 키워드 섹션 데이터
    private val keywordSectionList = sequenceOf(
        StoryTabSection(
            typeCategoryId = 0,
            type = SectionType.Main,
            title = "키워드 섹션 제목 0",
            subTitle = "키워드 섹션 부제목 0",
            leftPart = emptyList(),
            rightPart = (0..12).map {
                // leftPart is empty, so only the right column has data.
                StoryTabSectionItem(
                    typeId = it,
                    title = "키워드 $it",
                    subTitle = "키워드 부제목 $it",
                    actionType = ActionType.entries[it % ActionType.entries.size],
                    avatarImage = avatarParameters[it % avatarParameters.size],
                    mainImage = null,
                    extraTag = null,
                    categoryType = CategoryType.entries.random()
                )
            },
            orientation = Orientation.Vertical,
        ),
        StoryTabSection(
            typeCategoryId = 0,
            type = SectionType.Main,
            title = "키워드 섹션 제목 1 동해물과 백두산이 마르고 닳도록 하느님이 보우하사 우리나라 만세",
            subTitle = "키워드 섹션 부제목 1 동해물과 백두산이 마르고 닳도록 하느님이 보우하사 우리나라 만세",
            leftPart = emptyList(),
            rightPart = (0..3).map {
                // Pairs a long title and subtitle with only four items, a different layout case
                // from the thirteen-item section.
                StoryTabSectionItem(
                    typeId = it,
                    title = "키워드 $it",
                    subTitle = "키워드 부제목 $it",
                    actionType = ActionType.entries[it % ActionType.entries.size],
                    avatarImage = avatarParameters[it % avatarParameters.size],
                    mainImage = null,
                    extraTag = null,
                    categoryType = CategoryType.entries.random()
                )
            },
            orientation = Orientation.Vertical,
        ),
    )

    // 📌 AMA 섹션 데이터
    private val amaSectionList = sequenceOf(
        StoryTabSection(
            typeCategoryId = 0,
            type = SectionType.Main,
            title = "AMA 섹션 제목 0",
            subTitle = "AMA 섹션 부제목 0",
            leftPart = emptyList(),
            rightPart = (0..12).map {
                // Modulo cycling needs AmaType and ActionType to have at least one entry, or it
                // throws ArithmeticException. Even items are live, so 7 of the 13 are. Each has
                // four contents with rewards 0, 1000, 2000, 3000, all stamped with nearly the same
                // creation time.
                StoryTabSectionItem(
                    typeId = it,
                    title = "AMA Item Title $it",
                    subTitle = "AMA Item Subtitle $it",
                    actionType = ActionType.entries[it % ActionType.entries.size],
                    avatarImage = avatarParameters[it % avatarParameters.size],
                    mainImage = null,
                    extraTag = null,
                    amaInfo = AmaInfo(
                        actorId = it,
                        actorName = "Actor Name $it",
                        actorAvatar = avatarParameters[it % avatarParameters.size],
                        type = AmaType.entries[it % AmaType.entries.size],
                        contents = (0..3).map { contentIndex ->
                            AmaContent(
                                userId = contentIndex,
                                avatarImage = avatarParameters[contentIndex % avatarParameters.size],
                                reward = contentIndex * 1000,
                                responseDate = System.currentTimeMillis()
                            )
                        },
                        amaLive = it % 2 == 0
                    ),
                    categoryType = CategoryType.entries.random()
                )
            },
            orientation = Orientation.Vertical,
        ),
    )

    /**
     * Declared after the three lists because properties initialize top to bottom, so an earlier
     * declaration would concatenate null lists. This yields four previews in order: one main, two
     * keyword, one AMA.
     */
    override val values = mainSectionList + keywordSectionList + amaSectionList
}
