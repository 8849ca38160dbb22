/*
 * Runs one of two deferred jobs, chosen by the constructor that built it. Mode 0 assigns
 * transition names to two parallel pairs of lists. For each index below count, the view in first
 * gets the name in second, and the view in third gets the name in fourth. Mode 1 reports an error
 * for one target package, but only while its callback entry is still registered, and removes the
 * entry in the same step.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

public final class TransitionOrErrorTask implements Runnable {
    public final byte mode;
    /**
     * Holds the number of indexes to process in mode 0 and the error code in mode 1.
     */
    public final int count;
    public final Object first;
    public final Serializable second;
    public final Object third;
    public final Serializable fourth;

    /**
     * All four lists must hold at least pos elements, or run throws IndexOutOfBoundsException.
     */
    public TransitionOrErrorTask(int pos, ArrayList view, ArrayList in, ArrayList otherVpWidth, ArrayList otherHeights) {
        this.mode = 0;
        this.count = pos;
        this.first = view;
        this.second = in;
        this.third = otherVpWidth;
        this.fourth = otherHeights;
    }

    /**
     * Builds a mode-1 task; errorCode is kept in count and errorMessage in fourth.
     */
    public TransitionOrErrorTask(PrewarmAndServiceListener listener, String targetPackage, ErrorCallbackEntry callback, int errorCode, String errorMessage) {
        this.mode = 1;
        this.first = listener;
        this.second = targetPackage;
        this.third = callback;
        this.count = errorCode;
        this.fourth = errorMessage;
    }

    @Override
    public final void run() {
        byte mode = this.mode;
        int size = this.count;
        Serializable in = this.second;
        Object otherVpWidth = this.third;
        Object view = this.first;
        Serializable otherHeights = this.fourth;
        switch (mode) {
            case 0:
                for (int i = 0; i < size; i++) {
                    View view2 = (View) ((ArrayList) view).get(i);
                    String str = (String) ((ArrayList) in).get(i);
                    WeakHashMap weakHashMap = ViewCompatTags.tags;
                    view2.setTransitionName(str);
                    ((View) ((ArrayList) otherVpWidth).get(i)).setTransitionName((String) ((ArrayList) otherHeights).get(i));
                }
                return;
            default:
                PrewarmAndServiceListener prewarmAndServiceListener = (PrewarmAndServiceListener) view;
                ConcurrentHashMap concurrentHashMap = prewarmAndServiceListener.outer.callbacks;
                String str2 = (String) in;
                ErrorCallbackEntry callbackEntry = (ErrorCallbackEntry) otherVpWidth;
                // The two-argument remove succeeds only if the package still maps to this exact
                // entry, and it checks and removes atomically, so two racing tasks cannot both
                // deliver it. An entry already replaced or removed sends nothing.
                if (concurrentHashMap.remove(str2, callbackEntry)) {
                    String str3 = (String) otherHeights;
                    // The bundle carries the package, the error code and the message under the
                    // keys targetPackage, errorCode and errorMessage.
                    Bundle bundle = new Bundle();
                    bundle.putString("targetPackage", str2);
                    bundle.putInt("errorCode", size);
                    bundle.putString("errorMessage", str3);
                    callbackEntry.callback.onError(bundle);
                }
                return;
        }
    }
}
