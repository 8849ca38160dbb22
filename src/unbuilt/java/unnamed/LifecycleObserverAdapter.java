/*
 * Forwards lifecycle changes to one of two handlers, chosen by kind. Kind 0 passes the stored
 * pair, the source and the event to MenuActivity.handleLifecycleEvent. Any other kind treats the
 * pair as an EncodingTransport and an ObserverToken.
 */
package unnamed;

public final class LifecycleObserverAdapter implements LifecycleEventListener {
    // Selects which pair of objects this observer forwards events for.
    public final byte kind;
    public final Object first;
    public final Object second;

    public LifecycleObserverAdapter(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onStateChanged(LifecycleSource source, LifecycleEvent event) {
        byte kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                MenuActivity.handleLifecycleEvent((MenuController) first, (MenuActivity) second, source, event);
                return;
            default:
                {
                    EncodingTransport encodingTransport = (EncodingTransport) first;
                    ObserverToken observerToken = (ObserverToken) second;
                    // Only ON_DESTROY unregisters the token; every other event is ignored.
                    if (event == LifecycleEvent.ON_DESTROY) {
                        encodingTransport.unregister(observerToken);
                    }
                    return;
                }
        }
    }
}
