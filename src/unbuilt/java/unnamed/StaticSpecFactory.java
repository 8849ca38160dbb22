/*
 * A stateless SpecFactory whose create ignores its context and returns a new AppUtils on every
 * call.
 */
package unnamed;

public final class StaticSpecFactory implements SpecFactory {
    @Override
    public final SpecResult create(final SpecContext specContext) {
        return new AppUtils((byte) 3);
    }

    @Override
    public final boolean equals(final Object o) {
        // Equality depends only on the type, which matches the constant hash code of 0.
        if (o instanceof StaticSpecFactory) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return 0;
    }
}
