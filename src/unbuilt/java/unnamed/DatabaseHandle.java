/*
 * Closeable database handle exposing its open helper, its name and a write-ahead logging switch.
 */
package unnamed;

import java.io.Closeable;

public interface DatabaseHandle extends Closeable {
    SqlDatabase getOpenHelper();

    String getDatabaseName();

    void setWriteAheadLoggingEnabled(boolean enabled);
}
