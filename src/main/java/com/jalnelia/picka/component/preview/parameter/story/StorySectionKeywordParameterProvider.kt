/*
 * Supplies six Korean keyword labels of varying length as strings, one story section preview per
 * label.
 */
package com.jalnelia.picka.component.preview.parameter.story

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import kotlin.sequences.Sequence

internal class StorySectionKeywordParameterProvider : PreviewParameterProvider<String> {
    override val values: Sequence<String> = sequenceOf(
        "장르/배경", "소재/관계", "분위기", "남주성격", "여주성격", "기타"
    )
}
