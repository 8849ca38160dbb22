/*
 * Captures the arguments for one su3.a call and replays them when invoked with a ComposerBase and
 * an Integer, returning UnitValue.INSTANCE.
 */
package unnamed;

import java.util.Map;

public final class ComposableCallWrapper implements xi1 {

    public final int changedBits;

    public final mi1 delegate;

    public final int defaultBits;

    public final boolean enabled;

    public final Map extras;

    public final int flags;

    public final wi provider;

    public final zp4 contentSpec;

    public final boolean active;

    public final xw2 state;

    public final boolean visible;

    /**
     * enabled and active arrive as ints and are stored as booleans, where any non-zero value means
     * true. invoke turns them back into 1 or 0, so an input of 5 is passed on as 1.
     */
    public ComposableCallWrapper(wi provider, xw2 state, zp4 contentSpec, mi1 delegate, int enabled, boolean visible, int flags, int active, Map extras, int changedBits, int defaultBits) {
        this.provider = provider;
        this.state = state;
        this.contentSpec = contentSpec;
        this.delegate = delegate;
        this.enabled = enabled != 0;
        this.visible = visible;
        this.flags = flags;
        this.active = active != 0;
        this.extras = extras;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposerBase composer = (ComposerBase) obj;
        Integer changed = (Integer) obj2;
        // The lowest bit is forced on before IntentUtils.c1, so changedBits 4 enters c1 as 5. The
        // Integer argument is only null-checked and is not otherwise read.
        int updatedChanged = IntentUtils.c1(this.changedBits | 1);
        int updatedDefault = IntentUtils.c1(this.defaultBits);
        changed.getClass();
        su3.a(this.provider, this.state, this.contentSpec, this.delegate, this.enabled ? 1 : 0, this.visible, this.flags, this.active ? 1 : 0, this.extras, composer, updatedChanged, updatedDefault);
        return UnitValue.INSTANCE;
    }
}
