/*
 * Supplies sample TarotCardSelection values to Compose previews through PreviewParameterProvider,
 * which renders one preview per element of values, so nine previews result.
 */
package com.jalnelia.picka.component.preview.parameter.tarot

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import tarot4.TarotCardSelection

class TarotCardSelectionViewParameterProvider : PreviewParameterProvider<TarotCardSelection> {
    /**
     * Every entry keeps the first argument at 56f, and the second runs 1, 2, 3. The list never
     * holds more items than that second argument: for 3 it goes from one item up to three. Its
     * values range from 0 to 70, so each count is tried with small, mixed and large numbers.
     */
    override val values: Sequence<TarotCardSelection> = sequenceOf(
            TarotCardSelection(56f, 1, listOf()),
            TarotCardSelection(56f, 1, listOf(10)),
            TarotCardSelection(56f, 1, listOf(70)),
            TarotCardSelection(56f, 2, listOf(0)),
            TarotCardSelection(56f, 2, listOf(0, 5)),
            TarotCardSelection(56f, 2, listOf(10, 70)),
            TarotCardSelection(56f, 3, listOf(0)),
            TarotCardSelection(56f, 3, listOf(0, 5, 10)),
            TarotCardSelection(56f, 3, listOf(10, 40, 70))
        )
}
