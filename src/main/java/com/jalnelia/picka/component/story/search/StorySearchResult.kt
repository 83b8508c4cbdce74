/*
 * Shows scenario search results as a three-column lazy grid fed by paged data. A header shows the
 * result count, each loaded item becomes a story card, and a footer holds the loading indicator,
 * the not-found placeholder and the load-more button. The result count and the load-more flag come
 * from StateFlows collected as Compose state, so any new value they emit recomposes the grid. The
 * grid never loads data itself: taps and load-more requests go back through the onItemClick and
 * onLoadMore callbacks.
 */
package com.jalnelia.picka.component.story.search

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.PagingData

import com.jalnelia.picka.component.R
import com.jalnelia.picka.component.common.progress.ContentLoadingIndicator
import com.jalnelia.picka.component.extension.compose.clickableWithoutRipple
import com.jalnelia.picka.component.extension.compose.footer
import com.jalnelia.picka.component.extension.compose.header
import com.jalnelia.picka.component.story.section.StoryBasicSectionItem
import com.jalnelia.picka.component.theme.PickaTextStyle

import paging.collectAsPagingItems

import kotlinx.coroutines.flow.StateFlow

import scenario.ScenarioSummary

/**
 * Row with a label and a downward chevron. The whole padded full-width row is the touch target,
 * and it calls onClick without a ripple.
 */
@Composable
private fun LoadMoreSearchListButton(onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .clickableWithoutRipple(onClick = onClick),
        horizontalArrangement = Arrangement.spacedBy(8.5.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.search_scenario_load_more),
            modifier = Modifier.padding(start = 16.dp),
            style = PickaTextStyle.Body1.regular.copy(
                color = colorResource(R.color.text_quaternary)
            )
        )

        // The chevron-up drawable is rotated 180 degrees so it points down. It is tinted with the
        // same colour as the label.
        Image(
            painter = painterResource(R.drawable.ic_chevron_up_round),
            contentDescription = "",
            modifier = Modifier
                .rotate(180f)
                .size(16.dp),
            colorFilter = ColorFilter.tint(colorResource(R.color.text_quaternary))
        )
    }
}

/**
 * Placeholder shown when a search returns nothing. The preview renders it at double font scale, so
 * the centred message can be checked for wrapping.
 */
@Composable
@Preview(fontScale = 2.0f)
fun SearchResultNotFound(modifier: Modifier = Modifier) {
    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp)
    ) {
        // The 12dp bottom padding is applied after the 100dp height, so the image itself gets
        // 88dp. FillHeight then scales the artwork to that height within the 149dp width.
        Image(
            painter = painterResource(R.drawable.img_scenario_not_found),
            contentDescription = null,
            modifier = Modifier
                .width(149.dp)
                .height(100.dp)
                .padding(bottom = 12.dp),
            contentScale = ContentScale.FillHeight
        )
        Text(
            text = stringResource(R.string.search_scenario_not_found),
            color = colorResource(R.color.text_quaternary),
            style = PickaTextStyle.Body3.regular.copy(
                textAlign = TextAlign.Center
            ),
        )
    }
}

@Composable
fun StorySearchResult(
    searchResultCountState: StateFlow<Int>,
    loadMoreAvailableState: StateFlow<Boolean>,
    searchResultState: StateFlow<PagingData<ScenarioSummary>>,
    onItemClick: (ScenarioSummary) -> Unit = {},
    onLoadMore: () -> Unit = {},
) {
    // Paged data is collected into lazily indexed items. Its loadStates drive both the header and
    // the footer.
    val pagingItems = collectAsPagingItems(searchResultState)
    val listState = rememberLazyGridState()

    val loadStates = pagingItems.loadStates
    val count = searchResultCountState.collectAsState()

    // Each flag is true once that direction of paging reports that the end of the data has been
    // reached.
    val refresh = loadStates.refresh.endOfPaginationReached
    val prepend = loadStates.prepend.endOfPaginationReached
    val append = loadStates.append.endOfPaginationReached

    // Example: if append has reached its end and refresh is NotLoading, fullScreenLoading is true.
    // If refresh is an Error, it is false whatever the three flags say.
    val anyLoading = listOf(refresh, prepend, append).any { it }
    val fullScreenLoading = anyLoading && loadStates.refresh !is LoadState.Error

    LazyVerticalGrid(
        state = listState,
        columns = GridCells.Fixed(3),
        contentPadding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 24.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.Top),
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start)
    ) {
        header {
            // The counter text appears only while fullScreenLoading is true. count.value is
            // formatted into the string resource.
            if (fullScreenLoading) {
                Text(
                    text = stringResource(
                        R.string.search_result_counter_formatter,
                        count.value,
                    ),
                    modifier = Modifier
                        .wrapContentHeight()
                        .padding(top = 16.dp, bottom = 4.dp),
                    color = colorResource(R.color.text_primary),
                    style = PickaTextStyle.Body3.regular,
                )
            }
        }
        // Grid cells are created from itemCount. An index whose item is still null returns early
        // and renders an empty cell instead of a card.
        items(count = pagingItems.itemCount) { index ->
            val item = pagingItems[index] ?: return@items
            StoryBasicSectionItem(scenarioSummary = item, onClickItem = onItemClick)
        }
        footer {
            val isError = loadStates.hasError

            // The indicator shows while any of refresh, prepend or append is in the Loading state.
            ContentLoadingIndicator(
                modifier = Modifier.fillMaxSize(),
                isLoading = listOf(loadStates.refresh, loadStates.prepend, loadStates.append)
                    .any { it is LoadState.Loading }
            )

            val isEmpty = pagingItems.itemCount < 1
            val appendState = loadStates.append
            val prependState = loadStates.prepend
            // The not-found placeholder needs both the fullScreenLoading flag and zero items. Its
            // 450dp minimum height keeps the empty result from collapsing to a thin strip.
            if (fullScreenLoading && isEmpty) {
                SearchResultNotFound(modifier = Modifier.heightIn(min = 450.dp))
            }
            // The load-more flag is collected inside the footer. The button appears or disappears
            // as the flow emits, independently of the paging load states.
            if (loadMoreAvailableState.collectAsState().value) {
                LoadMoreSearchListButton(onLoadMore)
            }
        }
    }
}
