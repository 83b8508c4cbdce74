package com.jalnelia.picka.component.preview.parameter.more

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import app.highlight.AiFeatureType
import app.highlight.MoreHighlightFeature
import kotlin.sequences.Sequence

/**
 * Three TAROT previews in Korean, English and Japanese check text in different scripts and
 * lengths. Only the English entry sets isPremium; the other two use the constructor default.
 */
internal class MoreHighlightFeatureParameterProvider : PreviewParameterProvider<MoreHighlightFeature> {
    override val values: Sequence<MoreHighlightFeature> = sequenceOf(
        MoreHighlightFeature(
            nameKR = "타로",
            description = "매일 열리는 타로 마켓",
            aiFeatureType = AiFeatureType.TAROT
        ),
        MoreHighlightFeature(
            nameKR = "Tarot Market",
            description = "Daily Tarot Reading with 6 masters",
            aiFeatureType = AiFeatureType.TAROT,
            isPremium = true
        ),
        MoreHighlightFeature(
            nameKR = "占いマーケット",
            description = "毎日開かれるタロットマーケット",
            aiFeatureType = AiFeatureType.TAROT,
        )
    )

}
