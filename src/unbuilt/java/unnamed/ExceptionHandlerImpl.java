/*
 * Coroutine exception handler registered under a context key and tagged with a byte kind, which
 * handleException reads on each call.
 */
package unnamed;

public final class ExceptionHandlerImpl extends AbstractCoroutineExceptionHandler implements ExceptionHandler {
   public final byte kind;

   public ExceptionHandlerImpl(ContextKey key, byte kind) {
      super(key);
      this.kind = kind;
   }

   private final void reportError(ContextRef context, Throwable error) {
   }

   private final void reportWarning(ContextRef context, Throwable error) {
   }

   @Override
   public final void handleException(ContextRef context, Throwable error) {
      byte kind = this.kind;
   }
}
