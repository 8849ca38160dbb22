/*
 * Resumption state for a suspended emit call on a flow collector. invokeSuspend stores the
 * incoming result, sets the sign bit of label, and calls emit again with this object as the
 * continuation.
 */
package unnamed;

public final class EmitContinuation extends ContinuationBase {
   public Object savedValue;
   public Object result;
   public int label;
   public final FlowOperatorCollector collector;

   public EmitContinuation(FlowOperatorCollector collector, ContinuationRef completion) {
      super(completion);
      this.collector = collector;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.collector.emit((Object)null, this);
   }
}
