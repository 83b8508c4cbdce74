/*
 * Base for the tutorial chat rows: each subclass binds one message, and all share a formatter that
 * strips asterisks and bolds the text that was wrapped in double asterisks.
 */
package shorts.tutorial

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jalnelia.picka.model.shorts.ShortsTutorialMessage

sealed class MessageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(message: ShortsTutorialMessage)

    /**
     * **dsdsds**의 경우 볼드 처리
     */
    protected fun formatMessage(message: String): SpannableStringBuilder {
        val pattern = Regex("\\*\\*(.*?)\\*\\*")
        val boldTexts = pattern.findAll(message).toList()
        // Every asterisk is removed, paired or not, so offsets from the original string must be
        // shifted to fit this shorter text.
        val formattedMsg = message.replace("*", "")
        val spannableString = SpannableStringBuilder(formattedMsg)
        boldTexts.forEach { match ->
            val startIndex = match.range.first - message.substring(0, match.range.first).count { it == '*' }
            val endIndex = startIndex + match.groupValues[1].replace("*", "").length
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
        return spannableString
    }

    companion object {
        const val SPACING = 8
    }
}
