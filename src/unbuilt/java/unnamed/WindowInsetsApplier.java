/*
 * Insets listener that converts platform insets to the compat wrapper and passes them to the given
 * listener. Below API 30, it first dispatches the raw insets to the view and returns early when
 * they equal the last stored insets. Otherwise it stores the insets, runs the listener, and, below
 * API 30, asks the calling view to apply insets again before returning the listener's result.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import java.util.WeakHashMap;

public final class WindowInsetsApplier implements View.OnApplyWindowInsetsListener {

   public final View view;
   public final InsetsListener listener;
   public InsetsWrapper lastInsets;

   public WindowInsetsApplier(View view, InsetsListener listener) {
      this.view = view;
      this.listener = listener;
      this.lastInsets = null;
   }

   @Override
   public WindowInsets onApplyWindowInsets(View callingView, WindowInsets windowInsets) {
      InsetsWrapper insets = InsetsWrapper.toCompat(windowInsets, callingView);
      if (Build.VERSION.SDK_INT < 30) {
         InsetsHelper.dispatch(windowInsets, this.view);
         // unchanged insets are passed to the listener without storing or re-requesting
         if (insets.equals(this.lastInsets)) {
            return this.listener.onApplyWindowInsets(callingView, insets).toWindowInsets();
         }
      }

      // lastInsets is written at every API level but only read below 30.
      this.lastInsets = insets;
      insets = this.listener.onApplyWindowInsets(callingView, insets);
      if (Build.VERSION.SDK_INT >= 30) {
         return insets.toWindowInsets();
      } else {
         WeakHashMap tags = ViewCompatTags.tags;
         callingView.requestApplyInsets();
         return insets.toWindowInsets();
      }
   }
}
