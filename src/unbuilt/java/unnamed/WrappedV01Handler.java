/*
 * Subclass of v01$a that passes its owner to the superclass constructor and adds nothing else.
 */
package unnamed;

import ads_mobile_sdk.v01$a;

public final class WrappedV01Handler extends v01$a {
    public WrappedV01Handler(ads_mobile_sdk.v01 owner) {
        super(owner);
    }
}
