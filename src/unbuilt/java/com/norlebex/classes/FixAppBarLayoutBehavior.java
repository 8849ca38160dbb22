/*
 * Extends the app bar's coordinator behavior so that, during non-touch (fling) nested scrolling, a
 * scroll that pushes against the fully expanded or fully collapsed position calls hl.c with the
 * scrolling target view. Both nested-scroll callbacks let the base behavior move the bar first, so
 * the offset checked afterwards is already the updated one.
 */
package com.norlebex.classes;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

import unnamed.hl;

@SuppressWarnings("unused")
public class FixAppBarLayoutBehavior extends AppBarLayout.Behavior {

    public FixAppBarLayoutBehavior() { super(); }
    public FixAppBarLayoutBehavior(Context context, AttributeSet attrs) { super(context, attrs); }

    /**
     * Here child is the nested scrolling target, not the app bar. Offset 0 is fully expanded and
     * minus the total range is fully collapsed; with a range of 200, an offset of -200 and dy 15
     * match the collapsed edge, while dy -15 at that offset does not.
     */
    private void handleEdgeScroll(int dy, AppBarLayout appBarLayout, View child, int type) {
        if (type == ViewCompat.TYPE_NON_TOUCH) { // Only for non-touch (fling) scrolling
            int offset = this.getTopAndBottomOffset();
            if ((dy < 0 && offset == 0) || (dy > 0 && offset == -appBarLayout.getTotalScrollRange())) {
                hl.c(child, ViewCompat.TYPE_NON_TOUCH);
            }
        }
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        handleEdgeScroll(dy, child, target, type);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        // The pre-scroll hook checks the whole dy, while this one checks only the part the target
        // could not consume itself.
        handleEdgeScroll(dyUnconsumed, child, target, type);
    }
}
