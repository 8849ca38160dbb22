/*
 * Offers one helper that throws an IllegalStateException carrying the given message.
 */
package unnamed;

public abstract class Errors {
    public static final void fail(String str) {
        throw new IllegalStateException(str);
    }
}
