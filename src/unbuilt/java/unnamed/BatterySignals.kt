/*
 * Charging state and battery level, mapped to snake_case JSON field names.
 */
package unnamed

data class BatterySignals(
    @field:JsonName("is_charging")
    var isCharging: Boolean = false,

    @field:JsonName("battery_level")
    var batteryLevel: Double = 0.0,
)
