/*
 * Mirrors a menu click onto the anchor view with performClick, then flips the checked state of the
 * stored menuItem, not the clicked item argument, when it is checkable; returning true marks the
 * click as handled.
 */
package unnamed;

import android.view.MenuItem;
import android.view.View;

import com.google.android.material.overflow.OverflowLinearLayout;

public final class OverflowMenuItemClickListener implements MenuItem.OnMenuItemClickListener {
    public final View anchor;
    public final MenuItem menuItem;

    public OverflowMenuItemClickListener(View anchor, MenuItem menuItem) {
        this.anchor = anchor;
        this.menuItem = menuItem;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int i = OverflowLinearLayout.d;
        anchor.performClick();
        MenuItem menuItem = this.menuItem;
        if (menuItem.isCheckable()) {
            menuItem.setChecked(!menuItem.isChecked());
        }
        return true;
    }
}
