/*
 * Iterates bytes from one of three sources, chosen by the constructor and recorded in kind. The
 * element count is captured at construction, so later size changes in the source are not seen.
 * next boxes each byte. The sequence and iterable branches call Failures.fail when exhausted,
 * while the array branch goes through nextByte, which logs an out-of-range index and returns 0.
 * remove throws for every source.
 */
package unnamed;

import java.util.Iterator;

public final class MultiSourceIterator implements Iterator {

   // 0: ByteSequence, 1: ByteArrayHolder, 2: ByteIterable
   public final byte kind;
   public final Iterable source;
   public int index;
   /**
    * Fixed at construction; hasNext compares index against it for every kind.
    */
   public final int size;

   public MultiSourceIterator(ByteArrayHolder source) {
      this.kind = (byte)1;
      this.source = source;
      this.index = 0;
      this.size = source.bytes.length;
   }

   public MultiSourceIterator(ByteSequence source) {
      this.kind = (byte)0;
      this.source = source;
      this.index = 0;
      this.size = source.size();
   }

   public MultiSourceIterator(ByteIterable source) {
      this.kind = (byte)2;
      this.source = source;
      this.index = 0;
      this.size = source.size();
   }

   public final byte nextByte() {
      try {
         // index++ is evaluated before the bounds check, so the index still advances on a failed
         // read and each later call past the end logs again.
         return ((ByteArrayHolder)this.source).bytes[this.index++];
      } catch (ArrayIndexOutOfBoundsException e) {
         KeyFactory2.logError(e.getMessage());
         return 0;
      }
   }

   @Override
   public final boolean hasNext() {
      switch(this.kind) {
      case 0:
         return this.index < this.size;
      case 1:
         return this.index < this.size;
      default:
         return this.index < this.size;
      }
   }

   @Override
   public final Object next() {
      byte kind = this.kind;
      Byte value = null;
      Iterable source = this.source;
      int size = this.size;
      switch(kind) {
      case 0: {
         int current = this.index;
         if (current < size) {
            this.index = current + 1;
            value = ((ByteSequence)source).byteAt(current);
         } else {
            Failures.fail();
         }

         return value;
      }
      case 1:
         return this.nextByte();
      default: {
         int current = this.index;
         if (current < size) {
            this.index = current + 1;
            value = ((ByteIterable)source).get(current);
         } else {
            Failures.fail();
         }

         return value;
      }
      }
   }

   @Override
   public final void remove() {
      switch(this.kind) {
      case 0:
         throw new UnsupportedOperationException();
      case 1:
         throw new UnsupportedOperationException();
      default:
         throw new UnsupportedOperationException();
      }
   }
}
