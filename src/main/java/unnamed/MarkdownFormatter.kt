package unnamed

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.annotation.ColorInt

/**
 * Turns text marked with "**" into styled text.
 */
object MarkdownFormatter {

    /**
     * The text without its "**" marks; each part from a mark to the next mark, or to the end of its
     * line when no mark closes it, is bold and in [color].
     */
    @JvmStatic
    fun format(text: String, @ColorInt color: Int): CharSequence {
        val builder = SpannableStringBuilder()
        var index = 0
        while (true) {
            // For example, "a **b** c" becomes "a b c" with "b" bold and coloured.
            val start = text.indexOf("**", index)
            if (start < 0) break
            builder.append(text, index, start)
            val lineEnd = text.indexOf('\n', start).let { if (it < 0) text.length else it }
            val close = text.indexOf("**", start + 2)
            // A closing mark after the line end is ignored, so a bold part never crosses a
            // newline.
            val end = if (close in 0 until lineEnd) close else lineEnd
            val spanStart = builder.length
            builder.append(text, start + 2, end)
            builder.setSpan(StyleSpan(Typeface.BOLD), spanStart, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.setSpan(ForegroundColorSpan(color), spanStart, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Past a closing mark, its two characters are skipped. At a line end, the newline
            // stays and is copied as plain text.
            index = if (end == close) close + 2 else end
        }
        builder.append(text, index, text.length)
        return builder
    }
}
