/*
 * Function that stores an owner id, a provider action and an enabled flag; each invoke renders
 * ProviderContent with those stored values and returns UnitValue.
 */
package unnamed;

public final class LazyProvider implements SuspendFunction {

    public final long ownerId;
    public final Action provider;
    public final boolean enabled;

    public LazyProvider(long ownerId, Action provider, boolean enabled, int changed) {
        this.ownerId = ownerId;
        this.provider = provider;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ComposerBase composerBase = (ComposerBase)composer;
        ((Integer)changed).getClass();
        // The flags come from the fixed argument 1, not from the incoming changed value, which is
        // only cast and null-checked.
        int flags = IntentUtils.changedFlags(1);
        ProviderContent.render(this.ownerId, this.provider, this.enabled, composerBase, flags);
        return UnitValue.INSTANCE;
    }
}
