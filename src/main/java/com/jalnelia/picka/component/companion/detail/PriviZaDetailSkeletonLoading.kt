/*
 * Draws a static skeleton of a detail screen while real content loads: a header with two text bars
 * beside a circle, two description blocks, and a titled row of three cards, all separated by 28dp
 * gaps and dividers. Each shaped placeholder is wrapped in Shimmer, which hands it the animated
 * color it paints with. The text bars share one helper that differs only by width. The card width
 * comes from the screen width, which is read once at the top.
 */
package com.jalnelia.picka.component.companion.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.jalnelia.picka.component.R
import com.jalnelia.picka.component.common.shimmer.Shimmer

@Preview
@Composable
fun PriviZaDetailSkeletonLoading() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.bg_primary))
            .padding(horizontal = 16.dp, vertical = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // This is read from the current configuration, so the card width is recalculated when the
        // screen width changes, such as on rotation.
        val screenWidthDp = LocalConfiguration.current.screenWidthDp
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // SpaceBetween on the parent row pins this text column to the start edge and the
            // circle to the end edge.
            Column(
                verticalArrangement = Arrangement.spacedBy(13.dp),
                horizontalAlignment = Alignment.Start
            ) {
                ShortTextPlaceholder()
                LongTextPlaceholder()
            }
            CirclePlaceholder()
        }
        Spacer(modifier = Modifier.height(28.dp))
        Divider(
            color = colorResource(R.color.grey100)
        )
        Spacer(modifier = Modifier.height(28.dp))
        DescriptionPlaceholder()
        Spacer(modifier = Modifier.height(28.dp))
        Divider(
            color = colorResource(R.color.grey100)
        )
        Spacer(modifier = Modifier.height(28.dp))
        DescriptionPlaceholder()
        Spacer(modifier = Modifier.height(28.dp))
        Divider(
            color = colorResource(R.color.grey100)
        )
        Spacer(modifier = Modifier.height(28.dp))
        ShortTextPlaceholder()
        Spacer(modifier = Modifier.height(8.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Blocks take a fraction of the screen width so the row overflows like a carousel
            val blockModifier = Modifier
                .width((screenWidthDp / 2.5F - 16).dp)
                .height(180.dp)
            // On a 400dp-wide screen each card is 400 / 2.5 - 16 = 144dp wide. Three cards plus
            // two 8dp gaps need 448dp, but only 368dp is left after the 16dp side padding.
            BlockPlaceholder(blockModifier)
            BlockPlaceholder(blockModifier)
            BlockPlaceholder(blockModifier)
        }
    }
}

@Composable
fun BlockPlaceholder(modifier: Modifier) {

    // The caller's width and height come before size(100.dp), so they take precedence. The 100dp
    // square only applies when the passed modifier sets no size.
    Shimmer { translateAnimation ->
        Box(
            modifier = modifier
                .size(100.dp)
                .background(
                    color = translateAnimation.value,
                    shape = RoundedCornerShape(8.dp)
                )
        )
    }
}

@Composable
private fun CirclePlaceholder() {
    Shimmer { }
}

@Composable
private fun DescriptionPlaceholder() {
    Column(
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start
    ) {
        ShortTextPlaceholder()
        // With spacedBy(4.dp), this zero-height spacer still adds one more gap. The short heading
        // therefore sits 8dp above the first full-width line, while the other lines stay 4dp
        // apart.
        Spacer(modifier = Modifier.height(0.dp))
        MaxTextPlaceholder()
        MaxTextPlaceholder()
        MaxTextPlaceholder()
        MaxTextPlaceholder()
    }
}

@Composable
private fun LongTextPlaceholder() {
    TextPlaceholder(Modifier.width(200.dp))
}

/**
 * This bar fills whatever width its parent column allows, which here is the screen minus 32dp of
 * horizontal padding.
 */
@Composable
private fun MaxTextPlaceholder() {
    TextPlaceholder(Modifier.fillMaxWidth())
}

@Composable
private fun ShortTextPlaceholder() {
    TextPlaceholder(Modifier.width(100.dp))
}

@Composable
private fun TextPlaceholder(modifier: Modifier) {
    // A 16dp corner radius on a 16dp-tall bar is clamped to half the height, which gives fully
    // rounded pill ends.
    Shimmer { translateAnimation ->
        Box(
            modifier = modifier
                .height(16.dp)
                .background(
                    color = translateAnimation.value,
                    shape = RoundedCornerShape(16.dp)
                )
        )
    }
}
