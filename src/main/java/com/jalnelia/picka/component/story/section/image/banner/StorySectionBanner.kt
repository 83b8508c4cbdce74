/*
 * Shows a story banner image loaded by Glide from a URL. The image is cropped to one fixed wide
 * ratio, with rounded corners over a grey fill, and the preview gets its sample URLs from
 * BannerParameterProvider.
 */
package com.jalnelia.picka.component.story.section.image.banner

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import com.jalnelia.picka.component.R
import com.jalnelia.picka.component.preview.parameter.story.BannerParameterProvider

import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
@Preview(widthDp = 342)
fun StorySectionBanner(
    @PreviewParameter(BannerParameterProvider::class) imageUrl: String,
    modifier: Modifier = Modifier,
) {
    // The clip comes before the background, so the grey fill keeps the rounded corners and shows
    // wherever the image has not drawn. Crop covers the whole box and trims the overflow, so the
    // source image never changes the box's shape.
    GlideImage(
        model = imageUrl,
        contentDescription = null,
        modifier = modifier
            .aspectRatio(BANNER_RATIO)
            .clip(RoundedCornerShape(4.dp))
            .background(colorResource(R.color.grey200))
            .fillMaxWidth(),
        contentScale = ContentScale.Crop
    )
}

/**
 * This is width divided by height, so a 342dp-wide banner is about 69dp tall.
 */
private const val BANNER_RATIO = 4.9565215f
