/*
 * ListenerEntryHandler whose handle method ignores its entry and does nothing.
 */
package unnamed;

public final class NoOpHandler implements ListenerEntryHandler {
    @Override // unnamed.ListenerEntryHandler
    public final void handle(ListenerEntry listenerEntry) {
    }
}
