package image

import java.text.DecimalFormat
import kotlin.math.roundToInt

/**
 * Formats vote results: a count with grouping separators (12000 gives "12,000") and an item's share of
 * all votes as a whole percentage (1 of 3 gives "33%"; no votes at all give "0%").
 */
object VoteFormatter {
    fun formatCount(count: Int): String = DecimalFormat("#,###").format(count)

    fun formatPercent(count: Int, total: Int): String {
        val percent = if (total <= 0) 0 else (count * 100.0 / total).roundToInt()
        return "$percent%"
    }
}
