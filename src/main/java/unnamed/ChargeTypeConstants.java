/*
 * Holds two constant lists: charge-type labels paired with numeric codes 0 to 4, and the sysfs
 * files that hold the charge type, battery before AC.
 */
package unnamed;

import java.util.List;

public abstract class ChargeTypeConstants {
    public static final List CHARGE_TYPES = ListUtils.asList(new ChargeType[]{new ChargeType("Unknown", 0), new ChargeType("", 1), new ChargeType("Trickle", 2), new ChargeType("Fast", 3), new ChargeType("Taper", 4)});
    public static final List CHARGE_TYPE_PATHS = ListUtils.asList(new String[]{"/sys/class/power_supply/battery/charge_type", "/sys/class/power_supply/ac/charge_type"});
}
