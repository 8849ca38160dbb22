/*
 * Callback pair for an lu2 menu: item selection returning a boolean, and mode changes.
 */
package unnamed;

import android.view.MenuItem;

public interface MenuEventListener {

    boolean onMenuItemSelected(lu2 menu, MenuItem item);

    void onMenuModeChange(lu2 menu);
}
