/*
 * Holds a mutable temperature reading with its unit, and converts, compares, formats and parcels
 * it. valueIn holds the conversion formulas between Celsius and Fahrenheit; convertTo and
 * convertInPlace call it and then switch the unit, and the companion copy is built on convertTo.
 * Ordering goes through toKelvin, so values in different units compare by actual temperature,
 * while equals and hashCode compare the stored value and unit as they are.
 */
package com.melviria.ampere.settings

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import unnamed.JsonKey
import unnamed.ParcelCreator
import unnamed.TypeReference2
import unnamed.formatNumber
import unnamed.offsetScaled
import unnamed.unreachable

class TemperatureValue(
    @JsonKey("value")
    var value: Float,
    @JsonKey("unit")
    var unit: TemperatureUnitEnum,
) : Parcelable, Comparable<TemperatureValue> {

    fun toDisplayString(context: Context) = "${formatValue(context)}${unit.labelResource.resolveString(context)}"

    fun unitLabel(context: Context): String = unit.labelResource.resolveString(context)

    /**
     * Returns a copy of this value expressed in the given unit.
     */
    fun convertTo(tue: TemperatureUnitEnum): TemperatureValue {
        // A new instance is made first, so the caller's object is not changed, even when the unit
        // already matches.
        val copy = TemperatureValue(value, unit)
        when (tue) {
            TemperatureUnitEnum.CELSIUS -> {
                when (copy.unit) {
                    TemperatureUnitEnum.CELSIUS -> {
                        return copy
                    }
                    TemperatureUnitEnum.FAHRENHEIT -> {
                        val newTUE = TemperatureUnitEnum.CELSIUS
                        // valueIn must run before the unit is switched, since it reads the current
                        // unit to pick the formula.
                        copy.value = copy.valueIn(newTUE)
                        copy.unit = newTUE
                        return copy
                    }
                    else -> {
                        unreachable()
                    }
                }
            }
            TemperatureUnitEnum.FAHRENHEIT -> {
                when (copy.unit) {
                    TemperatureUnitEnum.CELSIUS -> {
                        val newTUE = TemperatureUnitEnum.FAHRENHEIT
                        copy.value = copy.valueIn(newTUE)
                        copy.unit = newTUE
                        return copy
                    }
                    TemperatureUnitEnum.FAHRENHEIT -> {
                        return copy
                    }
                    else -> {
                        unreachable()
                    }
                }
            }
            else -> {
                unreachable()
            }
        }
    }

    /**
     * Same steps as convertTo but applied to this object; a same-unit request leaves it untouched.
     */
    fun convertInPlace(tue: TemperatureUnitEnum) {
        when (tue) {
            TemperatureUnitEnum.CELSIUS -> {
                when (this.unit) {
                    TemperatureUnitEnum.CELSIUS -> {

                    }
                    TemperatureUnitEnum.FAHRENHEIT -> {
                        val newTUE = TemperatureUnitEnum.CELSIUS
                        this.value = this.valueIn(newTUE)
                        this.unit = newTUE
                    }
                    else -> {
                        unreachable()
                    }
                }
            }
            TemperatureUnitEnum.FAHRENHEIT -> {
                when (this.unit) {
                    TemperatureUnitEnum.CELSIUS -> {
                        val newTUE = TemperatureUnitEnum.FAHRENHEIT
                        this.value = this.valueIn(newTUE)
                        this.unit = newTUE
                    }
                    TemperatureUnitEnum.FAHRENHEIT -> {

                    }
                    else -> {
                        unreachable()
                    }
                }
            }
            else -> {
                unreachable()
            }
        }

    }

    fun valueIn(desiredUnit: TemperatureUnitEnum): Float {
        return when (desiredUnit) {
            TemperatureUnitEnum.CELSIUS -> {
                when (this.unit) {
                    TemperatureUnitEnum.CELSIUS -> {
                        this.value
                    }
                    // Example: 212 ℉ gives (212 - 32) / 1.8 = 100 ℃.
                    TemperatureUnitEnum.FAHRENHEIT -> {
                        (this.value - 32) / 1.8f
                    }
                    else -> {
                        unreachable()
                    }
                }
            }
            TemperatureUnitEnum.FAHRENHEIT -> {
                when (this.unit) {
                    // Example: 37 ℃ gives 37 * 1.8 + 32 = 98.6 ℉, within float rounding.
                    TemperatureUnitEnum.CELSIUS -> {
                        (this.value * 1.8f) + 32
                    }
                    TemperatureUnitEnum.FAHRENHEIT -> {
                        this.value
                    }
                    else -> {
                        unreachable()
                    }
                }
            }
            else -> {
                unreachable()
            }
        }
    }

    /**
     * Brings both units onto one absolute scale so compareTo can mix them; Celsius adds 273.15, so
     * 25 ℃ gives 298.15.
     */
    fun toKelvin(): Float {
        return when (this.unit) {
            TemperatureUnitEnum.CELSIUS -> {
                this.value + 273.15f
            }
            TemperatureUnitEnum.FAHRENHEIT -> {
                // Fahrenheit goes through offsetScaled with the offset 32, the factor 5/9 and
                // 273.15.
                offsetScaled(this.value, 32f, 5f / 9f, 273.15f)
            }
            else -> {
                unreachable()
            }
        }
    }

    fun formatValue(context: Context): String {
        return runCatching {
            // Rounds to one decimal place before formatting, for example 21.46 becomes
            // round(214.6) = 215, then 21.5.
            kotlin.math.round(value * 10f) / 10f
        }.getOrNull().formatNumber(context)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The value goes first, then the unit's name; CREATOR reads them in this order, and a null
        // unit name reads back as CELSIUS.
        parcel.writeFloat(value)
        unit.writeToParcel(parcel, flags)
    }

    override fun compareTo(other: TemperatureValue): Int {
        // compareTo can return 0 for 0 ℃ and 32 ℉, up to float rounding, while equals, which
        // checks value and unit, returns false for them.
        return this.toKelvin().compareTo(other.toKelvin())
    }

    override fun toString(): String {
        val tempUnit = when (unit) {
            TemperatureUnitEnum.CELSIUS -> "℃"
            TemperatureUnitEnum.FAHRENHEIT -> "℉"
            else -> {
                unreachable()
            }
        }
        // Uses the default locale and two decimals, so 21.456 in Celsius prints as 21.46 ℃, with
        // the locale's decimal mark.
        return "${String.format("%.2f", value)} $tempUnit"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TemperatureValue

        // Equality is per stored field, so the same temperature held in different units is
        // unequal.
        if (value != other.value) return false
        if (unit != other.unit) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same two fields that equals checks, so equal objects get equal hashes.
        var result = value.hashCode()
        result = 31 * result + unit.hashCode()
        return result
    }

    companion object {
        /**
         * Converting to its own unit returns a fresh instance with the same value and unit.
         */
        fun copy(tv: TemperatureValue) = tv.convertTo(tv.unit)

        @JvmField
        val CREATOR = ParcelCreator { parcel ->
            TemperatureValue(
                value = parcel.readFloat(),
                unit = TemperatureUnitEnum.CREATOR.createFromParcel(parcel),
            )
        }

        /**
         * An anonymous subclass instance, so the generic argument TemperatureValue? is recorded in
         * its class's superclass signature.
         */
        val TYPE_TOKEN: TypeReference2<TemperatureValue?> = object : TypeReference2<TemperatureValue?>() {}
    }
}
