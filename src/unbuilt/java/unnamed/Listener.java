/*
 * A callback interface joining ElapsedListener and CallbackBase with empty default handlers, so
 * implementers override only what they need.
 */
package unnamed;

public interface Listener extends ElapsedListener, CallbackBase {
    default void onUpdate(final UpdateInfo info) {
    }

    @Override
    default void onElapsed(final long n) {
    }
}
