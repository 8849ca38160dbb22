package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;

import com.melviria.ampere.R;

/**
 * The charge rate from the kernel's charge_type files: 0 none, 1 normal, 2 unknown, 3 turbo.
 */
public final class ChargeRateHelper {
    private ChargeRateHelper() {
    }

    /** The rate of the first readable charge_type file, or null when none can be read. */
    @Nullable
    public static Integer readChargeRate(Context context) {
        // A file naming no known type gives 0 here, which falls to the unknown rate.
        final Integer type = ChargeTypeHelper.readChargeType();
        if (type == null) {
            return null;
        }
        // Example: type 4 reads as normal (1), type 3 as turbo (3).
        switch (type) {
            case 1:
                return 0;
            case 2:
            case 4:
                return 1;
            case 3:
                return 3;
            default:
                return 2;
        }
    }

    /** The rate's label; 4 and 5 name the vendors' faster modes, other codes show as unknown. */
    public static String formatChargeRate(Context context, @Nullable Integer chargeRate) {
        // readChargeRate yields only 0, 1, 2 or 3.
        return context.getString(chargeRate == null ? R.string.notAvailableSign
                : chargeRate == 0 ? R.string.chargeRateNone
                : chargeRate == 1 ? R.string.chargeRateNormal
                : chargeRate == 3 ? R.string.chargeRateTurbo
                : chargeRate == 4 ? R.string.chargeRateDash
                : chargeRate == 5 ? R.string.chargeRateHyperCharge : R.string.chargeRateUnknown);
    }
}
