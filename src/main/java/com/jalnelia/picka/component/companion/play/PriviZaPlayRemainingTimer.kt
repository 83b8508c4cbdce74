/*
 * Draws a panel with a remaining-time message and an extend-ticket button that slides vertically
 * between two anchors. PriviZaPlayRemainingTimer wraps a Row in a swipeable Box and shifts the Row
 * by the swipe state's offset. RemainTimeText picks its message from the ticket state, and
 * ExtendTicketButton passes clicks to the caller. On first composition, an effect animates the
 * swipe state to the anchor that matches the ticket state.
 */
package com.jalnelia.picka.component.companion.play

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.SwipeableState
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.Text
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

import com.jalnelia.picka.component.R
import com.jalnelia.picka.component.extension.compose.clickableWithoutRipple
import com.jalnelia.picka.component.extension.compose.coloredShadow
import com.jalnelia.picka.component.preview.parameter.compose.play.PriviZaPlayRemainTimeStateParameterProvider
import com.jalnelia.picka.component.theme.PickaTextStyle

import kotlinx.coroutines.launch

import kotlin.math.roundToInt
import androidx.compose.material.ExperimentalMaterialApi

@OptIn(ExperimentalMaterialApi::class)
@Preview
@Composable
fun PriviZaPlayRemainingTimer(
    @PreviewParameter(PriviZaPlayRemainTimeStateParameterProvider::class) remainTimeState: PriviZaPlayRemainTimeState,
    swipeableState: SwipeableState<Int> = rememberSwipeableState(0),
    onClick: () -> Unit = {}
) {
    // Converts 86dp to pixels at the current density. At density 2.0 this gives 172f, so anchor 1
    // sits 172 px from anchor 0.
    val swipePx = with(LocalDensity.current) { 86.dp.toPx() }
    // Maps pixel offsets to anchor states: 0f is state 0 and swipePx is state 1. The swipe state
    // always settles on one of these two.
    val anchors = mapOf(0f to 0, swipePx to 1)

    // Dragging works only for TicketNearExpiry; in every other state the position changes only
    // through animateTo below. With FractionalThreshold(0.3f), releasing past 30% of the 86dp gap
    // (about 25.8dp) settles on the far anchor.
    Box(
        modifier = Modifier.swipeable(
            state = swipeableState,
            anchors = anchors,
            orientation = Orientation.Vertical,
            enabled = remainTimeState is PriviZaPlayRemainTimeState.TicketNearExpiry,
            reverseDirection = true,
            thresholds = { _, _ -> FractionalThreshold(0.3f) }
        ),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier
                .offset { IntOffset(0, -swipeableState.offset.value.roundToInt()) }
                .padding(top = 12.dp, start = 12.dp, end = 12.dp, bottom = 12.dp + 10.dp)
                .height(52.dp)
                .coloredShadow(Color.Black.copy(alpha = 0.15f), blurRadius = 16.dp)
                .background(
                    color = colorResource(R.color.bg_secondary_elevated),
                    shape = RoundedCornerShape(12.dp)
                )
                .padding(vertical = 12.dp, horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weight gives the text all width the button doesn't use, so the button stays at
            // the end.
            RemainTimeText(
                modifier = Modifier.weight(1f),
                state = remainTimeState
            )
            ExtendTicketButton(onClick)
        }

        // Side effect
        val scope = rememberCoroutineScope()
        // The Unit key makes this run once per entry into composition. A later remainTimeState
        // change doesn't restart it, so the anchor reflects the state seen at first composition.
        LaunchedEffect(Unit) {
            scope.launch {
                // Exhaustive over the four states: near-expiry and expired go to anchor 0, the
                // other two go to anchor 1.
                val anchor: Int = when (remainTimeState) {
                    is PriviZaPlayRemainTimeState.TicketNearExpiry -> 0
                    is PriviZaPlayRemainTimeState.OnCheckTicketAvailable,
                    is PriviZaPlayRemainTimeState.TicketAvailable -> 1

                    is PriviZaPlayRemainTimeState.TicketExpired -> 0
                }
                // Suspends until the animation to the chosen anchor finishes.
                swipeableState.animateTo(anchor)
            }
        }
    }
}

@Composable
private fun ExtendTicketButton(onClick: () -> Unit) {
    Text(
        modifier = Modifier.clickableWithoutRipple(debounceTime = 500L, onClick = { onClick() }),
        text = stringResource(id = R.string.ai_companion_play_left_time_pannel_ticket_required_purchase_button),
        color = colorResource(R.color.tarot_purple),
        style = PickaTextStyle.Body1.medium
    )
}

@Composable
private fun RemainTimeText(
    modifier: Modifier = Modifier,
    state: PriviZaPlayRemainTimeState,
) {
    // Only TicketNearExpiry formats its remainingTime into the message; every other state shows
    // the fixed ticket-required title.
    val formatText =
        if (state is PriviZaPlayRemainTimeState.TicketNearExpiry) stringResource(
            R.string.ai_companion_play_left_time_pannel_ticket_expiration_time_near_title_format,
            state.remainingTime
        )
        else stringResource(R.string.ai_companion_play_left_time_pannel_ticket_required_title)

    Text(
        modifier = modifier,
        text = formatText,
        color = colorResource(R.color.text_primary),
        style = PickaTextStyle.Body1.regular
    )
}
