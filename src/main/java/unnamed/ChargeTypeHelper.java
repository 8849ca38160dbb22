package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;

import com.melviria.ampere.R;

import java.io.File;

/**
 * The kernel's charge type (see ChargeTypeConstants) from the first readable charge_type file.
 */
public final class ChargeTypeHelper {
    private ChargeTypeHelper() {
    }

    /** The value of the type the file names, 0 for a name not in the list; null when no file can be read. */
    @Nullable
    public static Integer readChargeType() {
        // Paths are tried in list order; a missing or unreadable file moves on to the next.
        for (Object path : ChargeTypeConstants.CHARGE_TYPE_PATHS) {
            final File file = ApiModelBase.resolveFile((String) path);
            final String text = (file == null) ? null : ApiModelBase.readFirstLine(file);
            if (text == null) {
                continue;
            }
            for (Object type : ChargeTypeConstants.CHARGE_TYPES) {
                if (((ChargeType) type).name.equalsIgnoreCase(text)) {
                    return ((ChargeType) type).value;
                }
            }
            // The first readable file decides: an unknown name gives 0 without trying later paths.
            return 0;
        }
        return null;
    }

    /** The type's name and value, e.g. "Fast (3)"; the not-available sign for null. */
    public static String describeChargeType(Context context, @Nullable Integer chargeType) {
        if (chargeType == null) {
            return context.getString(R.string.notAvailableSign);
        }
        // The first type with this value wins; a value not in the list prints as "(7)" for 7.
        for (Object type : ChargeTypeConstants.CHARGE_TYPES) {
            if (((ChargeType) type).value == chargeType) {
                return ((ChargeType) type).name + " (" + chargeType + ")";
            }
        }
        return "(" + chargeType + ")";
    }
}
