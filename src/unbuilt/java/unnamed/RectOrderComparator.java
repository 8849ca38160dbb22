/*
 * Orders nodes by their bounds in reading order. It compares top first, then left, then bottom,
 * then right. The left and right comparisons flip when rtl is set, so nodes further right come
 * first.
 */
package unnamed;

import android.graphics.Rect;

import java.util.Comparator;

public final class RectOrderComparator implements Comparator {
    /**
     * Scratch rectangles filled by getBounds on each compare, so no Rect is allocated per
     * comparison.
     */
    public final Rect firstRect;
    public final boolean rtl;
    public final Root root;
    public final Rect secondRect;

    public RectOrderComparator(final boolean rtl, final Root root) {
        this.rtl = rtl;
        this.root = root;
        this.firstRect = new Rect();
        this.secondRect = new Rect();
    }

    @Override
    public int compare(final Object o, final Object o2) {
        // Throws a NullPointerException if root is null.
        this.root.getClass();
        final Node firstNode = (Node)o;
        firstNode.getBounds(this.firstRect);
        final Node secondNode = (Node)o2;
        secondNode.getBounds(this.secondRect);
        if (this.firstRect.top < this.secondRect.top) {
            return -1;
        }
        if (this.firstRect.top > this.secondRect.top) {
            return 1;
        }
        // With rtl set and equal tops, a left of 10 against 50 returns 1, which puts the node
        // further right first.
        if (this.firstRect.left < this.secondRect.left) {
            return this.rtl ? 1 : -1;
        }
        if (this.firstRect.left > this.secondRect.left) {
            return this.rtl ? -1 : 1;
        }
        // Bottom and right only break ties once top and left are equal, and the result is 0 only
        // when all four edges match.
        if (this.firstRect.bottom < this.secondRect.bottom) {
            return -1;
        }
        if (this.firstRect.bottom > this.secondRect.bottom) {
            return 1;
        }
        if (this.firstRect.right < this.secondRect.right) {
            return this.rtl ? 1 : -1;
        }
        if (this.firstRect.right > this.secondRect.right) {
            return this.rtl ? -1 : 1;
        }
        return 0;
    }
}
