/*
 * Final v01$a subclass; its constructor only passes the parent upward.
 */
package unnamed;

import ads_mobile_sdk.v01$a;

public final class AdWrapper extends v01$a {

    public AdWrapper(ads_mobile_sdk.v01 parent) {
        super(parent);
    }
}
