package com.jalnelia.picka.component.preview.parameter.more

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import app.highlight.AiFeatureType
import app.highlight.MoreHighlightFeature
import kotlin.sequences.Sequence

/**
 * Three TAROT previews in Korean, English and Japanese check text in different scripts and
 * lengths. Only the English entry sets isNew; the other two use the constructor default.
 */
internal class MoreHighlightFeatureParameterProvider : PreviewParameterProvider<MoreHighlightFeature> {
    override val values: Sequence<MoreHighlightFeature> = sequenceOf(
        MoreHighlightFeature(
            title = "타로",
            description = "매일 열리는 타로 마켓",
            type = AiFeatureType.TAROT
        ),
        MoreHighlightFeature(
            title = "Tarot Market",
            description = "Daily Tarot Reading with 6 masters",
            type = AiFeatureType.TAROT,
            isNew = true
        ),
        MoreHighlightFeature(
            title = "占いマーケット",
            description = "毎日開かれるタロットマーケット",
            type = AiFeatureType.TAROT,
        )
    )

}
