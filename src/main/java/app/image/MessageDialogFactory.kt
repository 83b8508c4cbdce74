package app.image

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import androidx.core.content.ContextCompat

/**
 * Builds the styled texts of dialogs, banners and notices: words of a sentence coloured, made
 * bold, struck through (an original price next to its discount), underlined or made a link.
 * Every occurrence of a word is styled; a word the sentence lacks is skipped. With singleLine the
 * sentence's line breaks become spaces.
 */
object MessageDialogFactory {

    /**
     * emphasizeTargets are made bold and strikeTargets struck through.
     */
    fun buildMessage(
        context: Context,
        text: String,
        emphasizeTargets: List<String>,
        strikeTargets: List<String>,
        singleLine: Boolean,
    ): Spanned {
        val builder = SpannableStringBuilder(lineOf(text, singleLine))
        emphasizeTargets.forEach { target -> styleAll(builder, target) { StyleSpan(Typeface.BOLD) } }
        strikeTargets.forEach { target -> styleAll(builder, target) { StrikethroughSpan() } }
        return builder
    }

    fun createMessage(
        context: Context,
        text: String,
        emphasizeTargets: List<String>,
        strikeTargets: List<String>,
        singleLine: Boolean,
    ): Spanned = buildMessage(context, text, emphasizeTargets, strikeTargets, singleLine)

    /**
     * The word is drawn bold in the given colour.
     */
    fun emphasizeText(context: Context, text: String, word: String, colorResId: Int): Spanned {
        val builder = SpannableStringBuilder(text)
        val color = ContextCompat.getColor(context, colorResId)
        styleAll(builder, word) { ForegroundColorSpan(color) }
        styleAll(builder, word) { StyleSpan(Typeface.BOLD) }
        return builder
    }

    fun buildEmphasizedText(context: Context, text: String, word: String, colorResId: Int): Spanned =
        emphasizeText(context, text, word, colorResId)

    /**
     * The words are drawn in the given colour.
     */
    fun highlightWords(
        context: Context,
        text: String,
        words: List<String>,
        colorResId: Int,
        singleLine: Boolean,
    ): Spanned {
        val builder = SpannableStringBuilder(lineOf(text, singleLine))
        val color = ContextCompat.getColor(context, colorResId)
        words.forEach { word -> styleAll(builder, word) { ForegroundColorSpan(color) } }
        return builder
    }

    fun buildHighlightedText(
        context: Context,
        text: String,
        words: List<String>,
        colorResId: Int,
        singleLine: Boolean,
    ): Spanned = highlightWords(context, text, words, colorResId, singleLine)

    fun createSpannedText(
        context: Context,
        sourceText: String,
        targetText: String,
        colorResId: Int,
        singleLine: Boolean,
    ): Spanned = highlightWords(context, sourceText, listOf(targetText), colorResId, singleLine)

    /**
     * Each pair is a word and the colour it is drawn in; emphasizeTargets are made bold and
     * underlineTargets underlined.
     */
    fun buildMultiEmphasizedText(
        context: Context,
        text: String,
        highlightWordColorRes: List<Pair<String, Int>>,
        emphasizeTargets: List<String>,
        underlineTargets: List<String>,
    ): Spanned {
        val builder = SpannableStringBuilder(text)
        highlightWordColorRes.forEach { (word, colorResId) ->
            val color = ContextCompat.getColor(context, colorResId)
            styleAll(builder, word) { ForegroundColorSpan(color) }
        }
        emphasizeTargets.forEach { target -> styleAll(builder, target) { StyleSpan(Typeface.BOLD) } }
        underlineTargets.forEach { target -> styleAll(builder, target) { UnderlineSpan() } }
        return builder
    }

    /**
     * displayText, found in text, becomes the link; the span draws and handles it.
     */
    fun buildLinkedText(
        context: Context,
        text: String,
        displayText: String,
        linkClickableSpan: ClickableSpan,
    ): Spanned {
        val builder = SpannableStringBuilder(text)
        val start = text.indexOf(displayText)
        if (start >= 0 && displayText.isNotEmpty()) {
            builder.setSpan(linkClickableSpan, start, start + displayText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return builder
    }

    private fun lineOf(text: String, singleLine: Boolean): String =
        if (singleLine) text.replace('\n', ' ') else text

    private fun styleAll(builder: SpannableStringBuilder, target: String, span: () -> Any) {
        if (target.isEmpty()) return
        val text = builder.toString()
        var start = text.indexOf(target)
        while (start >= 0) {
            builder.setSpan(span(), start, start + target.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            start = text.indexOf(target, start + target.length)
        }
    }
}
