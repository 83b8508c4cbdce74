/*
 * Shows a horizontally scrolling row of short-video preview cards, each a portrait tile sized from
 * the screen width. ScenarioDetailPreviewList hands every PreviewVideo to
 * ScenarioDetailPreviewItem, which stacks a Glide-loaded thumbnail, a gradient dim, a video icon
 * and a title in one Box. A tap sends the tapped PreviewVideo back out through the caller's single
 * callback. None of these functions hold state, so the list contents and the click handling belong
 * to the caller.
 */
package com.jalnelia.picka.component.story.detail.preview

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.preview.PreviewVideo
import com.jalnelia.picka.component.R
import com.jalnelia.picka.component.extension.compose.clickableWithoutRipple
import com.jalnelia.picka.component.theme.PickaTextStyle
import com.bumptech.glide.signature.ObjectKey
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.request.RequestOptions

/**
 * An empty previewList yields an empty row. Only the caller's modifier reaches the row; each item
 * gets a fresh Modifier.
 */
@Composable
fun ScenarioDetailPreviewList(
    modifier: Modifier = Modifier,
    previewList: List<PreviewVideo>,
    onClickPreview: (PreviewVideo) -> Unit,
) {
    // The 16dp horizontal content padding sits before the first card and after the last. The 8dp
    // spacing falls only between cards.
    LazyRow(
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Items are looked up by position, so each click reports the PreviewVideo at that index.
        items(previewList.size) { index ->
            ScenarioDetailPreviewItem(
                modifier = Modifier,
                preview = previewList[index],
                onClick = onClickPreview,
            )
        }
    }
}

@Composable
private fun ScenarioDetailPreviewItem(
    modifier: Modifier = Modifier,
    preview: PreviewVideo,
    onClick: (PreviewVideo) -> Unit,
) {
    // About one and a half items fit the screen width, each in a 9:16 portrait ratio
    val width = (LocalConfiguration.current.screenWidthDp - 24) / 1.5
    // Worked example: a 360dp-wide screen gives (360 - 24) / 1.5 = 224, so each card is 224dp
    // wide.
    val itemWidth = width.toFloat().dp
    // With that width, 224 * 16 / 9 ≈ 398.2, so the card is about 398dp tall. The math runs in
    // Double and converts to Float only for dp.
    val itemHeight = (width * 16 / 9f).toFloat().dp
    // The click modifier comes before clip, so the tap area is the full width by height box. The
    // clip then rounds everything drawn inside it.
    Box(
        modifier = modifier
            .width(itemWidth)
            .height(itemHeight)
            .clickableWithoutRipple { onClick(preview) }
            .clip(RoundedCornerShape(4.dp)),
        contentAlignment = Alignment.TopStart
    ) {
        // Box draws its children in declaration order. The thumbnail is the bottom layer, the dim
        // covers it, and the icon and title are drawn on top so they stay readable.
        ThumbnailImage(thumbnailUrl = preview.thumbnailUrl)
        ThumbnailDim()
        VideoIcon(modifier = Modifier.align(Alignment.TopStart))
        PreviewTitle(
            title = preview.title,
            modifier = Modifier.align(Alignment.BottomStart)
        )
    }
}

/**
 * The tinted background sits behind the image, so it shows while loading or where nothing is
 * drawn. Crop fills the card without letterboxing.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun ThumbnailImage(thumbnailUrl: String) {
    // Glide's request gets the default options plus a signature built from this URL.
    GlideImage(
        model = thumbnailUrl,
        contentDescription = null,
        modifier = Modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(4.dp))
            .background(colorResource(R.color.bg_dimmed_black).copy(alpha = 0.6f)),
        contentScale = ContentScale.Crop,
        requestBuilderTransform = {
            it.apply(RequestOptions())
                .signature(
                    ObjectKey(thumbnailUrl)
                )
        }
    )
}

@Composable
private fun ThumbnailDim() {
    // The gradient is faint at the top and clear through the middle band. It deepens to 0.6 alpha
    // at the bottom, behind the title and under the icon corner.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                brush = Brush.verticalGradient(
                    colorStops = arrayOf(
                        0f to colorResource(R.color.bg_dimmed_black).copy(alpha = 0.15f),
                        0.14492753623188406f to colorResource(R.color.bg_dimmed_black).copy(alpha = 0.0f),
                        0.7101449275362319f to colorResource(R.color.bg_dimmed_black).copy(alpha = 0.0f),
                        1f to colorResource(R.color.bg_dimmed_black).copy(alpha = 0.6f)
                    )
                ),
                shape = RoundedCornerShape(4.dp)
            )
            .clip(RoundedCornerShape(4.dp))
    )
}

@Composable
private fun VideoIcon(modifier: Modifier) {
    // The icon is padded 8dp inside the card's top-left corner and drawn at a fixed 24dp square.
    Image(
        painter = painterResource(id = R.drawable.ic_video_short_form),
        contentDescription = null,
        modifier = modifier
            .padding(8.dp)
            .width(24.dp)
            .height(24.dp)
    )
}

@Composable
private fun PreviewTitle(title: String, modifier: Modifier) {
    // The title spans the card width with padding. It is cut to two lines with an ellipsis, so
    // long titles cannot climb beyond the darkened bottom area.
    Text(
        text = title,
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp, horizontal = 8.dp),
        color = colorResource(id = R.color.text_primary_alt_white),
        style = PickaTextStyle.Body3.medium,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
    )
}
