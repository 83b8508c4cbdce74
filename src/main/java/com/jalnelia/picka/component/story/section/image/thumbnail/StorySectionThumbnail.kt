/*
 * Renders story thumbnails as a Glide image from a URL, plus lock and early-access covers drawn as
 * a dimmed rounded box with an icon in the corner. The image and the covers take their ratio from
 * getRatioBySize and share the 4dp corner clip. A cover built with the same ThumbnailSize
 * therefore has the same shape as the image it sits beside.
 */
package com.jalnelia.picka.component.story.section.image.thumbnail

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import com.jalnelia.picka.component.R
import com.jalnelia.picka.component.preview.parameter.story.ThumbnailParameterProvider

import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
@Preview(widthDp = 300)
fun StorySectionThumbnail(
    @PreviewParameter(ThumbnailParameterProvider::class) imageUrl: String,
    modifier: Modifier = Modifier,
    size: ThumbnailSize = ThumbnailSize.SIZE_1
) {
    // The grey fill sits under a cropped image, and only the aspect ratio changes with size.
    GlideImage(
        model = imageUrl,
        contentDescription = null,
        modifier = modifier
            .aspectRatio(getRatioBySize(size))
            .clip(RoundedCornerShape(4.dp))
            .background(colorResource(R.color.grey200))
            .fillMaxWidth(),
        contentScale = ContentScale.Crop
    )
}

/**
 * The dimmed fill replaces the grey one, and the drawable is the only thing that differs between
 * the public cover variants.
 */
@Composable
private fun StoryThumbnailCover(
    modifier: Modifier,
    @DrawableRes drawableId: Int,
    size: ThumbnailSize
) {
    // SIZE_1 gets a 6dp inset and a 16dp icon cap, while every larger size gets 8dp and 24dp.
    Box(
        modifier = modifier
            .aspectRatio(getRatioBySize(size))
            .clip(RoundedCornerShape(4.dp))
            .background(colorResource(R.color.bg_dimmed_black))
            .padding(
                if (size == ThumbnailSize.SIZE_1) 6.dp
                else 8.dp
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // The icon's align(BottomEnd) overrides the Box's TopStart default, so the icon sits in
        // the bottom-right corner inside the padding.
        Image(
            painter = painterResource(id = drawableId),
            contentDescription = null,
            modifier = Modifier
                .widthIn(
                    max = if (size == ThumbnailSize.SIZE_1) 16.dp
                    else 24.dp
                )
                .heightIn(
                    max = if (size == ThumbnailSize.SIZE_1) 16.dp
                    else 24.dp
                )
                .align(Alignment.BottomEnd)
        )
    }
}

@Composable
fun StoryThumbnailEarlyAccess(
    modifier: Modifier = Modifier,
    size: ThumbnailSize = ThumbnailSize.SIZE_1
) = StoryThumbnailCover(modifier, R.drawable.ic_calendar, size)

@Composable
fun StoryThumbnailLocked(
    modifier: Modifier = Modifier,
    size: ThumbnailSize = ThumbnailSize.SIZE_1
) = StoryThumbnailCover(modifier, R.drawable.ic_story_lock, size)

/**
 * Returns width over height, and every value is below 1, so thumbnails are taller than wide.
 * SIZE_1 is 100/120, about 0.833, so the 300dp preview is 360dp tall. The when has no else branch,
 * so a new ThumbnailSize entry will not compile until it gets a ratio here.
 */
private fun getRatioBySize(size: ThumbnailSize): Float = when (size) {
    ThumbnailSize.SIZE_1 -> 100 / 120f
    ThumbnailSize.SIZE_2 -> 0.8181818f
    ThumbnailSize.SIZE_3 -> 0.82666665f
    ThumbnailSize.SIZE_4 -> 0.84f
}
