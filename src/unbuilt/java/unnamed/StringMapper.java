/*
 * Maps a string through AdPayloads.resolve, using the current value of the held provider as the
 * payload.
 */
package unnamed;

import java.util.List;
import java.util.function.UnaryOperator;

public final class StringMapper implements UnaryOperator {
    public final Provider2 source;

    public StringMapper(Provider2 provider) {
        this.source = provider;
    }

    @Override
    public final Object apply(Object value) {
        String s = (String) value;
        // getClass() throws NullPointerException on a null input before resolve is reached.
        s.getClass();
        List list = ads_mobile_sdk.l2.J0;
        return AdPayloads.resolve((AdEventPayload) this.source.value, s);
    }
}
