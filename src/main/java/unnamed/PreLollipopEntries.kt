package unnamed

import com.melviria.ampere.readers.PreLollipopEntry

/**
 * The /sys files that report the battery current on devices whose BatteryManager does not.
 * Reader type 0 reads the file's first line as a number, type 1 the value of the key attr1 in a
 * uevent file. The multiplier turns the file's unit into µA, the unit of BatteryManager.
 */
object PreLollipopEntries {
    @JvmField
    val ENTRIES = arrayOf(
        PreLollipopEntry(0, "/sys/class/power_supply/battery/current_now", 1.0f),
        PreLollipopEntry(0, "/sys/class/power_supply/battery/batt_current_now", 1.0f),
        PreLollipopEntry(0, "/sys/class/power_supply/bms/current_now", 1.0f),
        PreLollipopEntry(0, "/sys/class/power_supply/Battery/current_now", 1.0f),
        PreLollipopEntry(0, "/sys/class/power_supply/battery/batt_current", 1000.0f),
        PreLollipopEntry(1, "/sys/class/power_supply/battery/uevent", 1.0f, "POWER_SUPPLY_CURRENT_NOW"),
    )
}
