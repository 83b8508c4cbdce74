/*
 * Supplies banner images as URL strings rather than drawable resource IDs, one preview per string.
 */
package com.jalnelia.picka.component.preview.parameter.story

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import kotlin.sequences.Sequence

internal class BannerParameterProvider : PreviewParameterProvider<String> {
    /**
     * The entries mix .png and .jpg file extensions, so banner previews cover both formats.
     */
    override val values: Sequence<String> = sequenceOf(
        "https://banners.example/votes/584_banner_image_during_voting.png",
        "https://banners.example/votes/ys2_banner_1690250460.png",
        "https://banners.example/votes/ys2_banner_ed_1690250460.jpg",
        "https://banners.example/votes/banner_offer_wall_2_1672731515.png"
    )
}
