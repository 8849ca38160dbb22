/*
 * Resume point for a suspended Processor.process call: it saves the resumed result, sets the
 * label's sign bit and calls process again with itself.
 */
package unnamed;

public final class StateMachineContinuation extends ContinuationBase {
   public Object state;
   public Object data;
   public Object result;
   public int label;
   public final Processor owner;

   public StateMachineContinuation(Processor owner, ContinuationBase completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.process(this);
   }
}
