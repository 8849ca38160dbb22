/*
 * Holds the left and top pixel offsets of a view key's item view, relative to its parent, as
 * captured by saveItemPosition.
 */
package unnamed;

import android.view.View;

public final class ItemPosition {
    public int left;
    public int top;

    public final void saveItemPosition(ViewKey viewKey) {
        View itemView = viewKey.itemView;
        this.left = itemView.getLeft();
        this.top = itemView.getTop();
        itemView.getRight();
        itemView.getBottom();
    }

}
