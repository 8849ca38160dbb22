/*
 * Runs when the remote binder dies. It fails the task of every queued request and every tracked
 * TaskCompletionSource with a RemoteException naming broker.c, then clears both collections. If
 * broker.j already holds a value, it calls Diffs.fail and returns without failing anything.
 */
package unnamed;

import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.HashSet;

public final class BinderDeathRecipient implements IBinder.DeathRecipient {
    public final ads_mobile_sdk.bi3 broker;

    public BinderDeathRecipient(ads_mobile_sdk.bi3 broker) {
        this.broker = broker;
    }

    @Override
    public final void binderDied() {
        ads_mobile_sdk.bi3 broker = this.broker;
        broker.b.a("reportBinderDeath");
        if (broker.j.get() != null) {
            Diffs.fail();
            return;
        }
        broker.b.a("%s : Binder has died.", new Object[]{broker.c});
        for (ads_mobile_sdk.sc3 request : (ArrayList<ads_mobile_sdk.sc3>) broker.d) {
            RemoteException exception = new RemoteException(StringBuilders.append(new StringBuilder(), broker.c, " : Binder has died."));
            TaskCompletionSource source = request.a;
            // Requests without a source are skipped, but the clear below still removes them.
            // trySetException leaves an already completed task unchanged.
            if (source != null) {
                source.trySetException(exception);
            }
        }
        broker.d.clear();
        // The second set is iterated and cleared only while holding broker.f.
        synchronized (broker.f) {
            for (TaskCompletionSource source : (HashSet<TaskCompletionSource>) broker.e) {
                source.trySetException(new RemoteException(broker.c + " : Binder has died."));
            }
            broker.e.clear();
        }
    }
}
