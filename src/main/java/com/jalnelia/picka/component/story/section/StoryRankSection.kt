/*
 * Renders ranked story lists, either as a horizontal pager of three items per page or as a
 * vertical detail list. Both pass each StoryTabSectionItem through a private overload that draws
 * nothing for items without a scenario summary and reports clicks as the original item. The public
 * row composable stacks the thumbnail and its overlays, then shows the 1-based rank and the item
 * info.
 */
package com.jalnelia.picka.component.story.section

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import com.jalnelia.picka.component.R
import com.jalnelia.picka.component.extension.compose.clickableWithoutRipple
import com.jalnelia.picka.component.preview.parameter.story.StoryTabSectionItemParameterProvider
import com.jalnelia.picka.component.preview.parameter.story.StoryTabSectionParameterProvider
import com.jalnelia.picka.component.story.section.image.thumbnail.StorySectionThumbnail
import com.jalnelia.picka.component.story.section.image.thumbnail.StoryThumbnailEarlyAccess
import com.jalnelia.picka.component.story.section.image.thumbnail.StoryThumbnailLocked
import com.jalnelia.picka.component.story.section.image.thumbnail.ThumbnailSize
import com.jalnelia.picka.component.story.section.text.badge.StoryThumbnailBadge
import com.jalnelia.picka.component.story.section.text.info.StorySectionItemInfo
import com.jalnelia.picka.component.story.section.text.title.SectionTitleActionable
import com.jalnelia.picka.component.theme.PickaTextStyle

import model.StoryTabSection
import model.StoryTabSectionItem

import scenario.ScenarioSummary

/**
 * Number of items per pager page; the page count, last-page index and per-page slicing in
 * StoryRankSection all derive from it.
 */
private const val PAGE_SIZE = 3

/**
 * The list position becomes the rank, so item 0 shows as 1; an item without a scenario summary
 * composes nothing but still uses up its rank number.
 */
@Composable
fun RankDetailList(
    modifier: Modifier = Modifier,
    list: List<StoryTabSectionItem>,
    onItemClick: (StoryTabSectionItem) -> Unit = {},
) {
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        items(list.size) { index ->
            StoryRankSectionItem(
                modifier = Modifier.padding(horizontal = 16.dp).heightIn(max = 96.dp),
                item = list[index],
                index = index,
                onItemClick = onItemClick
            )
        }
    }
}

@Preview
@Composable
fun StoryRankSection(
    @PreviewParameter(StoryTabSectionParameterProvider::class) section: StoryTabSection,
    modifier: Modifier = Modifier,
    onMoreClick: () -> Unit = {},
    onItemClick: (StoryTabSectionItem) -> Unit = {},
) {
    SectionTitleActionable(
        modifier = modifier,
        titleText = section.title,
        actionButtonText = stringResource(R.string.story_section_more),
        actionButtonOnClick = onMoreClick
    ) {
        // Fixed items take precedence; the random list is shown only when the fixed list is empty.
        val itemList = section.fixList.takeIf { it.isNotEmpty() } ?: section.randomList
        // True when the size isn't a multiple of PAGE_SIZE, meaning the last page is partial.
        val pages = itemList.size % PAGE_SIZE != 0
        // With 7 items, 7 / 3 = 2 and the remainder keeps the last index at 2; with 6 items, 6 / 3
        // = 2 minus 1 gives 1; an empty list yields -1.
        val lastIndex = (itemList.size / PAGE_SIZE) + if (pages) 0 else -1
        // Page count rounds up: 7 items give 2 + 1 = 3 pages, 6 items give 2, and an empty list
        // gives 0, so no page is composed.
        val pagerState = rememberPagerState(pageCount = { itemList.size / PAGE_SIZE + if (pages) 1 else 0 })

        HorizontalPager(
            state = pagerState,
            contentPadding = PaddingValues(start = 16.dp, end = 56.dp),
            pageSpacing = 16.dp,
            verticalAlignment = Alignment.Top
        ) { page ->
            Column(
                modifier = Modifier.fillMaxWidth().padding(0.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.Top),
                horizontalAlignment = Alignment.Start
            ) {
                // The last page holds only the remaining items when the list doesn't divide evenly
                val pageSize = if (page == lastIndex && pages) {
                    // For 7 items, page 2 draws 7 % 3 = 1 item, the one at index 6.
                    itemList.size % PAGE_SIZE
                } else {
                    PAGE_SIZE
                }
                // Ranks continue across pages: on page 1, position 0 is overall index 3 and is
                // shown as rank 4.
                for (i in 0 until pageSize) {
                    StoryRankSectionItem(
                        item = itemList[page * PAGE_SIZE + i],
                        index = page * PAGE_SIZE + i,
                        onItemClick = onItemClick
                    )
                }
            }
        }
    }
}

/**
 * Adapts a section item to the summary-based row; a null scenarioSummary returns before anything
 * is drawn, and the click lambda passes on the original item instead of the summary.
 */
@Composable
private fun StoryRankSectionItem(
    modifier: Modifier = Modifier,
    @PreviewParameter(StoryTabSectionItemParameterProvider::class) item: StoryTabSectionItem,
    index: Int,
    onItemClick: (StoryTabSectionItem) -> Unit
) {
    val scenarioSummary = item.scenarioSummary ?: return
    StoryRankSectionItem(modifier, scenarioSummary, index) { onItemClick(item) }
}

@Composable
fun StoryRankSectionItem(
    modifier: Modifier = Modifier,
    scenarioSummary: ScenarioSummary,
    index: Int = 0,
    showRank: Boolean = true,
    onClickItem: (ScenarioSummary) -> Unit
) {
    // The image and every overlay share this one size so that they line up.
    val size = ThumbnailSize.SIZE_1
    Row(
        modifier = modifier
            .heightIn(max = 96.dp)
            .clickableWithoutRipple {
                onClickItem(scenarioSummary)
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(contentAlignment = Alignment.TopStart) {
            StorySectionThumbnail(scenarioSummary.imageUrl, size = size)
            // Overlays are drawn in order, each covering the previous one: lock, then early
            // access, then the badge on top.
            if (scenarioSummary.isLocked) {
                StoryThumbnailLocked(size = size)
            }
            // Both flags are nullable; the overlay shows only when enabled is exactly true and
            // purchased is exactly false, so null on either flag hides it.
            if (scenarioSummary.earlyAccessEnabled == true && scenarioSummary.earlyAccessPurchased == false) {
                StoryThumbnailEarlyAccess(size = size)
            }
            StoryThumbnailBadge(Modifier.align(Alignment.TopStart), scenarioSummary, size)
        }
        if (showRank) {
            Box(modifier = Modifier.width(44.dp), contentAlignment = Alignment.TopStart) {
                // index is zero-based, so one is added for display.
                Text(
                    modifier = Modifier.align(Alignment.Center),
                    text = (index + 1).toString(),
                    style = PickaTextStyle.Body3.medium.copy(color = colorResource(R.color.text_primary)),
                    textAlign = TextAlign.Center,
                )
            }
        } else {
            // With the rank hidden, a narrower gap still separates the thumbnail from the info.
            Box(modifier = Modifier.width(16.dp))
        }
        StorySectionItemInfo(scenarioSummary)
    }
}
