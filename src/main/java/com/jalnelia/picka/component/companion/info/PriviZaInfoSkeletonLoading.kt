/*
 * Draws a static skeleton of an info screen while its content loads: a row of three circles, a
 * short heading bar, two avatar rows, a heading with a longer line, three tall blocks side by
 * side, then another heading and six avatar rows. Every shape is filled with the it.value handed
 * to a Shimmer content lambda, and each private helper wraps its own shape in its own Shimmer
 * call. The helpers build on one another: avatar rows reuse the circle and text placeholders, and
 * both text widths go through one bar builder.
 */
package com.jalnelia.picka.component.companion.info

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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.jalnelia.picka.component.R
import com.jalnelia.picka.component.common.shimmer.Shimmer

/**
 * Preview lets the IDE render this skeleton directly; it takes no parameters, so callers place it
 * as it stands.
 */
@Preview
@Composable
fun PriviZaInfoSkeletonLoading() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.bg_primary))
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // screenWidthDp is the device width in dp as an Int; it is read once here and used only to
        // size the three blocks below.
        val screenWidth = LocalConfiguration.current.screenWidthDp

        // One Shimmer wraps the whole top row, so all three circles share the same it.value fill.
        Shimmer {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // RoundedCornerShape(50) is a percentage: 50% of 32dp gives 16dp corners, which
                // turns the square into a circle.
                Box(
                    modifier = Modifier
                        .size(32.dp)
                        .clip(RoundedCornerShape(50))
                        .background(it.value)
                )
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box(
                        modifier = Modifier
                            .size(32.dp)
                            .clip(RoundedCornerShape(50))
                            .background(it.value)
                    )
                    Box(
                        modifier = Modifier
                            .size(32.dp)
                            .clip(RoundedCornerShape(50))
                            .background(it.value)
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(24.dp))
        ShortTextPlaceholder()
        Spacer(modifier = Modifier.height(16.dp))
        // items(2) emits two avatar-with-text rows; the list further down emits six of the same
        // row.
        LazyColumn(verticalArrangement = Arrangement.spacedBy(10.dp)) {
            items(2) { AvatarWithInfoPlaceHolder() }
        }
        Spacer(modifier = Modifier.height(24.dp))
        ShortTextPlaceholder()
        Spacer(modifier = Modifier.height(4.dp))
        LongTextPlaceholder()
        Spacer(modifier = Modifier.height(24.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Worked width: on a 400dp-wide screen, 400 / 2.5 - 16 gives 144dp per block, and this
            // one modifier is reused for all three blocks.
            val modifier = Modifier
                .width((screenWidth / 2.5f - 16).dp)
                .height(180.dp)
            BlockPlaceholder(modifier)
            BlockPlaceholder(modifier)
            BlockPlaceholder(modifier)
        }
        Spacer(modifier = Modifier.height(24.dp))
        ShortTextPlaceholder()
        Spacer(modifier = Modifier.height(16.dp))
        LazyColumn(verticalArrangement = Arrangement.spacedBy(10.dp)) {
            items(6) { AvatarWithInfoPlaceHolder() }
        }
    }
}

@Composable
private fun AvatarWithInfoPlaceHolder() {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        CirclePlaceholder()
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            ShortTextPlaceholder()
            Spacer(modifier = Modifier.height(4.dp))
            LongTextPlaceholder()
        }
    }
}

/**
 * Draws a block with 8dp corners. The caller's modifier comes before size(100.dp), and in Compose
 * the earlier size constraint wins, so a width or height the caller passes overrides the 100dp on
 * that axis.
 */
@Composable
fun BlockPlaceholder(modifier: Modifier) {
    Shimmer {
        Box(
            modifier = modifier
                .size(100.dp)
                .background(color = it.value, shape = RoundedCornerShape(8.dp))
        )
    }
}

@Composable
private fun CirclePlaceholder() {
    Shimmer {
        // 68dp with 50% corners gives a 34dp radius, which makes a full circle for the avatar.
        Box(
            modifier = Modifier
                .size(68.dp)
                .background(color = it.value, shape = RoundedCornerShape(50))
        )
    }
}

/**
 * Bar 100dp wide, used for headings and the first line of each avatar row.
 */
@Composable
private fun ShortTextPlaceholder() {
    TextPlaceholder(modifier = Modifier.width(100.dp))
}

/**
 * Bar 200dp wide, twice the short one, for the second line under a heading or avatar.
 */
@Composable
private fun LongTextPlaceholder() {
    TextPlaceholder(modifier = Modifier.width(200.dp))
}

/**
 * Builds a 16dp-tall bar at the caller's width; the 16dp corner radius is more than half the
 * height, so the corners are clamped and both ends come out fully round.
 */
@Composable
private fun TextPlaceholder(modifier: Modifier) {
    Shimmer {
        Box(
            modifier = modifier
                .height(16.dp)
                .background(color = it.value, shape = RoundedCornerShape(16.dp))
        )
    }
}
