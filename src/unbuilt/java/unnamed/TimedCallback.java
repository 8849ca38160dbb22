/*
 * A callback with event and tick methods. By default it is not cancelable, not sticky and uses
 * Timeouts.DEFAULT, and both onCancel and onEnd fall back to onTick.
 */
package unnamed;

public interface TimedCallback extends CallbackBase {
    default boolean isCancelable() {
        return false;
    }

    @Override // unnamed.CallbackBase
    default void onCancel() {
        onTick();
    }

    default boolean isSticky() {
        return false;
    }

    default long getTimeoutMillis() {
        return Timeouts.DEFAULT;
    }

    void onEvent(AdResponse adResponse, Phase phase, long j);

    default void onEnd() {
        onTick();
    }

    void onTick();
}
