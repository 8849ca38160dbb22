/*
 * A final concrete subclass that hands its state object to its superclass.
 */
package unnamed;

import ads_mobile_sdk.v01$a;

public final class AdsSdkAdapter extends v01$a {
    public AdsSdkAdapter(ads_mobile_sdk.v01 state) {
        super(state);
    }
}
