/*
 * Collects one value per source slot, then publishes them as an unmodifiable list. The values list
 * is pre-filled with nulls so that setAt can replace any position. Each stored value is wrapped in
 * NullableBox, so a slot set to null differs from a slot never set.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class NullableListBuilder extends ValueHolderBase {
   public List values;

   public NullableListBuilder(ImmutableSource source) {
      super(source, true, true);
      List list;
      if (source.isEmpty()) {
         list = Collections.EMPTY_LIST;
      } else {
         Preconditions.checkNonNegative(source.size(), "initialArraySize");
         list = new ArrayList(source.size());
      }

      // With an empty source this loop adds nothing, so the immutable empty list is never
      // modified.
      for(int index = 0; index < source.size(); ++index) {
         list.add((Object)null);
      }

      this.values = list;
      this.init();
   }

   @Override
   public final void clearState(int reason) {
      if (reason != 0) {
         // After a nonzero clear both fields are null, so later setAt and build calls do nothing.
         this.inputs = null;
         this.values = null;
      } else {
         throw null;
      }
   }

   @Override
   public final void setAt(int index, Object value) {
      List values = this.values;
      if (values != null) {
         values.set(index, new NullableBox(value));
      }

   }

   @Override
   public final void build() {
      List values = this.values;
      if (values != null) {
         Preconditions.checkNonNegative(values.size(), "initialArraySize");
         ArrayList results = new ArrayList(values.size());
         Iterator iterator = values.iterator();

         while(iterator.hasNext()) {
            NullableBox box = (NullableBox)iterator.next();
            Object value;
            // Unset slots and boxed nulls both unwrap to null in the result.
            if (box != null) {
               value = box.value;
            } else {
               value = null;
            }

            results.add(value);
         }

         this.setResult(Collections.unmodifiableList(results));
      }

   }
}
