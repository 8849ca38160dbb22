/*
 * Runs the delegate with the thread's traffic-stats tag set to tag, and the Chromium net thread
 * uid when trackUid is set, then restores both.
 */
package unnamed;

import android.net.TrafficStats;

import org.chromium.net.ThreadStatsUid;

public final class TaggedRunnable implements Runnable {
    public final int tag;
    public final boolean trackUid;
    public final int uid;
    public final Runnable delegate;

    public TaggedRunnable(int tag, boolean trackUid, int uid, Runnable delegate) {
        this.tag = tag;
        this.trackUid = trackUid;
        this.uid = uid;
        this.delegate = delegate;
    }

    @Override
    public final void run() {
        // Saved so the finally block puts the caller's tag back even if the delegate throws.
        int previousTag = TrafficStats.getThreadStatsTag();
        TrafficStats.setThreadStatsTag(tag);
        Runnable task = delegate;
        boolean isTracking = trackUid;
        if (isTracking) {
            ThreadStatsUid.set(uid);
        }
        try {
            task.run();
        } finally {
            // Uses the same captured flag as the set call, so clear runs only when a uid was set.
            if (isTracking) {
                ThreadStatsUid.clear();
            }
            TrafficStats.setThreadStatsTag(previousTag);
        }
    }
}
