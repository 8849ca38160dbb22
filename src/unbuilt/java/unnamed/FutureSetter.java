/*
 * Completes a future reached through a CompleterHolder with either a value or an exception. After
 * a completion succeeds, it drops its references to the stored value, the completer and the
 * listener. The done flag records that set or setException was called, even when completion fails.
 * finalize handles collection before completion: it fails a still-pending future with a message
 * naming the stored value, and it notifies the listener if neither setter ran.
 */
package unnamed;

public final class FutureSetter {
   public boolean done;
   public Object value;
   public CompleterHolder completer;
   public FutureListener future;

   public final void set(Object outcome) {
      this.done = true;
      CompleterHolder completer = this.completer;
      if (completer != null) {
         FutureImpl target = completer.future;
         // A null outcome is stored as a sentinel because the compare-and-set only succeeds while
         // the slot still holds null, so storing null would leave the future looking unset.
         Object stored = outcome == null ? FutureSentinels.NULL_SENTINEL : outcome;
         if (FutureSentinels.helper.compareAndSetValue(target, null, stored)) {
            FutureSentinels.complete(target);
            this.value = null;
            this.completer = null;
            this.future = null;
         }
      }

   }

   public final void setException(Throwable exception) {
      this.done = true;
      CompleterHolder completer = this.completer;
      if (completer != null && completer.future.setFailure(exception)) {
         this.value = null;
         this.completer = null;
         this.future = null;
      }

   }

   @Override
   public final void finalize() {
      CompleterHolder completer = this.completer;
      if (completer != null && !completer.future.isDone()) {
         StringBuilder message = new StringBuilder("The completer object was garbage collected - this future would otherwise never complete. The tag was: ");
         message.append(this.value);
         completer.setException(new FutureException(message.toString(), (byte)1));
      }

      if (!this.done) {
         FutureListener listener = this.future;
         if (listener != null) {
            listener.notifyAbandoned(null);
         }
      }

   }
}
