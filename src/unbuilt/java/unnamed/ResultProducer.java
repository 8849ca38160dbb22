/*
 * Single-method callback that produces a result from a suspend state machine and a producer
 * context.
 */
package unnamed;

public interface ResultProducer  {
   Object produce(SuspendStateMachine suspendStateMachine, ProducerContext producerContext);
}
