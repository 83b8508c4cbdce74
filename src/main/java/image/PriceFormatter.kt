package image

import java.text.DecimalFormat

/**
 * Formats shop prices with grouping separators, e.g. 12000 becomes "12,000" (the currency unit is
 * appended by the caller).
 */
object PriceFormatter {
    fun formatPrice(price: Int): String = DecimalFormat("#,###,###").format(price)
}
