/*
 * A future that handles a failure by calling the stored function object as a ThrowableHandler with
 * the exception, and completes itself directly with any result it is given.
 */
package unnamed;

public final class ConsumerFunction extends FutureBase {

    @Override
    public final Object applyFailure(Object fn, Throwable ex) {
        return ((ThrowableHandler)fn).apply(ex);
    }

    @Override
    public final void completeWith(Object result) {
        ConsumerFunction senConsumerFunction = this;
        senConsumerFunction.complete(result);
    }

    public ConsumerFunction(TaskScope taskscope,  Class cls, Object l) {
        super(taskscope, cls, l);
    }
}
