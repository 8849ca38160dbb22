/*
 * Two-argument function that calls a composable body again with eight captured values plus the
 * composer passed as the first argument. Kind 0 routes to Preconditions.invokeComposable and every
 * other kind to Composables.invokeBody. Both branches return UnitValue.INSTANCE.
 */
package unnamed;

public final class ComposableInvoker implements BinaryFunction {
    public final Action callback;
    public final boolean enabled;
    public final int flags;
    public final Listener listener;
    public final Observer observer;
    public final Owner owner;
    public final Provider provider;
    public final Source source;
    public final byte kind;

    public ComposableInvoker(Owner owner, boolean z, Action action, Provider provider, Listener listener, Observer observer, Source source, int i, byte b) {
        this.kind = b;
        this.owner = owner;
        this.enabled = z;
        this.callback = action;
        this.provider = provider;
        this.listener = listener;
        this.observer = observer;
        this.source = source;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposerBase composerBase = (ComposerBase) obj;
        switch (this.kind) {
            case 0:
                ((Integer) obj2).intValue();
                // The second argument must be an Integer, or the cast throws ClassCastException.
                // flags is ORed with 1 before IntentUtils.toChangedFlags, so bit 0 is always set
                // in what it receives: for example, 4 becomes 5.
                Preconditions.invokeComposable(this.owner, this.enabled, this.callback, this.provider, this.listener, this.observer, this.source, composerBase, IntentUtils.toChangedFlags(this.flags | 1));
                return UnitValue.INSTANCE;
            default:
                ((Integer) obj2).intValue();
                Composables.invokeBody(this.owner, this.enabled, this.callback, this.provider, this.listener, this.observer, this.source, composerBase, IntentUtils.toChangedFlags(this.flags | 1));
                return UnitValue.INSTANCE;
        }
    }
}
