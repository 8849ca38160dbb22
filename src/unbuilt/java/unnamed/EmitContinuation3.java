/*
 * Resume point for a suspended Collector.emit call: it stores the resumed result, flags the label
 * and calls emit again with itself.
 */
package unnamed;

public final class EmitContinuation3 extends ContinuationBase {
   public Object result;
   public int label;
   public final Collector owner;

   public EmitContinuation3(Collector owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit on the label lets emit tell a resumption from a first call.
      this.label |= Integer.MIN_VALUE;
      return this.owner.emit(null, this);
   }
}
