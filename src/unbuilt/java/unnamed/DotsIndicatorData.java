/*
 * Immutable value for a page indicator: the current page index plus active and inactive colors
 * held as longs. The colors are compared with ColorUtils.equal, folded into the hash and printed
 * in hex.
 */
package unnamed;

public final class DotsIndicatorData {
    public final int currentPage;
    public final long colorActive;
    public final long colorInactive;

    /**
     * Argument order differs from field order: active color first, page second, inactive color
     * third.
     */
    public DotsIndicatorData(long j, int i, long j2) {
        this.currentPage = i;
        this.colorActive = j;
        this.colorInactive = j2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DotsIndicatorData)) {
            return false;
        }
        DotsIndicatorData dotsIndicatorData = (DotsIndicatorData) obj;
        // The page is compared first, so differing pages return false without looking at the
        // colors.
        if (this.currentPage != dotsIndicatorData.currentPage) {
            return false;
        }
        long j = dotsIndicatorData.colorActive;
        int i = ColorValue.STABLE;
        return ColorUtils.equal(this.colorActive, j) && ColorUtils.equal(this.colorInactive, dotsIndicatorData.colorInactive);
    }

    @Override
    public final int hashCode() {
        int hash = Integer.hashCode(this.currentPage) * 31;
        int i = ColorValue.STABLE;
        int m = HashUtils.addLong(hash, 31, this.colorActive);
        // The inactive color's Long.hashCode is added after the page and the active color have
        // been folded in by HashUtils.addLong.
        return Long.hashCode(this.colorInactive) + m;
    }

    @Override
    public final String toString() {
        String hexString = ColorValue.toHexString(this.colorActive);
        String hexString2 = ColorValue.toHexString(this.colorInactive);
        return StringBuilders.finish(new StringBuilder("DotsIndicatorData(currentPage=").append(this.currentPage).append(", colorActive=").append(hexString).append(", colorInactive="), hexString2, ")");
    }
}
