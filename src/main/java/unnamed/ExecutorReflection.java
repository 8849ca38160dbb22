/*
 * Looks up ScheduledThreadPoolExecutor.setRemoveOnCancelPolicy(boolean) once by reflection when
 * the class loads, and exposes the Method, or null if the lookup failed.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public abstract class ExecutorReflection {
    public static final Method setRemoveOnCancelPolicyMethod;

    static {
        Method method = null;
        try {
            final Class[] parameterTypes = {boolean.class};
            method = ScheduledThreadPoolExecutor.class.getMethod("setRemoveOnCancelPolicy", parameterTypes);
        }
        catch (Throwable e) {}
        // Any Throwable during the lookup leaves the field null, so callers must check it for null
        // before invoking it.
        setRemoveOnCancelPolicyMethod = method;
    }
}
