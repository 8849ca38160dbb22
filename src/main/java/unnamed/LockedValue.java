/*
 * Mutable holder of a lock object, a dirty flag and a timestamp that starts at Long.MIN_VALUE.
 */
package unnamed;

public final class LockedValue {

    public final Object lock = new Object();
    public boolean dirty;
    public long lastTimestamp = Long.MIN_VALUE;
}
