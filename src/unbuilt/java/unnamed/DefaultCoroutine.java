package unnamed;

/**
 * Coroutine handle created active (super(true)) with no parent. await suspends through awaitResult
 * until the result is available.
 */
public final class DefaultCoroutine extends DisposableHandle implements ContinuationResumer {

    public DefaultCoroutine() {
        super(true);
        initParent(null);
    }

    @Override
    public final Object await(Continuation continuation) {
        return awaitResult(continuation);
    }
}
