/*
 * Keeps the owning View2; construction fails if BindingHelper.INSTANCE is null.
 */
package unnamed;

public final class PreferenceScreenBinding implements ViewBinder {
    public final View2 owner;

    public PreferenceScreenBinding(View2 view2) {
        this.owner = view2;
        BindingHelper.INSTANCE.getClass();
    }
}
