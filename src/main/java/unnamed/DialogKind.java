/*
 * Lists two dialog kinds: a restart notice and a widget permission request.
 */
package unnamed;

public enum DialogKind {
    RESTART_NEEDED_DIALOG,
    WIDGET_GRANT_PERMISSIONS_DIALOG;

    DialogKind() {
    }
}
