/*
 * A single-method contract that turns a SuspendContinuation into a result Object.
 */
package unnamed;

public interface Converter {
    public Object convert(SuspendContinuation completion);
}
