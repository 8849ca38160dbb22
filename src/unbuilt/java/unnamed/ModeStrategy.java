/*
 * Three shared instances choose how i0 resolves a TypeMarker through context.c.
 */
package unnamed;

public final class ModeStrategy extends su3 {

    public static final ModeStrategy directStrategy = new ModeStrategy((byte) 0);

    public static final ModeStrategy unsupportedStrategy = new ModeStrategy((byte) 1);

    public static final ModeStrategy deferredStrategy = new ModeStrategy((byte) 2);

    public final byte kind;

    /**
     * Both arguments are null-checked first, so null input throws NullPointerException even for
     * kind 1. Kind 0 calls context.c.x, kind 1 always throws UnsupportedOperationException, and
     * any other kind calls context.c.W.
     */
    @Override
    public final xy3 i0(kv4 context, TypeMarker type) {
        switch (this.kind) {
            case 0: {
                    context.getClass();
                    type.getClass();
                    return context.c.x(type);
                }
            case 1: {
                    context.getClass();
                    type.getClass();
                    throw new UnsupportedOperationException("Should not be called");
                }
            default: {
                    context.getClass();
                    type.getClass();
                    return context.c.W(type);
                }
        }
    }

    public ModeStrategy(byte kind) {
        super();
        this.kind = kind;
    }
}
