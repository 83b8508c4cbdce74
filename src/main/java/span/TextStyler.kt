package span

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * Styles parts of a text, e.g. the emphasized word of a shop section header.
 */
object TextStyler {

    /**
     * Colours every occurrence of each of words in text with colorRes, and makes it bold when bold
     * is true. Words that do not occur leave the text as it is.
     */
    fun emphasize(context: Context, text: String, words: List<String>, @ColorRes colorRes: Int, bold: Boolean): Spanned {
        val spannable = SpannableString(text)
        val color = ContextCompat.getColor(context, colorRes)
        words.filter { it.isNotEmpty() }.forEach { word ->
            var start = text.indexOf(word)
            while (start >= 0) {
                val end = start + word.length
                spannable.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                if (bold) {
                    spannable.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                start = text.indexOf(word, end)
            }
        }
        return spannable
    }
}
