/*
 * Interface for a popup that can be shown, dismissed and queried, and that exposes its ListBox.
 */
package unnamed;

public interface PopupController {
    boolean isShowing();

    void dismiss();

    ListBox getListView();

    void show();
}
