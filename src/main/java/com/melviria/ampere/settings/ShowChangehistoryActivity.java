package com.melviria.ampere.settings;

import android.text.TextUtils;

import androidx.core.text.HtmlCompat;

import java.util.Locale;

/**
 * The markup of the change texts and reports: a line that starts with "//**" is a heading.
 */
public final class ShowChangehistoryActivity {
    private ShowChangehistoryActivity() {
    }

    /**
     * The text with each heading line, marker removed, in bold and the colour; other lines stay
     * plain. "//**Battery\nLevel: 64" shows "Battery" as a heading above "Level: 64".
     */
    public static CharSequence toColoredHtml(String text, int color) {
        // Masking drops the alpha byte so the hex always has six digits: 0xFF3366CC gives
        // "#3366CC".
        final String colorHex = String.format(Locale.ROOT, "#%06X", color & 0xFFFFFF);
        final StringBuilder html = new StringBuilder();
        // The limit -1 keeps trailing empty lines, so a text ending in "\n" still gets its last
        // break.
        for (String line : text.split("\n", -1)) {
            if (line.startsWith("//**")) {
                html.append("<b><font color='").append(colorHex).append("'>")
                        .append(TextUtils.htmlEncode(line.substring(4).trim())).append("</font></b>");
            } else {
                // Encoding keeps "<" or "&" in a plain line from being read as markup.
                html.append(TextUtils.htmlEncode(line));
            }
            html.append("<br>");
        }
        return HtmlCompat.fromHtml(html.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY);
    }
}
