/*
 * Supplies five fixed thumbnail URL strings to Compose previews, which render an annotated String
 * parameter once per URL in listed order.
 */
package com.jalnelia.picka.component.preview.parameter.story

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class ThumbnailParameterProvider : PreviewParameterProvider<String> {
    /**
     * Only the strings are supplied here, and loading and cropping are left to the previewed
     * composable.
     */
    override val values = sequenceOf(
        "https://assets.example/images/811/811_image-656x800-91943590.png",
        "https://assets.example/images/259/259_thumbnail_small-328x400.png",
        "https://assets.example/images/206/q1_thumbnail-328x400.png",
        "https://assets.example/images/216/216_SNOW_2-656x800.png",
        "https://assets.example/images/625/625_ticket-656x800.png",
    )
}
