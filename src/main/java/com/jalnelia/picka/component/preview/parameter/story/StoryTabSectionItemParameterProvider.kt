/*
 * Builds two StoryTabSectionItem samples, each wrapping a ScenarioSummary, for story tab section
 * previews. Both objects are created once, when the provider is constructed, because sequenceOf
 * receives finished values rather than building them lazily. The second item carries a long Korean
 * title, so previews can compare how an overlong title is laid out against the short title of the
 * first item.
 */
package com.jalnelia.picka.component.preview.parameter.story

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import app.story.catalog.ContentFormat
import app.story.catalog.Genre
import app.story.catalog.StoryCategory
import app.story.catalog.WorkOrigin
import app.keyword2.CategoryType
import kotlin.sequences.Sequence
import model.StoryTabSectionItem
import action.ActionRouter
import scenario.ScenarioSummary

/**
 * Calls to entries.random() choose new enum values each time the provider is created, so
 * scaleType, mainGenre, type and keywordCategoryType can differ between renders. random() throws
 * NoSuchElementException if an enum has no entries. entries[0] and entries[1] need
 * ActionRouter.ActionType to have at least two constants. Both items use scenarioSummary id 0 and
 * an empty imageUrl.
 */
internal class StoryTabSectionItemParameterProvider : PreviewParameterProvider<StoryTabSectionItem> {
    /**
     * The two items differ only in id, title, subTitle, moveToTarget, the scenario titles and the
     * random enum picks. They share the same imageUrl and the same earlyAccessEndDate. In both,
     * every scenario flag is true except isLocked, playTime is 0, and early access is enabled but
     * not purchased. moveToValue, buttonText and amaInfo are null in both, so these previews never
     * supply those optional fields.
     */
    override val values: Sequence<StoryTabSectionItem> = sequenceOf(
        StoryTabSectionItem(
            id = 0,
            title = "Title 0",
            subTitle = "Subtitle 0",
            moveToTarget = ActionRouter.ActionType.entries[0],
            moveToValue = null,
            imageUrl = "https://picsum.photos/342/69",
            buttonText = null,
            scenarioSummary = ScenarioSummary(
                id = 0,
                title = "시나리오 제목 0",
                subtitle = "시나리오 부제목 0",
                imageUrl = "",
                isNew = true,
                isEvent = true,
                isPaywall = true,
                isTicket = true,
                isLocked = false,
                scaleType = ContentFormat.entries.random(),
                mainGenre = Genre.entries.random(),
                type = StoryCategory.entries.random(),
                creatorType = WorkOrigin.Original,
                playTime = 0,
                earlyAccessEnabled = true,
                earlyAccessPurchased = false,
                earlyAccessEndDate = 1719384671810285L

            ),
            amaInfo = null,
            keywordCategoryType = CategoryType.entries.random()
        ),
        StoryTabSectionItem(
            id = 1,
            title = "아주 긴 시나리오의 제목입니다. 동해물과 백두산이 마르고 닳도록",
            subTitle = "Subtitle 1",
            moveToTarget = ActionRouter.ActionType.entries[1],
            moveToValue = null,
            imageUrl = "https://picsum.photos/342/69",
            buttonText = null,
            scenarioSummary = ScenarioSummary(
                id = 0,
                title = "시나리오 제목 1",
                subtitle = "시나리오 부제목 1",
                imageUrl = "",
                isNew = true,
                isEvent = true,
                isPaywall = true,
                isTicket = true,
                isLocked = false,
                scaleType = ContentFormat.entries.random(),
                mainGenre = Genre.entries.random(),
                type = StoryCategory.entries.random(),
                creatorType = WorkOrigin.Original,
                playTime = 0,
                earlyAccessEnabled = true,
                earlyAccessPurchased = false,
                earlyAccessEndDate = 1719384671810285L
            ),
            amaInfo = null,
            keywordCategoryType = CategoryType.entries.random()
        )
    )
}
