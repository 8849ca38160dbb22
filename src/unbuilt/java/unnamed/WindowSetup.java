/*
 * Window setup step that rejects a null window, then passes the window's attributes with the value
 * 3 to ErrorReporter2.applyAttributes.
 */
package unnamed;

import android.view.Window;

public class WindowSetup extends WindowSetupBase {
    public WindowSetup() {
    }

    @Override
    public void configure(Window window) {
        window.getClass();
        ErrorReporter2.applyAttributes(window.getAttributes(), 3);
    }
}
