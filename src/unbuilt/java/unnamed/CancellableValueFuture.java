/*
 * Reports cancellation exactly when the stored value is the cancelled-marker object, whatever else
 * the future holds.
 */
package unnamed;

public abstract class CancellableValueFuture extends AbstractValueFuture implements FutureCore.Cancellable {
    @Override
    public final boolean isCancelled() {
        return this.valueField instanceof FutureCore.CancelledMarker;
    }
}
