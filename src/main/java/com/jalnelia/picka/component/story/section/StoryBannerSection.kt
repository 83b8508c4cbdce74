/*
 * Renders a story-tab section as a padded title with banner images beneath it, laid out either as
 * a swipeable horizontal pager or as a vertical list, depending on the section's orientation. Both
 * layouts take the section's fixed list, falling back to its random list only when the fixed list
 * is empty. Both also hand the tapped item to the caller's onClickItem. The vertical layout
 * derives its own height from the current screen width.
 */
package com.jalnelia.picka.component.story.section

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.display.Orientation2
import com.jalnelia.picka.component.extension.compose.clickableWithoutRipple
import com.jalnelia.picka.component.story.section.image.banner.StorySectionBanner
import com.jalnelia.picka.component.story.section.text.title.SectionTitleWithUpperSubtitle
import model.StoryTabSection
import model.StoryTabSectionItem

@Composable
fun StoryBannerSection(
    modifier: Modifier = Modifier,
    section: StoryTabSection,
    onClickItem: (StoryTabSectionItem) -> Unit,
) {
    SectionTitleWithUpperSubtitle(
        modifier = Modifier.padding(horizontal = 16.dp),
        titleText = section.title
    ) {
        // Any orientation other than these two renders the title alone, with no banners.
        when (section.orientation) {
            Orientation2.Horizontal -> {
                // Only the horizontal layout receives the caller's modifier; the vertical one is
                // built with its default modifier.
                StoryBannerSectionHorizontal(modifier, section, onClickItem = onClickItem)
            }

            Orientation2.Vertical -> {
                StoryBannerSectionVertical(section = section, onClickItem = onClickItem)
            }

            else -> {}
        }
    }
}

@Composable
private fun StoryBannerSectionHorizontal(
    modifier: Modifier = Modifier,
    section: StoryTabSection,
    onClickItem: (StoryTabSectionItem) -> Unit,
) {
    val items = section.fixList.ifEmpty { section.randomList }
    // The page count is read from items.size through the lambda, so an empty list yields a pager
    // with no pages.
    val pagerState = rememberPagerState { items.size }

    HorizontalPager(
        modifier = modifier.wrapContentHeight(),
        state = pagerState,
        contentPadding = PaddingValues(horizontal = 16.dp),
        pageSpacing = 8.dp
    ) { index ->
        StorySectionBanner(
            imageUrl = items[index].imageUrl ?: "",
            modifier = Modifier
                .clickableWithoutRipple {
                    // The index is captured per page, so a tap reports the item shown on that
                    // page.
                    onClickItem(items[index])
                }
        )
    }
}

@Composable
fun StoryBannerSectionVertical(
    modifier: Modifier = Modifier,
    section: StoryTabSection,
    onClickItem: (StoryTabSectionItem) -> Unit,
) {
    val items = section.fixList.ifEmpty { section.randomList }

    // Worked example: on a 392dp screen with 3 items, (392 − 32) = 360dp, 360 × 69 × 3 / 342 ≈
    // 217.9dp, plus 24dp of spacing gives about 241.9dp.
    LazyColumn(
        // Each banner keeps a 342:69 ratio over the padded screen width, plus the spacing per item.
        modifier = modifier
            .height((getScreenWidth() - 16.dp * 2) * 69 * items.size / 342 + (8.dp * items.size)),
        contentPadding = PaddingValues(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        items(items.size) { index ->
            StorySectionBanner(
                imageUrl = items[index].imageUrl ?: "",
                modifier = Modifier.clickableWithoutRipple {
                    onClickItem(items[index])
                }
            )
        }
    }
}

/**
 * Reads the screen width from the current configuration, converted to dp.
 */
@Composable
fun getScreenWidth(): Dp {
    val configuration = LocalConfiguration.current
    return configuration.screenWidthDp.dp
}
