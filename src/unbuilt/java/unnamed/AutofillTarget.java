/*
 * Binds a view and a callback for autofill. At construction it sets the view's autofill importance
 * to 1 and caches the view's autofill id.
 */
package unnamed;

import android.view.autofill.AutofillId;

public final class AutofillTarget implements AutofillSource {
   public final View2 view;
   public final AutofillCallback callback;
   public final AutofillId autofillId;

   public AutofillTarget(View2 view, AutofillCallback callback) {
      this.view = view;
      this.callback = callback;
      view.setImportantForAutofill(1);
      AutofillId id = null;
      Optional2 holder = TypeUtils.autofillIdOf(view);
      if (holder != null) {
         id = (AutofillId)holder.value;
      }

      // A missing holder and a holder with a null value both end here, so construction throws the
      // exception built by Strings.illegalState instead of storing a null id.
      if (id != null) {
         this.autofillId = id;
      } else {
         throw Strings.illegalState("Required value was null.");
      }
   }
}
