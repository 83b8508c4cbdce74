/*
 * Shows a story section as a looping image carousel with a position badge. The items come from
 * fixList, or from randomList when fixList is empty; if both are empty, only the padded Box is
 * drawn. The items feed a HorizontalPager whose page count is Int.MAX_VALUE, and each page index
 * is reduced modulo the item count to pick its item. A timed effect advances one page every
 * PAGE_IDLE_DURATION milliseconds while the user is not dragging. The same PagerState drives the
 * "current/total" badge, and taps on an image go straight to onClickItem.
 */
package com.jalnelia.picka.component.story.section

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.jalnelia.picka.component.R
import com.jalnelia.picka.component.extension.compose.clickableWithoutRipple
import com.jalnelia.picka.component.preview.parameter.story.StoryTabSectionParameterProvider
import com.jalnelia.picka.component.theme.PickaTextStyle
import model.StoryTabSection
import model.StoryTabSectionItem
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Milliseconds between automatic page advances, so 4000 gives four seconds.
 */
private const val PAGE_IDLE_DURATION = 4000L

@Composable
@Preview
private fun PreviewStoryMainSection(
    @PreviewParameter(StoryTabSectionParameterProvider::class) section: StoryTabSection
) {
    StoryMainSection(
        section = section,
        onClickItem = {}
    )
}

@Composable
fun StoryMainSection(
    @PreviewParameter(StoryTabSectionParameterProvider::class) section: StoryTabSection,
    modifier: Modifier = Modifier,
    onClickItem: (StoryTabSectionItem) -> Unit
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = 40.dp)
    ) {
        // fixList always wins when it is non-empty; a null result means both lists are empty, and
        // nothing inside the Box is drawn.
        val items = section.fixList.takeIf { it.isNotEmpty() }
            ?: section.randomList.takeIf { it.isNotEmpty() }

        // Worked start page for 3 items: Int.MAX_VALUE / 2 is 1073741823, which is divisible by 3,
        // so the pager opens on that page. That page shows items[0] and leaves about a billion
        // pages to scroll in either direction.
        if (items != null) {
            // Start in the middle of a practically endless pager, aligned to the first item
            val pagerState = rememberPagerState(
                initialPage = Int.MAX_VALUE / 2 - Int.MAX_VALUE / 2 % items.size,
                pageCount = { Int.MAX_VALUE },
            )

            // The animation is launched in this scope rather than awaited inside the loop, so the
            // next delay starts counting while the scroll is still animating.
            val scope = rememberCoroutineScope()

            // Auto-advance to the next page while the user is not dragging
            if (!pagerState.interactionSource.collectIsDraggedAsState().value) {
                // Once a drag starts, the condition turns false, this effect leaves composition
                // and its loop is cancelled. When the drag ends, a new effect starts and the wait
                // begins again from zero.
                LaunchedEffect(Unit) {
                    while (true) {
                        delay(PAGE_IDLE_DURATION)
                        scope.launch {
                            // pageCount is Int.MAX_VALUE here, so the modulo only wraps to page 0
                            // from the very last page.
                            pagerState.pageCount.takeIf { it > 0 }?.let { pageCount ->
                                pagerState.animateScrollToPage(
                                    (pagerState.currentPage + 1) % pageCount
                                )
                            }
                        }
                    }
                }
            }

            // Each page is a full-width square, and its item is items[index % items.size].
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f)
            ) { index ->
                StoryMainSectionItem(
                    item = items[index % items.size],
                    onClickItem = onClickItem,
                )
            }

            // Passes this BoxScope so Indicator can align its badge to the top-end corner over the
            // pager. It also passes the real item count, not the pager's page count.
            Indicator(
                scope = this,
                state = pagerState,
                pageCount = items.size
            )
        }
    }
}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun StoryMainSectionItem(
    modifier: Modifier = Modifier,
    item: StoryTabSectionItem,
    onClickItem: (StoryTabSectionItem) -> Unit,
) {
    GlideImage(
        modifier = modifier
            .background(colorResource(id = R.color.grey200))
            .fillMaxWidth()
            .clickableWithoutRipple {
                onClickItem(item)
            },
        model = item.imageUrl,
        contentDescription = null,
        contentScale = ContentScale.Crop,
    )
}

@Composable
private fun Indicator(scope: BoxScope, state: PagerState, pageCount: Int) {
    // BoxScope is needed here because align is only available as a BoxScope modifier.
    with(scope) {
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(16.dp),
        ) {
            // Worked label for 3 items: currentPage 1073741824 % 3 is 1, so the badge reads "2/3".
            Text(
                modifier = Modifier
                    .align(Alignment.Center)
                    .widthIn(min = 32.dp)
                    .background(
                        colorResource(id = R.color.bg_dimmed_black),
                        RoundedCornerShape(32.dp)
                    )
                    .padding(horizontal = 6.5.dp, vertical = 4.dp),
                text = "${state.currentPage % pageCount + 1}/$pageCount",
                style = PickaTextStyle.Caption1.regular.copy(
                    color = colorResource(id = R.color.text_primary_alt_white),
                    textAlign = TextAlign.Center,
                )
            )
        }
    }
}
