/*
 * An immutable paragraph style of nine fields: alignment, direction, line height, indent, platform
 * style, line-height style, line break, hyphens and text motion. The main constructor rejects a
 * negative line height unless it is unspecified. merge hands the other style's fields to
 * ParagraphStyleMerger. equals and hashCode cover the same nine fields.
 */
package unnamed;

public final class ParagraphStyle implements StyleBase {
    public final int textAlign;
    public final int textDirection;
    /**
     * A packed TextUnit long, compared with TextUnit.unitEquals and read with TextUnit.getValue.
     */
    public final long lineHeight;
    public final TextIndent textIndent;
    public final PlatformStyle platformStyle;
    public final LineHeightStyle lineHeightStyle;
    public final int lineBreak;
    public final int hyphens;
    public final TextMotion textMotion;

    public ParagraphStyle(
        final int textAlign,
        final int textDirection,
        final long lineHeight,
        final TextIndent textIndent,
        final PlatformStyle platformStyle,
        final LineHeightStyle lineHeightStyle,
        final int lineBreak,
        final int hyphens,
        final TextMotion textMotion
    ) {
        this.textAlign = textAlign;
        this.textDirection = textDirection;
        this.lineHeight = lineHeight;
        this.textIndent = textIndent;
        this.platformStyle = platformStyle;
        this.lineHeightStyle = lineHeightStyle;
        this.lineBreak = lineBreak;
        this.hyphens = hyphens;
        this.textMotion = textMotion;
        TextUnitType[] unitTypes = TextUnit.TYPES;
        // An unspecified line height skips validation; otherwise a value such as -2.0 reaches
        // Checks.fail with "lineHeight can't be negative (-2.0)", after all fields are already
        // assigned.
        if (TextUnit.unitEquals(lineHeight, TextUnit.UNSPECIFIED)) {
            return;
        }
        final float floatValue = TextUnit.getValue(lineHeight);
        boolean bl = false;
        if (floatValue >= 0.0f) {
            bl = true;
        }
        if (!bl) {
            Checks.fail("lineHeight can't be negative (" + TextUnit.getValue(lineHeight) + ')');
        }
    }

    // Bit 1 of n resets textAlign, bit 8 resets textIndent
    public ParagraphStyle(int textAlign, TextIndent textIndent, int n) {
        // All other fields take defaults: 0 for ints, an UNSPECIFIED line height and null objects.
        // For example, n = 9 zeroes textAlign and nulls textIndent, while n = 0 keeps both as
        // passed.
        this((n & 1) != 0 ? 0 : textAlign, 0, TextUnit.UNSPECIFIED, (n & 8) != 0 ? null : textIndent, null, null, 0, 0, null);
    }

    public final ParagraphStyle merge(ParagraphStyle paragraphStyle) {
        // A null argument returns this unchanged; otherwise every field of the other style goes to
        // ParagraphStyleMerger.merge with this style, which decides how they combine.
        if (paragraphStyle == null) {
            return this;
        }
        return ParagraphStyleMerger.merge(this, paragraphStyle.textAlign, paragraphStyle.textDirection, paragraphStyle.lineHeight, paragraphStyle.textIndent, paragraphStyle.platformStyle, paragraphStyle.lineHeightStyle, paragraphStyle.lineBreak, paragraphStyle.hyphens, paragraphStyle.textMotion);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object instanceof ParagraphStyle) {
            ParagraphStyle paragraphStyle = (ParagraphStyle) object;
            // lineHeight uses TextUnit.unitEquals instead of ==, and the nullable fields use
            // Objects2.areEqual, so two nulls compare equal.
            if (this.textAlign == paragraphStyle.textAlign && this.textDirection == paragraphStyle.textDirection && TextUnit.unitEquals(this.lineHeight, paragraphStyle.lineHeight) && Objects2.areEqual(this.textIndent, paragraphStyle.textIndent) && Objects2.areEqual(this.platformStyle, paragraphStyle.platformStyle) && Objects2.areEqual(this.lineHeightStyle, paragraphStyle.lineHeightStyle) && this.lineBreak == paragraphStyle.lineBreak && this.hyphens == paragraphStyle.hyphens && Objects2.areEqual(this.textMotion, paragraphStyle.textMotion)) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses the usual multiply-by-31 pattern over the same nine fields that equals compares,
        // with null objects adding 0.
        int n2 = Integer.hashCode(this.textAlign) * 31;
        n2 = StringBuilderUtils.hashInt(this.textDirection, n2, 31);
        TextUnitType[] unitTypes = TextUnit.TYPES;
        n2 = HashUtils.hashLong(n2, 31, this.lineHeight);
        final TextIndent textIndent = this.textIndent;
        n2 = (n2 + (textIndent != null ? textIndent.hashCode() : 0)) * 31;
        final PlatformStyle platformStyle2 = this.platformStyle;
        n2 = (n2 + (platformStyle2 != null ? platformStyle2.hashCode() : 0)) * 31;
        final LineHeightStyle lineHeightStyle = this.lineHeightStyle;
        n2 = (n2 + (lineHeightStyle != null ? lineHeightStyle.hashCode() : 0)) * 31;
        n2 = StringBuilderUtils.hashInt(this.lineBreak, n2, 31);
        n2 = StringBuilderUtils.hashInt(this.hyphens, n2, 31);
        final TextMotion textMotion = this.textMotion;
        return n2 + (textMotion != null ? textMotion.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // The int and long fields are shown through their format helpers instead of as raw
        // numbers.
        String textAlign = TextAlign.format(this.textAlign);
        String textDirection = TextDirection.format(this.textDirection);
        String lineHeight = TextUnit.format(this.lineHeight);
        String lineBreak = LineBreak.format(this.lineBreak);
        final String hyphens = Hyphens.format(this.hyphens);
        final StringBuilder obj22 = StringBuilderUtils.buildConcatFive("ParagraphStyle(textAlign=", textAlign, ", textDirection=", textDirection, ", lineHeight=");
        obj22.append(lineHeight);
        obj22.append(", textIndent=");
        obj22.append(this.textIndent);
        obj22.append(", platformStyle=");
        obj22.append(this.platformStyle);
        obj22.append(", lineHeightStyle=");
        obj22.append(this.lineHeightStyle);
        obj22.append(", lineBreak=");
        HashUtils.appendFive(obj22, lineBreak, ", hyphens=", hyphens, ", textMotion=");
        obj22.append(this.textMotion);
        obj22.append(')');
        return obj22.toString();
    }
}
