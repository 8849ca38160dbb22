/*
 * Iterator over a filter sequence whose state field is a three-way marker. -1 means the next match
 * has not been looked up yet, 1 means nextItem holds a match, and 0 means the source is exhausted.
 */
package unnamed;

import java.util.Iterator;

/**
 * Lazily yields only the source items whose predicate result equals sendWhen.
 */
public final class FilteringIterator implements Iterator, KMappedIterator {
   public int state;
   public Object nextItem;
   public final FilterSequence sequence;
   public final Iterator iterator;

   public FilteringIterator(FilterSequence sequence) {
      this.sequence = sequence;
      this.iterator = sequence.sequence.iterator();
      this.state = -1;
   }

   /**
    * Consumes source items until one matches. Items that fail the predicate are discarded, so each
    * source item is tested at most once.
    */
   public final void computeNext() {
      while(true) {
         Iterator iterator = this.iterator;
         if (!iterator.hasNext()) {
            break;
         }

         Object item = iterator.next();
         FilterSequence sequence = this.sequence;
         if (((Boolean)sequence.predicate.invoke(item)).booleanValue() == sequence.sendWhen) {
            this.nextItem = item;
            this.state = 1;
            return;
         }
      }

      this.state = 0;
   }

   @Override
   public final boolean hasNext() {
      boolean result;
      // Repeated hasNext calls do not advance the source, because the search only runs while the
      // state is -1.
      if (this.state == -1) {
         this.computeNext();
      }

      if (this.state == 1) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public final Object next() {
      if (this.state == -1) {
         this.computeNext();
      }

      if (this.state != 0) {
         Object item = this.nextItem;
         // Clearing nextItem releases the reference, and resetting the state to -1 makes the
         // following call search again. Example: source [1, 2, 3], predicate "is odd", sendWhen
         // true yields 1, then 3, then the next call throws.
         this.nextItem = null;
         this.state = -1;
         return item;
      } else {
         Assertions.throwNoSuchElement();
         return null;
      }
   }

   @Override
   public final void remove() {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }
}
