/*
 * Adds nothing of its own; it only passes the given parent to the v01$a constructor.
 */
package unnamed;

import ads_mobile_sdk.v01$a;

public final class AdFormatHolder extends v01$a {
    public AdFormatHolder(ads_mobile_sdk.v01 parent) {
        super(parent);
    }
}
