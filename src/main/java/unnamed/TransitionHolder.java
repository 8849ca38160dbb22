/*
 * Mutable record of scene and transition roots, a nesting depth, pending start/end flags and a
 * pending counter; it has no behavior.
 */
package unnamed;

import android.view.ViewGroup;

public final class TransitionHolder {

    public int depth;
    public ViewGroup sceneRoot;
    public ViewGroup transitionRoot;
    public boolean hasPendingStart;
    public boolean hasPendingEnd;
    public int pendingCount;
}
