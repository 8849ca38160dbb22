/*
 * A value holding an item, start and end offsets and a tag, with equals and hashCode covering all
 * four fields. toRange turns it into an ItemRange and fills an unset end with the value it is
 * given.
 */
package unnamed;

public final class MutableRange {
    public final Object item;
    public final int start;
    public final int end;
    public final String tag;

    public MutableRange(SpanItem spanItem, int i, int i2) {
        // The three-argument form uses an empty tag.
        this(spanItem, i, i2, "");
    }

    public final ItemRange toRange(int i2) {
        int i3 = this.end;
        // Integer.MIN_VALUE marks an end that was never set. For example, an end of MIN_VALUE with
        // an argument of 12 yields a range ending at 12.
        if (i3 == Integer.MIN_VALUE) {
            i3 = i2;
        }
        // This check fails only when both the stored end and the argument are Integer.MIN_VALUE.
        if (!(i3 != Integer.MIN_VALUE)) {
            Checks.illegalState("Item.end should be set first");
        }
        return new ItemRange(this.item, this.start, i3, this.tag);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MutableRange)) {
            return false;
        }
        MutableRange mutableRange = (MutableRange) obj;
        if (!Objects2.areEqual(this.item, mutableRange.item) || this.start != mutableRange.start || this.end != mutableRange.end || !Objects2.areEqual(this.tag, mutableRange.tag)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Object obj = this.item;
        // The hash combines item, start, end and tag in that order, with multiplier 31, and counts
        // a null item as 0.
        return this.tag.hashCode() + CryptoAndStringUtils.combineHash(this.end, CryptoAndStringUtils.combineHash(this.start, (obj == null ? 0 : obj.hashCode()) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        return "MutableRange(item=" + this.item + ", start=" + this.start + ", end=" + this.end + ", tag=" + this.tag + ")";
    }

    public MutableRange(Object obj, int i, int i2, String tag) {
        this.item = obj;
        this.start = i;
        this.end = i2;
        this.tag = tag;
    }
}
