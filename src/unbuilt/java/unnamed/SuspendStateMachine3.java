/*
 * Resume point for a suspended Mapper.map call: it saves the resumed result, sets the label's sign
 * bit and re-enters map with null first two arguments and itself as the continuation.
 */
package unnamed;

public final class SuspendStateMachine3 extends ContinuationBase {
   public Object state;
   public Cursor cursor;
   public int index;
   public int count;
   public Object result;
   public int label;
   public final Mapper owner;

   public SuspendStateMachine3(Mapper owner, ContinuationBase completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.map(null, null, this);
   }
}
