/*
 * Runs a continuation under a coroutine context and keeps, in a thread-local pair, the thread
 * context that must be restored later. afterResume restores any saved pair, then installs the
 * continuation's own thread context around resumeWith and decides in a finally block whether to
 * restore it. onCompletionInternal restores the saved pair too.
 */
package unnamed;

public final class ThreadLocalCoroutine extends ScopedCoroutine {
    private volatile boolean threadLocalIsSet;
    public final ThreadLocal threadLocal = new ThreadLocal<>();

    public ThreadLocalCoroutine(Continuation continuation, CoroutineContext coroutineContext) {
        // CoroutineKey.KEY is added only when the context lacks it, so an existing entry is kept.
        super(continuation, coroutineContext.get(CoroutineKey.KEY) == null ? coroutineContext.plus(CoroutineKey.KEY) : coroutineContext);
        if (!(continuation.getContext().get(ContextKeys.KEY) instanceof Interceptor)) {
            // Without an Interceptor in the continuation's context, the thread context is updated
            // and restored at once, and the returned value is saved so it can be restored again
            // later.
            Object updateThreadContext = Launcher.updateThreadContext(coroutineContext, null);
            Launcher.restoreThreadContext(coroutineContext, updateThreadContext);
            saveThreadLocal(coroutineContext, updateThreadContext);
        }
    }

    @Override
    public final void onCompletionInternal() {
        restoreThreadLocal();
    }

    @Override
    public final void afterResume(Object obj) {
        restoreThreadLocal();
        Object unwrap = ResultUtils.unwrap(obj);
        Continuation continuation = this.continuation;
        CoroutineContext context = continuation.getContext();
        Object updateThreadContext = Launcher.updateThreadContext(context, null);
        // A coroutine is looked up only when the update returned something other than
        // UNINITIALIZED; when none is found, the finally block restores the context.
        ThreadLocalCoroutine coroutine = updateThreadContext != Launcher.UNINITIALIZED ? TypeUtilsKt.threadLocalFor(continuation, context, updateThreadContext) : null;
        try {
            continuation.resumeWith(unwrap);
        } finally {
            if (coroutine == null || coroutine.removeThreadLocalIfStale()) {
                Launcher.restoreThreadContext(context, updateThreadContext);
            }
        }
    }

    public final void saveThreadLocal(CoroutineContext coroutineContext, Object obj) {
        this.threadLocalIsSet = true;
        this.threadLocal.set(new ThreadContextPair(coroutineContext, obj));
    }

    public final boolean removeThreadLocalIfStale() {
        // Returns false only when a pair was once saved but this thread's slot is now empty, which
        // makes afterResume skip restoring; the slot is removed either way.
        boolean cleared = this.threadLocalIsSet && this.threadLocal.get() == null;
        this.threadLocal.remove();
        return !cleared;
    }

    public final void restoreThreadLocal() {
        // The flag skips the thread-local when no pair was ever saved; removing the slot after
        // restoring stops the same pair from being restored twice on this thread.
        if (this.threadLocalIsSet) {
            ThreadContextPair pair = (ThreadContextPair) this.threadLocal.get();
            if (pair != null) {
                Launcher.restoreThreadContext((CoroutineContext) pair.context, pair.value);
            }
            this.threadLocal.remove();
        }
    }
}
