/*
 * Maps constants of the v01$d enum, by ordinal slot, to small case numbers for a switch; slots
 * that are never assigned stay 0.
 */
package unnamed;

import ads_mobile_sdk.v01$d;

public abstract class AdSdkSwitchMap {
    /**
     * Sized to the enum's constant count, so every ordinal has a slot.
     */
    public static final int[] $SwitchMap$ads_mobile_sdk$v01$d = new int[v01$d.values().length];

    static {
        try {
            // Slots 3, 4, 2, 5 and 6 get 1 through 5 in that order, each in its own try, so a
            // caught NoSuchFieldError skips only that entry.
            $SwitchMap$ads_mobile_sdk$v01$d[3] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ads_mobile_sdk$v01$d[4] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ads_mobile_sdk$v01$d[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ads_mobile_sdk$v01$d[5] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ads_mobile_sdk$v01$d[6] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
