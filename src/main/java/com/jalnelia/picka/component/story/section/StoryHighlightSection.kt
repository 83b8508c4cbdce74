/*
 * Shows a story section as a horizontal pager of highlight cards, one card per item. The public
 * composable picks the item list once, sizes the pager from it and uses each page index to read
 * that item's title, subtitle, image and button text. The private item composable draws the image
 * with a button over it, and a button tap sends the item back through the caller's onClick.
 */
package com.jalnelia.picka.component.story.section

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import com.jalnelia.picka.component.R
import com.jalnelia.picka.component.common.button.PickaButton
import com.jalnelia.picka.component.preview.parameter.story.StoryTabSectionParameterProvider
import com.jalnelia.picka.component.story.section.text.title.SectionTitleWithUpperSubtitle

import model.StoryTabSection
import model.StoryTabSectionItem

import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage

/**
 * The preview tool fills section from the parameter provider, and onClick defaults to a no-op so
 * the preview can run without a handler.
 */
@Preview(showBackground = true, backgroundColor = 0xFF_FFFFFF)
@Composable
fun StoryHighlightSection(
    @PreviewParameter(StoryTabSectionParameterProvider::class) section: StoryTabSection,
    modifier: Modifier = Modifier,
    onClick: (StoryTabSectionItem) -> Unit = {},
) {
    // Falls back to the random list when there are no fixed items
    val list =
        if (section.fixList.isNotEmpty()) section.fixList else section.randomList
    // The page count is the chosen list's size, so when both lists are empty the pager has zero
    // pages and shows nothing.
    val pagerState = rememberPagerState { list.size }

    // The 12 dp side padding and 8 dp page spacing make each page narrower than the pager, so
    // neighbouring cards show at the edges.
    HorizontalPager(
        modifier = modifier,
        state = pagerState,
        contentPadding = PaddingValues(start = 12.dp, end = 12.dp),
        pageSpacing = 8.dp,
    ) { page ->
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Null titles and subtitles become empty strings, and the item card goes in as this
            // title block's trailing content.
            SectionTitleWithUpperSubtitle(
                modifier = Modifier.padding(0.dp),
                titleText = list[page].title ?: "",
                upperSubtitle = list[page].subTitle ?: ""
            ) {
                StoryHighlightSectionItem(
                    modifier = Modifier.padding(top = 8.dp),
                    item = list[page],
                    onClick = onClick
                )
            }
        }
    }
}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun StoryHighlightSectionItem(
    modifier: Modifier = Modifier,
    item: StoryTabSectionItem,
    onClick: (StoryTabSectionItem) -> Unit,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // The aspect ratio sets height from width, so a 343 dp wide card is 200 dp tall. Crop
        // fills that box, and the grey background shows wherever the image has not been drawn.
        GlideImage(
            modifier = Modifier
                .aspectRatio(1.715f)
                .clip(RoundedCornerShape(4.dp))
                .background(colorResource(R.color.grey200))
                .fillMaxWidth(),
            model = item.imageUrl,
            contentDescription = null,
            contentScale = ContentScale.Crop,
        )
        // Drawn after the image so it sits on top, centred at the bottom with an 8 dp inset. A tap
        // passes the whole item to onClick.
        PickaButton(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(8.dp),
            onClick = { onClick(item) },
            buttonText = item.buttonText ?: ""
        )
    }
}
