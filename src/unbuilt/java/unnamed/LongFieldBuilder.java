/*
 * Builder extension with a single setter: it calls d$4, then writes a long field into the rh
 * message held in b.
 */
package unnamed;

import ads_mobile_sdk.v01$a;

public final class LongFieldBuilder extends v01$a {
    public final void setLongField(long value) {
        d$4();
        ads_mobile_sdk.rh message = (ads_mobile_sdk.rh) this.b;
        // marks the field as present before storing it
        ads_mobile_sdk.rh.i0(message, ads_mobile_sdk.rh.Y(message) | 0x80000);
        ads_mobile_sdk.rh.E0(message, value);
    }

    public LongFieldBuilder(ads_mobile_sdk.v01 prototype) {
        super(prototype);
    }
}
