/*
 * A RecyclerView item decoration that puts a divider drawable between neighbouring items of a
 * linear list. getItemOffsets reserves the divider's thickness before each item except adapter
 * position 0, and onDrawOver paints the drawable into that gap. An orientation of -1 means it is
 * not yet known. resolveOrientation then reads it from a LinearLayoutManager and stores it back
 * into the field. Any other layout manager is reported through Assertions.throwIllegalState.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class DrawableDividerItemDecoration extends ItemDecoration {

    public Drawable divider;
    public int orientation;

    /**
     * Returns the cached orientation when it is set. Otherwise it resolves the orientation once
     * from the parent's layout manager, and returns 0 if the assertion call returns normally.
     */
    public final int resolveOrientation(RecyclerView parent) {
        if (orientation != -1) {
            return orientation;
        } else {
            LayoutManager layoutManager = parent.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                // Stored in the field, so later layout and draw passes skip the layout-manager
                // lookup.
                orientation = ((LinearLayoutManager) layoutManager).getOrientation();
                return orientation;
            } else {
                Assertions.throwIllegalState("DrawableDividerItemDecoration can only be used with a LinearLayoutManager.");
                return 0;
            }
        }
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
        super.getItemOffsets(outRect, view, parent, state);
        Drawable divider = this.divider;
        if (divider != null) {
            // Views without an adapter position get no offset at all.
            int position = parent.getChildAdapterPosition(view);
            if (position != RecyclerView.NO_POSITION) {
                // The first adapter item gets no offset, so no divider appears before the start of
                // the list.
                if (position == 0) {
                    return;
                }
                int orientation = this.orientation;
                if (orientation == -1) {
                    orientation = resolveOrientation(parent);
                }
                // A vertical list reserves the drawable's height above each item, and a horizontal
                // list reserves its width to the item's left.
                if (orientation == LinearLayoutManager.VERTICAL) {
                    outRect.top = divider.getIntrinsicHeight();
                } else {
                    outRect.left = divider.getIntrinsicWidth();
                }
            }
        }
    }

    @Override
    public final void onDrawOver(Canvas c, RecyclerView parent, State state) {
        Drawable divider = this.divider;
        if (divider == null) {
            super.onDrawOver(c, parent, state);
            return;
        }
        int orientation = this.orientation;
        if (orientation == -1) {
            orientation = this.resolveOrientation(parent);
        }

        int childCount = parent.getChildCount();
        int dividerWidth = 0;
        int dividerHeight;
        int childTop;
        int childBottom;

        // In the vertical case the locals are reused. dividerHeight holds the divider thickness,
        // dividerWidth holds the left edge (the left padding), and childTop briefly holds the
        // right edge (width minus right padding) until the loop overwrites it.
        if (orientation == LinearLayoutManager.VERTICAL) {
            dividerHeight = divider.getIntrinsicHeight();
            dividerWidth = parent.getPaddingLeft();
            childTop = parent.getWidth() - parent.getPaddingRight();
            childBottom = 0;
        } else {
            dividerHeight = divider.getIntrinsicWidth();
            childTop = parent.getPaddingTop();
            childBottom = parent.getHeight() - parent.getPaddingBottom();
        }

        // Copies the fixed cross-axis bounds into childLeft and childRight before childTop is
        // reassigned per child. In the horizontal case these two are always overwritten inside the
        // loop.
        int childLeft = dividerWidth;
        int childRight = childTop;

        // the divider is drawn before every child except the first
        for (int position = 1; position < childCount; ++position) {
            View childView = parent.getChildAt(position);
            LayoutParams layoutParams = (LayoutParams) childView.getLayoutParams();

            if (orientation == LinearLayoutManager.VERTICAL) {
                // The divider sits just above the child's top margin. For example, top 100, top
                // margin 8 and thickness 2 give bounds from 90 to 92.
                childTop = childView.getTop() - layoutParams.topMargin - dividerHeight;
                childBottom = childTop + dividerHeight;
            } else {
                // The same placement on the horizontal axis: left 50, left margin 4 and thickness
                // 3 give bounds from 43 to 46.
                childLeft = childView.getLeft() - layoutParams.leftMargin - dividerHeight;
                childRight = childLeft + dividerHeight;
            }

            divider.setBounds(childLeft, childTop, childRight, childBottom);
            divider.draw(c);
        }
    }

}
