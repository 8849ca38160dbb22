/*
 * Wraps an android.util.CloseGuard: reset opens it with "close" as the cleanup method name, close
 * marks it closed, and flush logs a warning if it is still open.
 */
package unnamed;

import android.util.CloseGuard;

public final class ResourceCloseGuard implements ResourceHandle {

    public final CloseGuard closeGuard = new CloseGuard();

    @Override
    public final void flush() {
        this.closeGuard.warnIfOpen();
    }

    @Override
    public final void close() {
        this.closeGuard.close();
    }

    @Override
    public final void reset() {
        this.closeGuard.open("close");
    }
}
