/*
 * A ReplacementSpan that draws one glyph as two chars from its Rasterizer's source, using the
 * source's typeface. getSize must run before draw. It derives scale from the paint's font height
 * and a 16-bit field in the rasterizer's metadata table, and derives glyphWidth from a second
 * field times that scale. draw uses glyphWidth to size the background rectangle, and glyphWidth
 * stays -1 until getSize has run. getSize copies the font metrics back to the caller so the line
 * keeps the font's height.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.MetricAffectingSpan;
import android.text.style.ReplacementSpan;

import java.nio.ByteBuffer;

public final class GlyphSpan extends ReplacementSpan {

    /**
     * A reusable buffer that getSize fills from the paint on each call.
     */
    public final Paint.FontMetricsInt fontMetrics = new Paint.FontMetricsInt();
    /**
     * A lazily created paint, kept and reused across draw calls when other character styles need
     * to be applied.
     */
    public TextPaint textPaint;
    public short glyphWidth = -1;
    public float scale = 1.0f;
    public final Rasterizer rasterizer;

    public GlyphSpan(Rasterizer rasterizer) {
        NullChecks.requireNonNull(rasterizer, "rasterizer cannot be null");
        this.rasterizer = rasterizer;
    }

    @Override
    public final void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        TextPaint textPaint = null;
        CharacterStyle[] spans = null;
        if (text instanceof Spanned) {
            spans = ((Spanned) text).getSpans(start, end, CharacterStyle.class);
        }
        // other character styles on this range are applied to a copy of the paint
        if (spans != null && spans.length != 0 && (spans.length != 1 || spans[0] != this)) {
            textPaint = this.textPaint;
            if (textPaint == null) {
                textPaint = new TextPaint();
                this.textPaint = textPaint;
            }
            // Copies the caller's paint first, so span changes affect only the copy.
            // Metric-affecting spans are skipped, and only the remaining styles update the draw
            // state.
            textPaint.set(paint);
            for (CharacterStyle characterStyle : spans) {
                if (!(characterStyle instanceof MetricAffectingSpan)) {
                    characterStyle.updateDrawState(textPaint);
                }
            }
        } else if (paint instanceof TextPaint) {
            textPaint = (TextPaint) paint;
        }
        // A nonzero background colour is painted as a filled rectangle glyphWidth wide from top to
        // bottom. The paint's colour and style are then restored so the glyph draws as before.
        if (textPaint != null && textPaint.bgColor != 0) {
            float f = this.glyphWidth + x;
            int color = textPaint.getColor();
            Paint.Style style = textPaint.getStyle();
            textPaint.setColor(textPaint.bgColor);
            textPaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(x, (float) top, f, (float) bottom, textPaint);
            textPaint.setStyle(style);
            textPaint.setColor(color);
        }
        TraceEvent0.get();
        Paint drawPaint = textPaint;
        if (drawPaint == null) {
            drawPaint = paint;
        }
        Rasterizer rasterizer = this.rasterizer;
        GlyphSource source = rasterizer.source;
        Typeface typeface = (Typeface) source.typeface;
        // The typeface is swapped in only for this drawText call and restored afterwards, so a
        // caller-owned paint is left unchanged.
        Typeface previousTypeface = drawPaint.getTypeface();
        drawPaint.setTypeface(typeface);
        // draws the two chars starting at index * 2
        canvas.drawText((char[]) source.chars, rasterizer.index << 1, 2, x, (float) y, drawPaint);
        drawPaint.setTypeface(previousTypeface);
    }

    @Override
    public final int getSize(Paint paint, CharSequence charSequence, int i, int i2, Paint.FontMetricsInt fontMetricsInt) {
        paint.getFontMetricsInt(this.fontMetrics);
        // The font height is the distance between ascent and descent. For example, ascent -80 and
        // descent 20 give 100.
        float fontHeight = ((float) Math.abs(this.fontMetrics.descent - this.fontMetrics.ascent)) * 1.0f;
        GlyphTable table = this.rasterizer.metadata();
        // A field offset of 0 means the field is absent, and the divisor becomes 0. Float division
        // then yields an infinite scale, or NaN if the height is also 0. For example, height 100
        // over a stored 2048 gives 0.048828125.
        int offset = table.fieldOffset(14);
        this.scale = fontHeight / (offset != 0 ? ((ByteBuffer) table.buffer).getShort(offset + table.position) : (short) 0);
        GlyphTable secondTable = this.rasterizer.metadata();
        int secondOffset = secondTable.fieldOffset(14);
        if (secondOffset != 0) {
            ((ByteBuffer) secondTable.buffer).getShort(secondOffset + secondTable.position);
        }
        GlyphTable widthTable = this.rasterizer.metadata();
        int widthOffset = widthTable.fieldOffset(12);
        // The stored width is multiplied by the scale and truncated to a short. For example, 1024
        // times 0.048828125 gives 50.
        this.glyphWidth = (short) ((widthOffset != 0 ? ((ByteBuffer) widthTable.buffer).getShort(widthOffset + widthTable.position) : (short) 0) * this.scale);
        // The caller may pass null when it needs only the width.
        if (fontMetricsInt != null) {
            fontMetricsInt.ascent = this.fontMetrics.ascent;
            fontMetricsInt.descent = this.fontMetrics.descent;
            fontMetricsInt.top = this.fontMetrics.top;
            fontMetricsInt.bottom = this.fontMetrics.bottom;
        }
        return this.glyphWidth;
    }

}
