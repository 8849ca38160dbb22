/*
 * Function object that returns the parent of a given ViewParent. The shared PARENT_GETTER carries
 * arity 1 and the reflective name and signature of getParent.
 */
package unnamed;

import android.view.ViewParent;

public final class ViewParentGetter extends FunctionReferenceBase implements UnaryFunction {
    public static final ViewParentGetter PARENT_GETTER = new ViewParentGetter(1, ViewParent.class, "getParent", "getParent()Landroid/view/ViewParent;", 0);

    /**
     * An argument that is not a ViewParent fails the cast with ClassCastException.
     */
    public Object invoke(Object p0) {
        return ((ViewParent)p0).getParent();
    }

    public ViewParentGetter(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
