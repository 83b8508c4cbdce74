/*
 * Draws circular story avatars whose images Glide loads from a URL. StorySectionAvatar crops the
 * image into a 72dp circle over a grey fill. StorySectionAvatarAma wraps that avatar in an outer
 * ring and an inner background-colored ring, choosing widths and colors from isHighlighted, and
 * makes the whole thing tappable without a ripple.
 */
package com.jalnelia.picka.component.story.section.image.avatar

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import com.jalnelia.picka.component.R
import com.jalnelia.picka.component.extension.compose.clickableWithoutRipple
import com.jalnelia.picka.component.preview.parameter.story.AvatarParameterProvider

import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage

@OptIn(ExperimentalGlideComposeApi::class)
@Preview
@Composable
fun StorySectionAvatar(
    @PreviewParameter(provider = AvatarParameterProvider::class)
    imageUrl: String,
    modifier: Modifier = Modifier
) {
    // A null contentDescription marks the image as decorative for accessibility. The clip comes
    // before the background, so the grey fill stays inside the circle behind the image.
    GlideImage(
        model = imageUrl,
        contentDescription = null,
        contentScale = ContentScale.Crop,
        modifier = modifier
            .clip(CircleShape)
            .background(colorResource(R.color.grey200))
            .width(72.dp)
            .height(72.dp)
            .aspectRatio(1f)
    )
}

@Preview(showBackground = true)
@Composable
fun StorySectionAvatarAma(
    @PreviewParameter(provider = AvatarParameterProvider::class)
    imageUrl: String,
    isHighlighted: Boolean = true,
    onClick: () -> Unit = {}
) {
    // A highlighted avatar gets a 3dp ring shading top to bottom between two fixed colors;
    // otherwise it gets a plain grey ring.
    val borderModifier = if (isHighlighted) {
        Modifier.border(
            width = 3.dp,
            brush = Brush.verticalGradient(
                listOf(
                    Color(0xFFFF6969),
                    Color(0xFFFFA7C1)
                )
            ),
            shape = CircleShape
        )
    } else {
        Modifier.border(width = 2.dp, color = colorResource(R.color.grey300), shape = CircleShape)
    }

    // The outer Box sizes itself to the padded inner Box, so its border traces the avatar's circle
    // at that padding.
    Box(
        modifier = borderModifier
            .background(colorResource(R.color.bg_primary))
            .clickableWithoutRipple(onClick)
    ) {
        // Inner ring in the background color separates the avatar from the outer border.
        Box(
            modifier = Modifier
                .padding(if (isHighlighted) 3.dp else 2.dp)
                .then(
                    if (isHighlighted) {
                        // The padding and inner ring widths swap between states: highlighted uses
                        // 3dp padding plus a 2dp ring, and the other state uses 2dp plus 3dp. Both
                        // total 5dp, so the gap between the outer ring and the image matches.
                        Modifier.border(2.dp, colorResource(R.color.bg_primary), CircleShape)
                    } else {
                        Modifier.border(3.dp, colorResource(R.color.bg_primary), CircleShape)
                    }
                )
        ) {
            // The avatar keeps its fixed 72dp size here, and the outer box grows by the padding
            // around it.
            StorySectionAvatar(imageUrl = imageUrl)
        }
    }
}
