/*
 * Forwards each fragment-attach callback to the host's onAttachFragment and passes the attached
 * fragment through unchanged.
 */
package unnamed;

public final class FragmentAttachListener implements FragmentAttachCallback {
    public final androidx.fragment.app.b host;

    public FragmentAttachListener(androidx.fragment.app.b host) {
        this.host = host;
    }

    @Override
    public final void onAttach(androidx.fragment.app.b fragment) {
        host.onAttachFragment(fragment);
    }
}
