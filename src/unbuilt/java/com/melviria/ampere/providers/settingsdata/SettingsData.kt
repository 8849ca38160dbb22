/*
 * Carries a snapshot of app settings across a Parcel as one value object. writeToParcel and
 * CREATOR share a fixed field order, so any field added, removed or moved must be changed on both
 * sides together. Booleans travel as ints and enums travel by constant name.
 */
package com.melviria.ampere.providers.settingsdata

import android.os.Parcel
import android.os.Parcelable

import com.melviria.ampere.settings.TemperatureUnitEnum

import unnamed.NotificationPriority
import unnamed.ParcelCreator
import unnamed.ResetBehavior

data class SettingsData(
    val isProVersion: Boolean,
    val isEnhancedMeasurementEnabled: Boolean,
    val isOldMeasurementMethodEnabled: Boolean,
    val ignoreBatteryHealth: Boolean,
    val temperatureUnit: TemperatureUnitEnum,
    val widgetTextSizeInDp: Int,
    val isNotificationSwitchedOn: Boolean,
    val notificationPriority: NotificationPriority,
    val isSimpleIcon: Boolean,
    val resetBehavior: ResetBehavior,
    val hideIfNotCharging: Boolean,
    val notificationExtras: IntArray,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Booleans are written as 1 or 0; the reader treats only 1 as true, so any other int reads
        // back as false.
        parcel.writeInt(if (isProVersion) 1 else 0)
        parcel.writeInt(if (isEnhancedMeasurementEnabled) 1 else 0)
        parcel.writeInt(if (isOldMeasurementMethodEnabled) 1 else 0)
        parcel.writeInt(if (ignoreBatteryHealth) 1 else 0)
        // The unit writes its own name, which matches the plain readString plus valueOf used for
        // it in CREATOR.
        temperatureUnit.writeToParcel(parcel, flags)
        parcel.writeInt(widgetTextSizeInDp)
        parcel.writeInt(if (isNotificationSwitchedOn) 1 else 0)
        // Enums are stored by name, so renaming a constant makes older parcels fail in valueOf
        // with IllegalArgumentException.
        parcel.writeString(notificationPriority.name)
        parcel.writeInt(if (isSimpleIcon) 1 else 0)
        parcel.writeString(resetBehavior.name)
        parcel.writeInt(if (hideIfNotCharging) 1 else 0)
        parcel.writeIntArray(notificationExtras)
    }

    companion object {
        /**
         * A null string for any enum, or a null int array, throws at the !! check instead of
         * falling back to a default.
         */
        @JvmField
        val CREATOR = ParcelCreator { parcel ->
            SettingsData(
                isProVersion = parcel.readInt() == 1,
                isEnhancedMeasurementEnabled = parcel.readInt() == 1,
                isOldMeasurementMethodEnabled = parcel.readInt() == 1,
                ignoreBatteryHealth = parcel.readInt() == 1,
                temperatureUnit = TemperatureUnitEnum.valueOf(parcel.readString()!!),
                widgetTextSizeInDp = parcel.readInt(),
                isNotificationSwitchedOn = parcel.readInt() == 1,
                notificationPriority = NotificationPriority.valueOf(parcel.readString()!!),
                isSimpleIcon = parcel.readInt() == 1,
                resetBehavior = ResetBehavior.valueOf(parcel.readString()!!),
                hideIfNotCharging = parcel.readInt() == 1,
                notificationExtras = parcel.createIntArray()!!,
            )
        }
    }
}
