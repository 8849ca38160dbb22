/*
 * Packs several activity initializers into one Action, and invoke picks the work by the kind byte
 * given at construction. Kind 0 reports the activity fully drawn, 2 registers a fresh navigation
 * callback and returns it, 3 builds ActivityArgs, and any kind above 3 falls to the default
 * branch, which returns a Deferred. Kind 1 nests a kind-0 instance inside a CachedValue with the
 * activity's factory, so the fully-drawn report runs through that wrapper.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

public final class ActivityInitializer implements Action {
   public final byte kind;
   public final MenuActivity activity;

   public ActivityInitializer(MenuActivity activity, byte kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      byte kind = this.kind;
      MenuActivity activity = this.activity;
      switch (kind) {
         case 0:
            activity.reportFullyDrawn();
            return UnitValue.INSTANCE;
         case 1:
            return new CachedValue(activity.factory, new ActivityInitializer(activity, (byte) 0));
         case 2: {
            NavigationCallback callback = new NavigationCallback();
            activity.getNavigationEventDispatcher().register(callback);
            return callback;
         }
         case 3:
            // Intent extras are passed as null when the activity has no intent, instead of
            // dereferencing a missing intent.
            return new ActivityArgs(activity.getApplication(), activity, activity.getIntent() != null ? activity.getIntent().getExtras() : null);
         default: {
            Deferred deferred = new Deferred(new MenuRefreshRunnable(activity, (byte) 1));
            // Below API 33 the Deferred is returned with no observer or posted runnable. From API
            // 33, off the main thread a DispatchRunnable is posted to the main looper; on it, a
            // lifecycle observer is added at once.
            if (Build.VERSION.SDK_INT >= 33) {
               if (!KotlinUtils.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                  new Handler(Looper.getMainLooper()).post(new DispatchRunnable(activity, deferred, (byte) 5));
               } else {
                  activity.lifecycleRegistry.addObserver(new LifecycleObserverAdapter(deferred, activity, (byte) 0));
               }
            }

            return deferred;
         }
      }
   }
}
