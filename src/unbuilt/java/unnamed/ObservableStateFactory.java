/*
 * Creates observable state holders for a value, with the kind byte choosing the variant: kind 0
 * passes TypeSystem.POLICY and true, and any other kind passes null and false. Every holder
 * records whether the initial value was null.
 */
package unnamed;

public final class ObservableStateFactory extends androidx.compose.runtime.d {
    public final byte $kind;

    public ObservableStateFactory(Action action, byte b) {
        super(action);
        this.$kind = b;
    }

    @Override // androidx.compose.runtime.d
    public final ObservableState a(Object obj) {
        switch (this.$kind) {
            case 0:
                return new ObservableState(this, obj, obj == null, TypeSystem.POLICY, null, true);
            default:
                return new ObservableState(this, obj, obj == null, null, null, false);
        }
    }
}
