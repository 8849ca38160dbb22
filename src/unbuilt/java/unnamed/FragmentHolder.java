/*
 * Wraps one fragment reference and exposes it through HolderContract.
 */
package unnamed;

public final class FragmentHolder implements HolderContract {
    public final androidx.fragment.app.d fragment;

    public FragmentHolder(androidx.fragment.app.d fragment) {
        this.fragment = fragment;
    }
}
