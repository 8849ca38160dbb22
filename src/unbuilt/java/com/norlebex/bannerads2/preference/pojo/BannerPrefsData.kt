/*
 * Keeps a timestamp record for each BannerAdEnum, plus the enum served most recently, and parcels
 * both. getOrCreatePref inserts a default record on the first lookup, and getLastShownTimestamp
 * relies on it. writeToParcel and createFromParcel must share one layout: a presence flag, the
 * optional enum, the entry count, then key and record pairs.
 */
package com.norlebex.bannerads2.preference.pojo

import android.os.Parcel
import android.os.Parcelable
import com.norlebex.bannerads2.BannerAdEnum

class BannerPrefsData(var lastServedAdEnum: BannerAdEnum? = null, val prefsMap: MutableMap<BannerAdEnum, BannerPref> = mutableMapOf()): Parcelable {
    fun getOrCreatePref(bannerAdEnum: BannerAdEnum): BannerPref {
        // Stores a fresh entry when none exists yet
        val pref = prefsMap.getOrElse(bannerAdEnum) { BannerPref() }

        // Callers change the returned object in place, so the default must stay in the map for
        // those changes to persist.
        prefsMap[bannerAdEnum] = pref
        return pref
    }

    fun getLastShownTimestamp(): Long {
        val lastServedAd = lastServedAdEnum
        // If no ad has been served yet, the result is zero. Otherwise a missing record is created
        // with shownTimestamp 0, so this getter can add a map entry.
        return if (lastServedAd == null) {
            0L
        } else {
            val lastPref = getOrCreatePref(lastServedAd)
            lastPref.shownTimestamp
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        lastServedAdEnum?.let {
            // Flag 1 means an enum follows. createFromParcel reads this int first to decide
            // whether to parse one.
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: run{
            dest.writeInt(0)
        }

        // The reader loops this many times, reading a key and then a record on each pass.
        dest.writeInt(prefsMap.size)
        prefsMap.forEach { (adId, pref) ->
            adId.writeToParcel(dest, flags)
            pref.writeToParcel(dest, flags)
        }
    }

    override fun toString(): String {
        return listOf(
            "BannerPrefsData(",
            "    lastServedAdEnum = ${lastServedAdEnum ?: "null"}",
            *(prefsMap.map { (adId, pref) ->
                "    ${adId.name} -> shownTimestamp=${pref.shownTimestamp}, clickedTimestamp=${pref.clickedTimestamp}"
            }).toTypedArray(),
            ")"
        ).joinToString("\n")
    }

    companion object CREATOR : Parcelable.Creator<BannerPrefsData>{
        override fun createFromParcel(source: Parcel): BannerPrefsData{
            val lastServedAd = if(source.readInt() == 0){
                null
            } else {
                BannerAdEnum.CREATOR.createFromParcel(source)
            }

            val prefsMap = mutableMapOf<BannerAdEnum, BannerPref>()
            val mapSize = source.readInt()
            for (i in 0 until mapSize){
                val key = BannerAdEnum.CREATOR.createFromParcel(source)
                val value = BannerPref.CREATOR.createFromParcel(source)
                prefsMap[key] = value
            }
            return BannerPrefsData(lastServedAd, prefsMap)
        }

        override fun newArray(size: Int): Array<BannerPrefsData?> {
            return arrayOfNulls(size)
        }
    }
}
