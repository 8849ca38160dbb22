/*
 * Applies a configuration to an hy0 scope: invoke casts its argument to hy0 and calls hy0.k0 with
 * field a of the ka0 from contentProvider, plus 0L, 0.0f and 126, returning UnitValue.INSTANCE for
 * either kind value.
 */
package unnamed;

public final class ConfigInvoker implements mi1 {

    public final byte kind;
    public final gi4 contentProvider;

    @Override
    public final Object invoke(Object o) {
        switch (this.kind) {
            case 0: {
                    hy0 scope = (hy0) o;
                    hy0.k0(scope, ((ka0) contentProvider.getValue()).a, 0L, 0.0f, 126);
                    return UnitValue.INSTANCE;
                }
            default: {
                    hy0 scope = (hy0) o;
                    hy0.k0(scope, ((ka0) contentProvider.getValue()).a, 0L, 0.0f, 126);
                    return UnitValue.INSTANCE;
                }
        }
    }

    public ConfigInvoker(gi4 contentProvider, byte kind) {
        this.kind = kind;
        this.contentProvider = contentProvider;
    }
}
