/*
 * Wraps a reflected Method and reports its signature as computed by IntentUtils.signatureOf.
 */
package unnamed;

import java.lang.reflect.Method;

public final class MethodDescriptor extends CallableDescriptor {
    public final Method method;

    public MethodDescriptor(Method method) {
        this.method = method;
    }

    @Override
    public final String getSignature() {
        return IntentUtils.signatureOf(this.method);
    }
}
