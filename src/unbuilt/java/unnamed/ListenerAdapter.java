/*
 * Adapts a ListenerCallback to a two-argument function: invoke forwards both arguments to onEvent
 * and returns UnitResult.INSTANCE, and getDescriptor and getKey both return that callback.
 */
package unnamed;

public final class ListenerAdapter extends AdaptedReference implements TwoArgFunction {
    public final ListenerCallback callback;

    public ListenerAdapter(ListenerCallback callback) {
        this.callback = callback;
    }

    @Override
    public final Receiver getDescriptor() {
        return callback;
    }

    @Override
    public final PropertyMetadata getKey() {
        return callback;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        callback.onEvent(first, second);
        return UnitResult.INSTANCE;
    }
}
