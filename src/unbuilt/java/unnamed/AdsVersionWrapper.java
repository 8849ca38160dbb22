/*
 * Subclasses v01$a only to expose its constructor, passing the delegate straight through.
 */
package unnamed;

import ads_mobile_sdk.v01$a;

public final class AdsVersionWrapper extends v01$a {
    public AdsVersionWrapper(ads_mobile_sdk.v01 delegate) {
        super(delegate);
    }
}
