/*
 * Base for output streams that feed an upload body, with subclasses supplying the
 * UploadDataProvider. close only sets a flag, and checkWritable reads that flag together with the
 * request-completed flag and any stored error to decide whether a write may go on.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

import org.chromium.net.UploadDataProvider;

public abstract class UploadBodyStream extends OutputStream {
    public boolean closed;
    public boolean requestCompleted;
    public IOException error;

    public boolean isReusable() {
        return true;
    }

    public void onReady() {
    }

    @Override // java.io.OutputStream, java.io.Closeable, java.lang.AutoCloseable
    public void close() {
        this.closed = true;
    }

    public abstract UploadDataProvider createDataProvider();

    public final void checkWritable() {
        // Completion is checked before closing. After completion a stored IOException is rethrown
        // unchanged and otherwise the problem is only logged; a closed but unfinished stream is
        // logged as well.
        if (this.requestCompleted) {
            IOException failure = this.error;
            if (failure != null) {
                throw UploadBodyStream.<RuntimeException>sneakyThrow(failure);
            }
            ErrorReporter2.log("Writing after request completed.");
            return;
        }
        if (this.closed) {
            ErrorReporter2.log("Stream has been closed.");
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes this cast unchecked, so any Throwable escapes without a throws clause; the
        // RuntimeException return type lets callers write throw before the call.
        throw (T) thrown;
    }
}
