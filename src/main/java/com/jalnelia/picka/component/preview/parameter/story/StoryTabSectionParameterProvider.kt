/*
 * Supplies sample StoryTabSection values for Compose previews. Three private sequences hold main,
 * keyword and AMA sections. They are joined into values, which the preview tooling reads. Each
 * item takes its image and action target by cycling through the shown lists with its index.
 * Because all data is built when the provider is created, the random category and the timestamps
 * are fixed for that instance.
 */
package com.jalnelia.picka.component.preview.parameter.story

import actor.AmaContent
import actor.AmaInfo
import actor.AmaType
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import app.display.Orientation2
import app.display.SectionType
import app.keyword2.CategoryType
import action.ActionRouter.ActionType
import model.StoryTabSection
import model.StoryTabSectionItem

/**
 * Every section has id 0, SectionType.Main and vertical orientation, so sections differ only in
 * title, item lists and item fields.
 */
class StoryTabSectionParameterProvider : PreviewParameterProvider<StoryTabSection> {

    /**
     * There are three image URLs, so an item with index i uses index i % 3. For example, item 4
     * gets the second URL and item 12 wraps back to the first.
     */
    private val avatarParameters = listOf(
        "https://picsum.photos/500/500",
        "https://picsum.photos/400/500",
        "https://picsum.photos/500/400"
    )

    // 📌 메인 섹션 데이터
    private val mainSectionList = sequenceOf(
        StoryTabSection(
            id = 0,
            type = SectionType.Main,
            title = "메인 섹션 제목 0",
            subtitle = "메인 섹션 부제목 0",
            fixList = (0..12).map {
                // keywordCategoryType is picked at random each time the provider is created, so the same
                // preview can render differently between refreshes.
                StoryTabSectionItem(
                    id = it,
                    title = "Title $it",
                    subTitle = "Subtitle $it",
                    moveToTarget = ActionType.entries[it % ActionType.entries.size],
                    moveToValue = null,
                    imageUrl = avatarParameters[it % avatarParameters.size],
                    buttonText = null,
                    scenarioSummary = null,
                    amaInfo = null,
                    keywordCategoryType = CategoryType.entries.random()
                )
            },
            randomList = (0..12).map {
                // Shares ids 0 to 12 with fixList, so ids are not unique across the two
                // parts.
                StoryTabSectionItem(
                    id = it,
                    title = "Title $it",
                    subTitle = "Subtitle $it",
                    moveToTarget = ActionType.entries[it % ActionType.entries.size],
                    moveToValue = null,
                    imageUrl = avatarParameters[it % avatarParameters.size],
                    buttonText = null,
                    scenarioSummary = null,
                    amaInfo = null,
                    keywordCategoryType = CategoryType.entries.random()
                )
            },
            orientation = Orientation2.Vertical,
        ),
    )

    // 📌 키워드 섹션 데이터
    private val keywordSectionList = sequenceOf(
        StoryTabSection(
            id = 0,
            type = SectionType.Main,
            title = "키워드 섹션 제목 0",
            subtitle = "키워드 섹션 부제목 0",
            fixList = emptyList(),
            randomList = (0..12).map {
                // fixList is empty, so only the right column has data.
                StoryTabSectionItem(
                    id = it,
                    title = "키워드 $it",
                    subTitle = "키워드 부제목 $it",
                    moveToTarget = ActionType.entries[it % ActionType.entries.size],
                    moveToValue = null,
                    imageUrl = avatarParameters[it % avatarParameters.size],
                    buttonText = null,
                    scenarioSummary = null,
                    amaInfo = null,
                    keywordCategoryType = CategoryType.entries.random()
                )
            },
            orientation = Orientation2.Vertical,
        ),
        StoryTabSection(
            id = 0,
            type = SectionType.Main,
            title = "키워드 섹션 제목 1 동해물과 백두산이 마르고 닳도록 하느님이 보우하사 우리나라 만세",
            subtitle = "키워드 섹션 부제목 1 동해물과 백두산이 마르고 닳도록 하느님이 보우하사 우리나라 만세",
            fixList = emptyList(),
            randomList = (0..3).map {
                // This section has a much longer title and subtitle than the others and only four
                // items (0 to 3). The items cover the first four ActionType entries when there are
                // at least four, and the images cycle as first, second, third, first.
                StoryTabSectionItem(
                    id = it,
                    title = "키워드 $it",
                    subTitle = "키워드 부제목 $it",
                    moveToTarget = ActionType.entries[it % ActionType.entries.size],
                    moveToValue = null,
                    imageUrl = avatarParameters[it % avatarParameters.size],
                    buttonText = null,
                    scenarioSummary = null,
                    amaInfo = null,
                    keywordCategoryType = CategoryType.entries.random()
                )
            },
            orientation = Orientation2.Vertical,
        ),
    )

    // 📌 AMA 섹션 데이터
    private val amaSectionList = sequenceOf(
        StoryTabSection(
            id = 0,
            type = SectionType.Main,
            title = "AMA 섹션 제목 0",
            subtitle = "AMA 섹션 부제목 0",
            fixList = emptyList(),
            randomList = (0..12).map {
                // Only these items carry an AmaInfo, and its AmaType cycles by index like
                // moveToTarget. Each item has four contents with durations 0, 1000, 2000 and 3000.
                // The content images use contentIndex rather than the item index, so content 3
                // reuses the first URL. updatedAt is read from the clock once per content when the
                // provider is built. isActive holds for even indices, which is 7 of the 13 items.
                StoryTabSectionItem(
                    id = it,
                    title = "AMA Item Title $it",
                    subTitle = "AMA Item Subtitle $it",
                    moveToTarget = ActionType.entries[it % ActionType.entries.size],
                    moveToValue = null,
                    imageUrl = avatarParameters[it % avatarParameters.size],
                    buttonText = null,
                    scenarioSummary = null,
                    amaInfo = AmaInfo(
                        id = it,
                        actor = "Actor Name $it",
                        profileImageUrl = avatarParameters[it % avatarParameters.size],
                        type = AmaType.entries[it % AmaType.entries.size],
                        contents = (0..3).map { contentIndex ->
                            AmaContent(
                                id = contentIndex,
                                imageUrl = avatarParameters[contentIndex % avatarParameters.size],
                                duration = contentIndex * 1000,
                                updatedAt = System.currentTimeMillis()
                            )
                        },
                        isActive = it % 2 == 0
                    ),
                    keywordCategoryType = CategoryType.entries.random()
                )
            },
            orientation = Orientation2.Vertical,
        ),
    )

    /**
     * The concatenation yields four sections, one main, two keyword and one AMA, in that order.
     * The tooling uses this order to index the previews.
     */
    override val values = mainSectionList + keywordSectionList + amaSectionList
}
