/*
 * Task type that extends TaskBase with a mutable lastSeenTime.
 */
package unnamed;

public final class ProgressTask extends TaskBase {

    public long lastSeenTime;
}
