package unnamed

import android.text.Spanned
import androidx.core.text.HtmlCompat

/** Small HTML texts for TextViews. */
object HtmlUtils {
    /** [htmlTemplate] as the text of a link to [htmlValue]. */
    fun format(htmlTemplate: String, htmlValue: String): String =
        String.format("<a href=\"%s\">%s</a>", htmlValue, htmlTemplate)

    /**
     * Legacy mode separates block elements with blank lines, as before Android 7.
     */
    fun fromHtml(html: String): Spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
}
