/*
 * Supplies avatar images as URL strings rather than resource IDs, one preview per string.
 */
package com.jalnelia.picka.component.preview.parameter.story

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import kotlin.sequences.Sequence

internal class AvatarParameterProvider : PreviewParameterProvider<String> {
    /**
     * Four entries, so an avatar preview renders four times.
     */
    override val values: Sequence<String> = sequenceOf(
        "https://images.example/images/706/706_orange-600x600.png",
        "https://images.example/images/706/706_bread-600x600.png",
        "https://images.example/images/706/706_thanks-2400x2400.png",
        "https://images.example/images/706/706_fever-600x600.png"
    )
}
