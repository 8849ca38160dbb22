/*
 * Adds no behavior: it only exposes a public constructor that passes the given stub straight to
 * the superclass constructor.
 */
package unnamed;

import ads_mobile_sdk.v01;

public final class AdSdkWrapper extends v01.a {
    public AdSdkWrapper(v01 v01Stub) {
        super(v01Stub);
    }
}
