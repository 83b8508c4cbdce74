/*
 * Shows a looping Lottie loading spinner tinted with one color and driven by an isLoading flag.
 * ContentLoadingIndicator keeps a ContentLoadingIndicatorState across recompositions, built with
 * the configured show and hide durations. Whenever isLoading changes, it asks that state to show
 * or hide inside the effect's coroutine. The state's isVisible result then decides whether
 * ContentLoadingSpinner draws at full size or collapses to zero.
 */
package com.jalnelia.picka.component.common.progress

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import com.jalnelia.picka.component.R

@Composable
@Preview(heightDp = 100, widthDp = 100, showBackground = true, backgroundColor = 0xFFFFFFFF)
fun ContentLoadingIndicator(
    modifier: Modifier = Modifier,
    isLoading: Boolean = true,
    showDuration: Long = 500L,
    hideDuration: Long = 500L,
    color: Color = colorResource(R.color.coral200)
) {
    // remember has no keys, so the state is built once and later changes to showDuration or
    // hideDuration are not picked up.
    val linearProgressBarState = remember {
        ContentLoadingIndicatorState(
            showDuration,
            hideDuration
        )
    }

    // The effect is keyed on isLoading, so it restarts each time the flag flips, and the previous
    // coroutine is cancelled.
    LaunchedEffect(isLoading) {
        if (isLoading) {
            linearProgressBarState.show(this)
        } else {
            linearProgressBarState.hide(this)
        }
    }
    ContentLoadingSpinner(
        modifier = modifier,
        isVisible = linearProgressBarState.isVisible(),
        color = color
    )
}

@Composable
private fun ContentLoadingSpinner(
    modifier: Modifier = Modifier,
    isVisible: Boolean,
    size: Dp = 52.dp,
    color: Color = colorResource(R.color.coral200)
) {
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.lottie_loading_progress_bar))
    // 애니메이션 전체에 지정한 색상을 입힘
    val dynamicProperties = rememberLottieDynamicProperties(
        rememberLottieDynamicProperty(
            property = LottieProperty.COLOR_FILTER,
            value = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                color.hashCode(),
                BlendModeCompat.SRC_ATOP,
            ),
            keyPath = arrayOf("**")
        ),
    )
    // When hidden, the animation stays composed but is sized 0dp before the caller's modifier is
    // applied. When visible, the size is applied after the caller's modifier.
    LottieAnimation(
        composition = composition,
        iterations = LottieConstants.IterateForever,
        modifier = if (isVisible) modifier.size(size) else Modifier.size(0.dp).then(modifier),
        dynamicProperties = dynamicProperties,
    )
}
