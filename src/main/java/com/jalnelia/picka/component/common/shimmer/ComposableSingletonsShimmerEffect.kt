/*
 * Holds composable lambdas that draw loading placeholders in lazy lists. Each item lambda wraps a
 * content lambda in Shimmer, which hands that content a State<Color>.
 */
package com.jalnelia.picka.component.common.shimmer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.jalnelia.picka.component.R

// Shared composable lambdas used by the shimmer loading placeholders.
@Suppress("SpellCheckingInspection")
internal object ComposableSingletonsShimmerEffect {
    /**
     * Ignores the item index, so every row built from a count renders the same shimmering box.
     */
    val shimmerItemLambda: @Composable LazyItemScope.(Int) -> Unit = { _ ->
        Shimmer { translateAnimation ->
            shimmerBoxLambda(translateAnimation)
        }
    }

    /**
     * Clipping comes first so both backgrounds get rounded corners; the animated color is painted
     * over the grey base and read here, so each state change redraws the box.
     */
    val shimmerBoxLambda: @Composable (State<Color>) -> Unit = { translateAnimation ->
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(4.dp))
                .background(colorResource(R.color.grey100))
                .size(24.dp)
                .background(translateAnimation.value)
        )
    }

    /**
     * Same index-ignoring pattern as the box item, but each row shows the chat-room placeholder.
     */
    val itemsLambda: @Composable LazyItemScope.(Int) -> Unit = { _ ->
        Shimmer { translateAnimation ->
            chatRoomLoadingLambda(translateAnimation)
        }
    }

    /**
     * Passes the state itself rather than its value, leaving the read to ChatRoomLoadingShimmer.
     */
    val chatRoomLoadingLambda: @Composable (State<Color>) -> Unit = { translateAnimation ->
        ChatRoomLoadingShimmer(translateAnimation)
    }
}
