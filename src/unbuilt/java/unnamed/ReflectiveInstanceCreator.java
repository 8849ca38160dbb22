/*
 * Creates instances by calling a static method through reflection with the requested class and
 * Object.class. A type for which TypeNames.unsafeReason gives a reason is reported and yields
 * null. Any throwable from the call is rethrown unchanged.
 */
package unnamed;

import java.lang.reflect.Method;

public final class ReflectiveInstanceCreator extends InstanceCreator {

    public final Method method;

    public ReflectiveInstanceCreator(Method obj) {
        this.method = obj;
    }

    @Override
    public final Object newInstance(Class cls) {
        try {
            String unsafeReason = TypeNames.unsafeReason(cls);
            if (unsafeReason == null) {
                return method.invoke(null, cls, Object.class);
            } else {
                Diagnostics.report("UnsafeAllocator is used for non-instantiable type: ".concat(unsafeReason));
                return null;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows any throwable, checked ones included, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
