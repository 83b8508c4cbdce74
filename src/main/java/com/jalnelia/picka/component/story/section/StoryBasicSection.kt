/*
 * Renders story section items as tappable thumbnail cards, either in a horizontally scrolling row
 * under a title with a "more" action or in a three-column grid. Both layouts pass each
 * StoryTabSectionItem through a private overload that skips items lacking a scenario summary and
 * forwards the rest to the public ScenarioSummary card. The card stacks the image, optional lock
 * and early-access overlays and a badge, with the item info below. Clicks travel back up so
 * callers receive the original section item rather than the unwrapped summary.
 */
package com.jalnelia.picka.component.story.section

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import com.jalnelia.picka.component.R
import com.jalnelia.picka.component.extension.compose.clickableWithoutRipple
import model.StoryTabSection
import model.StoryTabSectionItem
import com.jalnelia.picka.component.preview.parameter.story.StoryTabSectionParameterProvider
import scenario.ScenarioSummary
import com.jalnelia.picka.component.story.section.image.thumbnail.StorySectionThumbnail
import com.jalnelia.picka.component.story.section.image.thumbnail.StoryThumbnailEarlyAccess
import com.jalnelia.picka.component.story.section.image.thumbnail.StoryThumbnailLocked
import com.jalnelia.picka.component.story.section.image.thumbnail.ThumbnailSize
import com.jalnelia.picka.component.story.section.text.badge.StoryThumbnailBadge
import com.jalnelia.picka.component.story.section.text.info.StorySectionItemInfo
import com.jalnelia.picka.component.story.section.text.title.SectionTitleActionable

/**
 * Lays items out row by row in three fixed columns, so seven items give three rows with one card
 * in the last row.
 */
@Composable
fun SectionDetailGrid(
    list: List<StoryTabSectionItem>,
    modifier: Modifier = Modifier,
    onClickItem: (StoryTabSectionItem) -> Unit = {},
) {
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 11.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Items are addressed by index with no keys, so each cell is identified only by its
        // position in list.
        items(list.size) {
            StoryBasicSectionItem(
                item = list[it],
                onClickItem = onClickItem
            )
        }
    }
}

/**
 * The preview parameter provider supplies the section when previewing; at runtime the caller
 * passes it.
 */
@Preview
@Composable
fun StoryBasicSection(
    @PreviewParameter(StoryTabSectionParameterProvider::class) section: StoryTabSection,
    modifier: Modifier = Modifier,
    onClickMore: () -> Unit = {},
    onClickItem: (StoryTabSectionItem) -> Unit = {},
) {
    SectionTitleActionable(
        modifier = modifier,
        titleText = section.title,
        actionButtonText = stringResource(R.string.story_section_more),
        actionButtonOnClick = onClickMore
    ) {
        // Falls back to the random list when the fixed list is empty
        val itemList = section.fixList.ifEmpty { section.randomList }

        // With an empty fixList and five random items, this row shows those five items in their
        // list order.
        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            items(itemList.size) {
                StoryBasicSectionItem(
                    item = itemList[it],
                    onClickItem = onClickItem
                )
            }
        }
    }
}

/**
 * Calls that pass a StoryTabSectionItem through the named item argument resolve to this overload
 * rather than the public ScenarioSummary one.
 */
@Composable
private fun StoryBasicSectionItem(
    modifier: Modifier = Modifier,
    item: StoryTabSectionItem,
    onClickItem: (StoryTabSectionItem) -> Unit,
) {
    // Items without a scenario summary are not shown
    val scenarioSummary = item.scenarioSummary ?: return
    // The click is rewrapped to ignore the summary argument and report the enclosing section item
    // instead.
    StoryBasicSectionItem(
        modifier = modifier,
        scenarioSummary = scenarioSummary,
        onClickItem = { onClickItem(item) }
    )
}

@Composable
fun StoryBasicSectionItem(
    modifier: Modifier = Modifier,
    scenarioSummary: ScenarioSummary,
    onClickItem: (ScenarioSummary) -> Unit,
) {
    // One size is shared by the thumbnail, both overlays and the badge so that they scale
    // together.
    val size = ThumbnailSize.SIZE_3
    // The whole card, image and info alike, is a single click target capped at 124dp wide, and it
    // shows no ripple.
    Column(
        modifier = modifier
            .widthIn(max = 124.dp)
            .wrapContentHeight()
            .clickableWithoutRipple {
                onClickItem(scenarioSummary)
            },
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Box draws its children in declaration order, so the overlays and the badge paint over
        // the image.
        Box(
            modifier = Modifier
                .widthIn(max = 124.dp)
                .heightIn(max = 150.dp)
                .wrapContentHeight(),
            contentAlignment = Alignment.TopStart
        ) {
            StorySectionThumbnail(
                imageUrl = scenarioSummary.imageUrl,
                size = size
            )

            if (scenarioSummary.isLocked) {
                StoryThumbnailLocked(size = size)
            }

            // Both flags are nullable, so the overlay appears only when early access is explicitly
            // enabled and explicitly not purchased, and a null in either flag hides it.
            if (scenarioSummary.earlyAccessEnabled == true && scenarioSummary.earlyAccessPurchased == false) {
                StoryThumbnailEarlyAccess(size = size)
            }

            // The badge is declared last, so it stays visible above any overlay in the top-left
            // corner.
            StoryThumbnailBadge(
                modifier = Modifier.align(Alignment.TopStart),
                scenarioSummary = scenarioSummary,
                scaleSize = size
            )
        }

        // The info block sits 4dp below the thumbnail box because of the column's spacing.
        StorySectionItemInfo(scenarioSummary)
    }
}
