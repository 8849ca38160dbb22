/*
 * LinearLayoutManager subclass tied to a ViewPager2. It sizes extra layout space from the pager's
 * offscreen page limit, returns false for every request to bring a child rectangle on screen, and
 * reports each item's position as accessibility collection item info.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public final class PagerLayoutManager extends LinearLayoutManager {
    public final ViewPager2 pager;

    public PagerLayoutManager(ViewPager2 pager) {
        super(1);
        this.pager = pager;
    }

    @Override
    public final void n(RecyclerState state, int[] extraLayoutSpace) {
        // A limit of -1 uses the base calculation. Otherwise both ends get page size times limit,
        // so a page size of 1080 with limit 2 reserves 2160 on each side.
        int offscreenPageLimit = pager.getOffscreenPageLimit();
        if (offscreenPageLimit == -1) {
            super.n(state, extraLayoutSpace);
        } else {
            int pageSize = pager.getPageSize() * offscreenPageLimit;
            extraLayoutSpace[0] = pageSize;
            extraLayoutSpace[1] = pageSize;
        }
    }

    @Override
    public final boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate, boolean focusedChildVisible) {
        return false;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(ViewRecycler recycler, RecyclerState state, NodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(recycler, state, info);
        pager.t.getClass();
    }

    @Override
    public final void onInitializeAccessibilityNodeInfoForItem(ViewRecycler recycler, RecyclerState state, View host, NodeInfoCompat info) {
        ViewPager2 viewPager = (ViewPager2) pager.t.d;
        // The position from getPosition(host) becomes the row index when orientation is 1 and the
        // column index when orientation is 0. The other index is 0 and both spans are 1.
        info.setCollectionItemInfo(RetryPolicy.newCollectionItemInfo(viewPager.getOrientation() == 1 ? viewPager.g.getPosition(host) : 0, 1, viewPager.getOrientation() == 0 ? viewPager.g.getPosition(host) : 0, 1, false, false));
    }

    @Override
    public final boolean performAccessibilityAction(ViewRecycler recycler, RecyclerState state, int action, Bundle args) {
        pager.t.getClass();
        return super.performAccessibilityAction(recycler, state, action, args);
    }
}
