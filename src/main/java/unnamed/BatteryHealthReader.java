/*
 * Reads a battery health state from power-supply text files: readHealth walks healthPaths in
 * order, reads the first line of each file that resolves, and returns the HealthEnum of the first
 * HealthMapping whose label equals that line ignoring case, or null when no path yields a match.
 */
package unnamed;

import com.melviria.ampere.readers.healthReaders.HealthEnum;

import java.io.File;

public final class BatteryHealthReader {

    public static HealthEnum readHealth() {
        // A file that resolves but whose line matches no label does not stop the search; the loop
        // moves on to the next path.
        for (final var path : healthPaths) {
            final File healthFile = ApiModelBase.resolveFile(path);
            if (healthFile != null) {
                final var healthString = ApiModelBase.readFirstLine(healthFile);
                if (healthString != null) {
                    for (HealthMapping healthMapping : healthMappings) {
                        // The comparison does not trim, so a line reading "over voltage" matches
                        // the "OVER VOLTAGE" entry, and the three spellings of one state all map
                        // to the same enum value.
                        if (((String) healthMapping.label).equalsIgnoreCase(healthString)) {
                            return (HealthEnum) healthMapping.health;
                        }
                    }
                }
            }
        }
        return null;
    }

    public static final HealthMapping[] healthMappings = new HealthMapping[]{
            new HealthMapping("UNKNOWN", HealthEnum.HEALTH_UNKNOWN, (byte) 21),
            new HealthMapping("GOOD", HealthEnum.HEALTH_GOOD, (byte) 21),
            new HealthMapping("OVERHEAT", HealthEnum.HEALTH_OVERHEAT, (byte) 21),
            new HealthMapping("DEAD", HealthEnum.HEALTH_DEAD, (byte) 21),
            new HealthMapping("OVER_VOLTAGE", HealthEnum.HEALTH_OVER_VOLTAGE, (byte) 21),
            new HealthMapping("OVER VOLTAGE", HealthEnum.HEALTH_OVER_VOLTAGE, (byte) 21),
            new HealthMapping("OVERVOLTAGE", HealthEnum.HEALTH_OVER_VOLTAGE, (byte) 21),
            new HealthMapping("UNSPECIFIED_FAILURE", HealthEnum.HEALTH_UNSPECIFIED_FAILURE, (byte) 21),
            new HealthMapping("UNSPECIFIED FAILURE", HealthEnum.HEALTH_UNSPECIFIED_FAILURE, (byte) 21),
            new HealthMapping("UNSPECIFIEDFAILURE", HealthEnum.HEALTH_UNSPECIFIED_FAILURE, (byte) 21),
            new HealthMapping("COLD", HealthEnum.HEALTH_COLD, (byte) 21)
    };

    public static final String[] healthPaths = new String[]{
            "/sys/class/power_supply/battery/health",
            "/sys/class/power_supply/usb/health",
            "/sys/class/power_supply/ac/health"
    };
}
