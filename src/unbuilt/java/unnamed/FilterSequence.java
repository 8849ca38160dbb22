/*
 * Sequence that wraps a source sequence, a predicate and a sendWhen flag; each iterator call
 * builds a new FilteringIterator around this object.
 */
package unnamed;

import java.util.Iterator;

public final class FilterSequence implements Sequence {
   public final Sequence sequence;
   public final boolean sendWhen;
   public final Function1 predicate;

   public FilterSequence(Sequence sequence, boolean sendWhen, Function1 predicate) {
      this.sequence = sequence;
      this.sendWhen = sendWhen;
      this.predicate = predicate;
   }

   @Override
   public final Iterator iterator() {
      return new FilteringIterator(this);
   }
}
