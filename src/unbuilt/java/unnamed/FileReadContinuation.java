/*
 * Resumption state for a suspended read on a file reader; it keeps the reader and the open stream
 * across suspension. invokeSuspend stores the result, sets the sign bit of label, and re-enters
 * owner.read.
 */
package unnamed;

import java.io.FileInputStream;

public final class FileReadContinuation extends ContinuationBase {
   public FileReader2 reader;
   public FileInputStream stream;
   public Object result;
   public int label;
   public final FileReader2 owner;

   public FileReadContinuation(FileReader2 owner, ContinuationBase completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.read(this);
   }
}
