/*
 * Event receiver node whose handler ignores every event it receives.
 */
package unnamed;

public final class EmptyHandler extends ModifierNode implements EventReceiver {
    @Override
    public final void onEventReceived(ReceivedEvent event) {
    }
}
