/*
 * Shows a story section as a titled, horizontally swiped set of pages, each holding up to four
 * character rows. The section's fixed list is shown when it has entries; otherwise its random list
 * is used. The item count is split into full pages plus one shorter last page when it does not
 * divide evenly. Each row reports a tap on its item through the shared onClickItem callback.
 */
package com.jalnelia.picka.component.story.section

import android.util.Log

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.jalnelia.picka.component.R
import com.jalnelia.picka.component.extension.compose.clickableWithoutRipple
import com.jalnelia.picka.component.story.section.image.avatar.StorySectionAvatar
import com.jalnelia.picka.component.story.section.text.info.StorySectionItemInfo
import com.jalnelia.picka.component.story.section.text.title.SectionTitleWithUpperSubtitle
import com.jalnelia.picka.component.theme.PickaTextStyle

import model.StoryTabSection
import model.StoryTabSectionItem

/**
 * Rows per page; both the page count and the number of rows drawn on each page come from it.
 */
private const val PAGE_SIZE = 4

@Composable
fun StoryCharacterSection(
    modifier: Modifier = Modifier,
    section: StoryTabSection,
    onClickItem: (StoryTabSectionItem) -> Unit
) {
    SectionTitleWithUpperSubtitle(
        modifier = modifier,
        upperSubtitleModifier = Modifier.padding(horizontal = 16.dp),
        titleText = section.title,
        upperSubtitle = section.subtitle
    ) {
        // The fixed list always wins; the random list is used only when the fixed list is empty.
        val isRandom = section.fixList.isEmpty()
        val sectionList = if (isRandom) section.randomList else section.fixList

        // With 10 items, 10 % 4 = 2, so this is true and a shorter last page is needed; with 8
        // items it is false.
        val hasPageRemain = sectionList.size % PAGE_SIZE != 0
        val hasNoPageRemain = !hasPageRemain
        // Index of the last page; it holds the remainder when the list doesn't fill it
        val lastIdx = sectionList.size / PAGE_SIZE - (if (hasNoPageRemain) 1 else 0)

        // The page count is the full pages plus one for any remainder: 10 items give 2 + 1 = 3
        // pages, 8 give 2, and an empty list gives 0, so nothing is drawn.
        val pagerState = rememberPagerState { sectionList.size / PAGE_SIZE + (if (hasPageRemain) 1 else 0) }
        // The end padding is wider than the start padding, so each page is narrower than the pager
        // on its right side.
        HorizontalPager(
            state = pagerState,
            contentPadding = PaddingValues(start = 16.dp, end = 52.dp),
            pageSpacing = 16.dp,
            verticalAlignment = Alignment.Top
        ) { pageIdx ->
            Column(
                modifier = Modifier.fillMaxWidth().padding(0.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.Top),
                horizontalAlignment = Alignment.Start,
            ) {
                // Only the last page, and only when there is a remainder, draws fewer rows. With
                // 10 items, pages 0 and 1 draw 4 rows and page 2 draws 10 % 4 = 2.
                val createIdx = if (lastIdx == pageIdx && hasPageRemain) {
                        sectionList.size % PAGE_SIZE
                    } else {
                        PAGE_SIZE
                }
                repeat(createIdx) {
                    // The page and slot give the list position: page 2, slot 1 gives 9, which is
                    // the last index of 10 items, so the short last page stays inside the list.
                    val idx = pageIdx * PAGE_SIZE + it
                    Log.d("StoryCharacterSection", "Item:\t$idx")
                    StoryCharacterSectionItem(
                        item = sectionList[idx],
                        onClickItem = onClickItem
                    )
                }
            }
        }
    }
}

@Composable
private fun StoryCharacterSectionItem(
    modifier: Modifier = Modifier,
    item: StoryTabSectionItem,
    onClickItem: (StoryTabSectionItem) -> Unit
) {
    // The row is capped at 72dp high, and a tap anywhere in it passes this item back to the
    // caller.
    Row(
        modifier = modifier
            .heightIn(max = 72.dp)
            .clickableWithoutRipple { onClickItem(item) },
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Missing image, title or subtitle values become empty strings rather than being passed on
        // as null.
        StorySectionAvatar(item.imageUrl ?: "")
        Column(
            modifier = modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = item.title ?: "",
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = PickaTextStyle.Body2.medium.copy(
                    color = colorResource(R.color.text_primary)
                )
            )
            Text(
                text = item.subTitle ?: "",
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = PickaTextStyle.Body4.regular.copy(
                    color = colorResource(R.color.text_tertiary)
                )
            )
        }
        // The info view receives the whole item and sits after the text column in the row.
        StorySectionItemInfo(item)
    }
}
