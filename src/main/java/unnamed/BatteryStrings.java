/*
 * String resource ids of the health labels, gathered as int constants in one holder; a caller
 * turns an id into its text with Context.getString.
 */
package unnamed;

import com.melviria.ampere.R;

/**
 * The labels of the battery health states.
 */
public final class BatteryStrings {
    /**
     * Private, so no instance is made outside the class; only the static ids are meant to be used.
     */
    private BatteryStrings() {
    }

    public static final int healthError = R.string.healthError;
    public static final int healthUnknown = R.string.healthUnknown;
    public static final int healthGood = R.string.healthGood;
    public static final int healthOverheat = R.string.healthOverheat;
    public static final int healthDead = R.string.healthDead;
    public static final int healthOverVoltage = R.string.healthOverVoltage;
    public static final int healthUnspecifiedFailure = R.string.healthUnspecifiedFailure;
    public static final int healthCold = R.string.healthCold;
}
