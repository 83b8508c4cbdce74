package util

import android.content.Context
import java.text.NumberFormat

/**
 * Writes a view or like count with the digit grouping of the app's current locale, as the shorts
 * screens show counts elsewhere.
 */
object CountFormatter {
    fun format(context: Context, count: Int): String =
        NumberFormat.getInstance(context.resources.configuration.locales[0]).format(count)
}
