/*
 * Static catalog of system-info queries grouped into lists. The first group lists the power supply
 * class directory. Each later group, one per power supply or typec device path, pairs a directory
 * listing with a cat of that path's uevent file.
 */
package unnamed;

import com.melviria.ampere.systeminfo.SysInfoDataEntry;

import java.util.List;

public abstract class SysInfoEntries {

    /**
     * Built once at class initialization, with groups kept in the order shown.
     */
    public static final List<List<SysInfoDataEntry>> entries = CollectionHelpers.listOf(new List[]{
            CollectionHelpers.listOfOne(
                    new SysInfoDataEntry(SysInfoKind.SHELL_COMMAND, "/system/bin/ls", "/sys/class/power_supply", null, "Directories in /sys/class/power_supply")
            ),
            createEntriesFor("/sys/class/power_supply/ac"),
            createEntriesFor("/sys/class/power_supply/battery"),
            createEntriesFor("/sys/class/power_supply/usb"),
            createEntriesFor("/sys/class/power_supply/wireless"),
            createEntriesFor("/sys/class/power_supply/bcl"),
            createEntriesFor("/sys/class/power_supply/bms"),
            createEntriesFor("/sys/class/power_supply/cn"),
            createEntriesFor("/sys/class/power_supply/dc"),
            createEntriesFor("/sys/class/typec/typec_device")
    });

    /**
     * Each path yields exactly two entries. For example, "/sys/class/power_supply/ac" gives a
     * listing labelled "Interfaces in /sys/class/power_supply/ac" and a cat labelled "Values in
     * /sys/class/power_supply/ac/uevent".
     */
    public static List<SysInfoDataEntry> createEntriesFor(String path) {
        SysInfoDataEntry[] pathEntries = new SysInfoDataEntry[2];
        pathEntries[0] = new SysInfoDataEntry(SysInfoKind.DIR_LIST, null, path, null, "Interfaces in ".concat(path));
        pathEntries[1] = new SysInfoDataEntry(SysInfoKind.SHELL_COMMAND, "/system/bin/cat", path, "uevent", CryptoAndStringUtils.concatThree("Values in ", path, "/uevent"));
        return CollectionHelpers.listOf(pathEntries);
    }
}
