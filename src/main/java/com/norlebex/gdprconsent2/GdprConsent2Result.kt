/*
 * Enumerates consent-flow outcomes, each carrying whether ads are allowed and whether they may be
 * personalised. Parcelling writes the constant name, and toString returns that name.
 */
package com.norlebex.gdprconsent2

import android.os.Parcel
import android.os.Parcelable

enum class GdprConsent2Result(val adAllowed: Boolean, val personalisedAd: Boolean) : Parcelable {
    UNKNOWN(false, false),
    ADS_PRESONALZED(true, true),
    ADS_NON_PERSONALIZED(true, false),
    /**
     * BUY_APP and ABORT have the same flags as UNKNOWN, so code that must tell them apart has to
     * compare constants rather than flags.
     */
    BUY_APP(false, false),
    ABORT(false, false);

    /** Whether the user allowed ads, personalised or not. */
    fun isAccepted() = adAllowed

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    override fun toString(): String {
        return name
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GdprConsent2Result> = object : Parcelable.Creator<GdprConsent2Result> {
            override fun createFromParcel(parcel: Parcel): GdprConsent2Result {
                // A name missing from the enum makes valueOf throw IllegalArgumentException.
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<GdprConsent2Result?> {
                return arrayOfNulls(size)
            }

        }
    }
}
