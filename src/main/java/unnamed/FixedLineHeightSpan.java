/*
 * Forces the lines it covers to a fixed height by rescaling the font metrics' ascent and descent,
 * keeping their proportion, inside the layout's line height callback.
 */
package unnamed;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;

public final class FixedLineHeightSpan implements LineHeightSpan {
    public final float lineHeight;

    public FixedLineHeightSpan(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    @Override
    public final void chooseHeight(CharSequence text, int start, int end,
                             int spanStartVertical, int lineHeight, Paint.FontMetricsInt metrics) {
        int h = metrics.descent - metrics.ascent;
        // Skips metrics with no positive height, which would otherwise give a zero or negative
        // divisor.
        if (h <= 0) return;
        int targetLineHeight = (int) ((float) Math.ceil(this.lineHeight));
        float ratio = targetLineHeight * 1f / h;
        // Example: ascent -20, descent 5 and lineHeight 29.5 give target 30, ratio 1.2, descent 6
        // and ascent -24.
        int newDescent = (int) Math.ceil((double) metrics.descent * ratio);
        metrics.descent = newDescent;
        metrics.ascent = newDescent - targetLineHeight;
    }
}
