/*
 * Holds one WrappedValue and uses that value's string form as its own toString result.
 */
package unnamed;

public final class DelegateWrapper {
    public final WrappedValue delegate;

    public DelegateWrapper(WrappedValue wrappedValue) {
        this.delegate = wrappedValue;
    }

    @Override
    public final String toString() {
        return this.delegate.toString();
    }
}
