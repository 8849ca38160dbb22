/*
 * Holds one CancellableContinuation in a final field set once by the constructor.
 */
package unnamed;

public final class ResultHolder {
    public final CancellableContinuation payload;

    public ResultHolder(CancellableContinuation cancellableContinuation) {
        this.payload = cancellableContinuation;
    }
}
