/*
 * Parcelable enum of four content ratings, each with a short label, that goes into a Parcel only
 * as its constant name and is rebuilt through CREATOR.
 */
package com.norlebex.admobutils2.admob

import android.os.Parcel
import android.os.Parcelable

@Suppress("unused")
enum class AdmobContentLevelEnum(val label: String): Parcelable
{
        G_General_audiences_3up("G"),
        PG_Parental_guidance_7up("PG"),
        T_Teen_12up("T"),
        MA_Mature_audiences_16up("MA");

        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int)
        {
                dest.writeString(this.name)
        }

        class ContentLevelCreator: Parcelable.Creator<AdmobContentLevelEnum>
        {
                /**
                 * valueOf needs the exact constant name that writeToParcel wrote, so constants may
                 * be reordered but not renamed between writing and reading.
                 */
                override fun createFromParcel(source: Parcel) = valueOf(source.readString()!!)
                override fun newArray(size: Int) = arrayOfNulls<AdmobContentLevelEnum?>(size)
        }

        companion object{
                @JvmField
                val CREATOR: Parcelable.Creator<AdmobContentLevelEnum> = ContentLevelCreator()
        }
}
