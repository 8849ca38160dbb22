/*
 * Immutable value holding a BulletSpan together with an indentation level and a start position.
 * Two instances are equal when all three fields match, with the span compared through
 * Objects2.equal, and hashCode mixes the same three fields.
 */
package unnamed;

public final class BulletSpanWithLevel {

    public final BulletSpan bulletSpan;

    public final int indentationLevel;

    public final int start;

    public BulletSpanWithLevel(final BulletSpan bulletSpan, final int indentationLevel, final int start) {
        this.bulletSpan = bulletSpan;
        this.indentationLevel = indentationLevel;
        this.start = start;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;

        if (!(other instanceof BulletSpanWithLevel)) {
            return false;
        }

        final BulletSpanWithLevel otherBulletSpanWithLevel = (BulletSpanWithLevel) other;

        if (!Objects2.equal(this.bulletSpan, otherBulletSpanWithLevel.bulletSpan)) {
            return false;
        }

        if (this.indentationLevel != otherBulletSpanWithLevel.indentationLevel) {
            return false;
        }

        if (this.start != otherBulletSpanWithLevel.start) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        int result = bulletSpan.hashCode() * 31;
        result = Strings.combineHash(indentationLevel, result, 31);
        // The start value is added last, after the span hash and the indentation level have been
        // mixed through Strings.combineHash with factor 31.
        return Integer.hashCode(start) + result;
    }

    @Override
    public final String toString() {
        return "BulletSpanWithLevel(" +
                "bullet=" + bulletSpan +
                ", indentationLevel=" + indentationLevel +
                ", start=" + start +
                ')';
    }
}
