package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Null-safe application of a function.
 */
public final class NullSafe {
    private NullSafe() {
    }

    /** The function's result for the value, or null when the value is null. */
    public static Object let(Object value, Function1<Object, Object> function) {
        // The function is never called with null, so it need not handle null.
        return value == null ? null : function.invoke(value);
    }
}
