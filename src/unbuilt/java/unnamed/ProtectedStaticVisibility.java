/*
 * Single visibility constant for protected static members, rendered as protected with a marker
 * comment and normalized to the shared VisibilityParent instance.
 */
package unnamed;

public final class ProtectedStaticVisibility extends VisibilityKind {
    public static final ProtectedStaticVisibility PROTECTED_STATIC = new ProtectedStaticVisibility("protected_static", true);

    public ProtectedStaticVisibility(String name, boolean flag) {
        super(name, flag);
    }

    @Override
    public final String displayName() {
        return "protected/*protected static*/";
    }

    @Override
    public final VisibilityKind normalize() {
        return VisibilityParent.INSTANCE;
    }
}
