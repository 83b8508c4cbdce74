/*
 * Draws grey placeholder shapes that pulse in colour while content loads, for a chat room list and
 * for a row of toolbar buttons. Shimmer owns the animation: it builds an infinite colour
 * transition and hands the animated State<Color> to a content lambda. The row and button
 * placeholders paint their shapes with that state's value, so each item redraws as the colour
 * changes. Both public loaders wrap each item in its own Shimmer call.
 */
package com.jalnelia.picka.component.common.shimmer

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.ui.unit.dp

import com.jalnelia.picka.component.R

/**
 * Number of placeholder rows the chat room list loader shows; the list is fixed and never grows.
 */
private const val CHAT_ROOM_LIST_SHIMMER_COUNT = 8
/**
 * Number of circular placeholders the toolbar loader shows.
 */
private const val TOOL_BAR_SHIMMER_COUNT = 3

@Composable
@Preview
fun ChatRoomListLoadingShimmer(
    durationMillis: Int = 1000
) {
    LazyColumn(
        modifier = Modifier
            .background(colorResource(R.color.bg_primary))
    ) {
        items(CHAT_ROOM_LIST_SHIMMER_COUNT) {
            Shimmer(durationMillis = durationMillis) { state ->
                ChatRoomLoadingShimmer(state)
            }
        }
    }
}

/**
 * Mimics one chat room row as an avatar circle beside two text bars. All three shapes read the
 * same state, so they pulse together.
 */
@Composable
internal fun ChatRoomLoadingShimmer(
    state: State<Color>
) {
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 20.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Clip comes first so that both backgrounds after it are cut to the circle: the grey100
        // base is painted, then the animated colour is drawn over it.
        Box(
            modifier = Modifier
                .clip(CircleShape)
                .background(colorResource(R.color.grey100))
                .size(48.dp)
                .background(state.value)
        )
        Column(
            modifier = Modifier
                .padding(start = 16.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(10.dp))
                    .background(colorResource(R.color.grey100))
                    .size(width = 100.dp, height = 16.dp)
                    .background(state.value)
            )
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(10.dp))
                    .background(colorResource(R.color.grey100))
                    .size(width = 200.dp, height = 16.dp)
                    .background(state.value)
            )
        }
    }
}

/**
 * The colour runs from grey100 to grey200 in durationMillis, then back again because of
 * RepeatMode.Reverse, forever. For example, 1000 gives a 1000 ms fade each way and a full cycle of
 * 2000 ms.
 */
@Composable
fun Shimmer(
    durationMillis: Int = 1000,
    label: String = "",
    content: @Composable (State<Color>) -> Unit
) {
    // Each Shimmer call remembers its own transition, so separate list items animate independently
    // rather than sharing one clock.
    val transition: InfiniteTransition = rememberInfiniteTransition(label)
    // The state is created here and passed straight to content, which must read state.value while
    // drawing to follow the animation.
    content(transition.animateColor(
        initialValue = colorResource(R.color.grey100),
        targetValue = colorResource(R.color.grey200),
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = label
    ))
}

/**
 * Three 24 dp circles spaced 16 dp apart, each with its own Shimmer.
 */
@Composable
@Preview
fun ToolBarButtonLoadingShimmer(durationMillis: Int = 1000) {
    LazyRow(
        modifier = Modifier
            .padding(end = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        items(TOOL_BAR_SHIMMER_COUNT) {
            Shimmer(durationMillis = durationMillis) { state ->
                Box(
                    modifier = Modifier
                        .clip(CircleShape)
                        .background(colorResource(R.color.grey100))
                        .size(24.dp)
                        .background(state.value)
                )
            }
        }
    }
}
