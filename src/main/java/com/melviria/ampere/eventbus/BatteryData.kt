/*
 * Holds one snapshot of battery state as display-ready strings and passes it between Android
 * components as a Parcelable. The main constructor copies status, plug and health texts from ci
 * and takes caller-formatted strings for the rest. It computes only the two optional fields,
 * charge rate and max USB current, which stay null when hidden. The parcel constructor and
 * writeToParcel must keep the same field order.
 */
package com.melviria.ampere.eventbus

import android.content.Context
import android.os.BatteryManager
import android.os.Parcel
import android.os.Parcelable
import com.melviria.ampere.CurrentInfo
import unnamed.ChargeRateHelper
import unnamed.UsbCurrentHelper

class BatteryData : Parcelable {
    val status: String
    val plugged: String
    val level: String
    val health: String
    val technology: String
    val temperature: String
    val voltage: String
    /**
     * A null here or in maxUsbCurrent means the value is hidden; the two visibility getters are
     * derived from that and are never stored.
     */
    val chargeRate: String?
    val maxUsbCurrent: String?

    val isChargeRateVisible: Boolean
        get() = chargeRate != null

    val isMaxUsbCurrentVisible: Boolean
        get() = maxUsbCurrent != null

    /**
     * The first seven fields are stored as given. Each helper is read once per construction.
     */
    constructor(context: Context, ci: CurrentInfo, levelStr: String, technologyStr: String, temperatureStr: String, voltageStr: String, miliampereUnitStr: String) {

        status = ci.statusText
        plugged = ci.pluggedText
        level = levelStr
        health = ci.healthText
        technology = technologyStr
        temperature = temperatureStr
        voltage = voltageStr

        // the charge rate is only shown on AC power
        val chargeRateValue = ChargeRateHelper.readChargeRate(context)
        // A charge rate the helper could read is still dropped when the plug type is anything but
        // AC.
        chargeRate = if (chargeRateValue != null && ci.plugType == BatteryManager.BATTERY_PLUGGED_AC) {
            ChargeRateHelper.formatChargeRate(context, chargeRateValue)
        } else {
            null
        }

        // the max USB current is hidden on USB power and when the plug state is 0
        val maxUsbCurrentMa = UsbCurrentHelper.readMaxUsbCurrent()
        // Null when any check fails. With maxUsbCurrentMa 500 and unit " mA" this gives "500 mA".
        maxUsbCurrent = if (ci.plugType != BatteryManager.BATTERY_PLUGGED_USB && ci.plugState != 0 && maxUsbCurrentMa != null) {
            maxUsbCurrentMa.toString() + miliampereUnitStr
        } else {
            null
        }
    }

    /**
     * Reads fields in the exact order writeToParcel writes them. A missing required string becomes
     * "???", while the optional fields keep null, so hidden values stay hidden after the round
     * trip.
     */
    constructor(parcel: Parcel) {
        status = parcel.readString() ?: "???"
        plugged = parcel.readString() ?: "???"
        level = parcel.readString() ?: "???"
        health = parcel.readString() ?: "???"
        technology = parcel.readString() ?: "???"
        temperature = parcel.readString() ?: "???"
        voltage = parcel.readString() ?: "???"
        chargeRate = parcel.readString()
        maxUsbCurrent = parcel.readString()
    }

    /**
     * Zero declares no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Also prints the derived visibility flags, which are not part of the parcel.
     */
    override fun toString(): String {
        return "BatteryData{" +
                " status='" + status + '\''.toString() +
                "\n, plugged='" + plugged + '\''.toString() +
                "\n, level='" + level + '\''.toString() +
                "\n, health='" + health + '\''.toString() +
                "\n, technology='" + technology + '\''.toString() +
                "\n, temperature='" + temperature + '\''.toString() +
                "\n, voltage='" + voltage + '\''.toString() +
                "\n, chargeRate='" + chargeRate + '\''.toString() +
                "\n, isChargeRateVisible=" + isChargeRateVisible +
                "\n, maxUsbCurrent='" + maxUsbCurrent + '\''.toString() +
                "\n, isMaxUsbCurrentVisible=" + isMaxUsbCurrentVisible +
                '}'.toString()
    }

    /**
     * Adding or reordering a field here needs the same change in the parcel constructor, or every
     * later value is read into the wrong field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(status)
        dest.writeString(plugged)
        dest.writeString(level)
        dest.writeString(health)
        dest.writeString(technology)
        dest.writeString(temperature)
        dest.writeString(voltage)
        dest.writeString(chargeRate)
        dest.writeString(maxUsbCurrent)
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BatteryData> = object : Parcelable.Creator<BatteryData> {
            override fun createFromParcel(`in`: Parcel): BatteryData {
                return BatteryData(`in`)
            }

            override fun newArray(size: Int): Array<BatteryData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
