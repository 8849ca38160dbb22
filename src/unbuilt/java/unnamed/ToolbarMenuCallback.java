/*
 * Relays menu mode changes to a ToolbarHost's window callback and never handles item selection
 * itself.
 */
package unnamed;

import android.view.MenuItem;

public final class ToolbarMenuCallback implements MenuPresenterHook, MenuEventListener {

    public final ToolbarHost toolbar;

    public ToolbarMenuCallback(ToolbarHost host) {
        this.toolbar = host;
    }

    @Override
    public final boolean onMenuItemSelected(MenuModel menu, MenuItem menuItem) {
        return false;
    }

    @Override
    public final void onMenuModeChange(MenuModel menu) {
        ToolbarHost host = this.toolbar;
        // While the overflow menu shows, a mode change is reported as the panel closing; otherwise
        // the menu opens only if onPreparePanel accepts it.
        if(host.toolbarWrapper.toolbar.isOverflowMenuShowing()) {
            host.windowCallback.onPanelClosed(108, menu);
            return;
        }
        WindowCallbackRelay callback = host.windowCallback;
        if(callback.onPreparePanel(0, null, menu)) {
            callback.onMenuOpened(108, menu);
        }
    }
}
