/*
 * Maps an API level to a descriptive entry (constant name, release name, version strings, year)
 * and precomputes the running device's entry as CURRENT. Lookups index a fixed table by level
 * minus one. When the level lies outside the table, they fall back to a placeholder built from the
 * level alone. Entries are Parcelable so they can travel in Bundles or Intents, and the parcel
 * creator reads the six fields back in the order writeToParcel writes them.
 */
package com.norlebex.baseutils.classes

import android.os.Build
import android.os.Parcel
import android.os.Parcelable

/**
 * Known Android releases by API level, and the entry for the running device.
 *
 * Usage: `AndroidVersions.CURRENT.apiLevel >= Build.VERSION_CODES.LOLLIPOP`
 */
object AndroidVersions {

    /**
     * The array position encodes the level: index i must hold the entry for API level i + 1.
     * Entries must therefore stay contiguous and in order, and a new level goes at the end.
     */
    private val VERSIONS = arrayOf(
        AndroidVersionEntry(1, "BASE", "no code name", "1.0", "1.0", 2008),
        AndroidVersionEntry(2, "BASE_1_1", "Petit Four", "1.1", "1.1", 2009),
        AndroidVersionEntry(3, "CUPCAKE", "Cupcake", "1.5", "1.5", 2009),
        AndroidVersionEntry(4, "DONUT", "Donut", "1.6", "1.6", 2009),
        AndroidVersionEntry(5, "ECLAIR", "Eclair", "2.0", "2.0", 2009),
        AndroidVersionEntry(6, "ECLAIR_0_1", "Eclair", "2.0.1", "2.0.1", 2009),
        AndroidVersionEntry(7, "ECLAIR_MR1", "Eclair", "2.1", "2.1", 2010),
        AndroidVersionEntry(8, "FROYO", "Froyo", "2.2.x", "2.2.x", 2010),
        AndroidVersionEntry(9, "GINGERBREAD", "Gingerbread", "2.3 - 2.3.2", "2.3.x", 2010),
        AndroidVersionEntry(10, "GINGERBREAD_MR1", "Gingerbread", "2.3.3 - 2.3.7", "2.3.x", 2011),
        AndroidVersionEntry(11, "HONEYCOMB", "Honeycomb", "3.0", "3.0", 2011),
        AndroidVersionEntry(12, "HONEYCOMB_MR1", "Honeycomb", "3.1", "3.1", 2011),
        AndroidVersionEntry(13, "HONEYCOMB_MR2", "Honeycomb", "3.2.x", "3.2.x", 2011),
        AndroidVersionEntry(14, "ICE_CREAM_SANDWICH", "Ice Cream Sandwich", "4.0.1 - 4.0.2", "4.0.x", 2011),
        AndroidVersionEntry(15, "ICE_CREAM_SANDWICH_MR1", "Ice Cream Sandwich", "4.0.3 - 4.0.4", "4.0.x", 2011),
        AndroidVersionEntry(16, "JELLY_BEAN", "Jelly Bean", "4.1.x", "4.1.x", 2012),
        AndroidVersionEntry(17, "JELLY_BEAN_MR1", "Jelly Bean", "4.2.x", "4.2.x", 2012),
        AndroidVersionEntry(18, "JELLY_BEAN_MR2", "Jelly Bean", "4.3.x", "4.3.x", 2013),
        AndroidVersionEntry(19, "KITKAT", "KitKat", "4.4 - 4.4.4", "4.4.x", 2013),
        AndroidVersionEntry(20, "KITKAT_WATCH", "KitKat for Android Wear", "4.4W", "4.4W", 2014),
        AndroidVersionEntry(21, "LOLLIPOP ", "Lollipop", "5.0", "5.0", 2014),
        AndroidVersionEntry(22, "LOLLIPOP_MR1", "Lollipop", "5.1", "5.1", 2015),
        AndroidVersionEntry(23, "M", "Marshmallow", "6.0", "6.0", 2015),
        AndroidVersionEntry(24, "N", "Nougat", "7.0", "7.0", 2016),
        AndroidVersionEntry(25, "N_MR1", "Nougat", "7.1", "7.1", 2016),
        AndroidVersionEntry(26, "O", "Oreo", "8.0", "8.0", 2017),
        AndroidVersionEntry(27, "O_MR1", "Oreo", "8.1", "8.1", 2017),
        AndroidVersionEntry(28, "P", "Pie", "9", "9", 2018),
        AndroidVersionEntry(29, "Q", "Android 10", "10", "10", 2019),
        AndroidVersionEntry(30, "R", "Android 11", "11", "11", 2020),
        AndroidVersionEntry(31, "S", "Android 12", "12", "12", 2021),
        AndroidVersionEntry(32, "S_V2", "Android 12L", "12L", "12L", 2022),
        AndroidVersionEntry(33, "Tiramisu", "Android 13", "13", "13", 2022),
        AndroidVersionEntry(34, "Upside Down Cake", "Android 14", "14", "14", 2023),
        AndroidVersionEntry(35, "Vanilla Ice Cream", "Android 15", "15", "15", 2024),
        AndroidVersionEntry(36, "Baklava", "Android 16", "16", "16", 2025),
        AndroidVersionEntry(37, "Cinnamon Bun?", "Android 17", "17", "17", 2026)
    )

    /**
     * Returns the entry for the given API level, or a placeholder entry if the level is unknown.
     */
    @JvmStatic
    fun forApiLevel(apiLevel: Int): AndroidVersionEntry {
        // Example: level 23 reads index 22, the "M" entry. Level 0 gives index -1 and level 38
        // gives index 37, both outside the 37-entry range. In those cases getOrNull returns null
        // and a placeholder carrying that level is built.
        return VERSIONS.getOrNull(apiLevel - 1) ?: AndroidVersionEntry(apiLevel)
    }

    /**
     * The defaults describe an unknown level: both names become "???" and the year 0. Both version
     * strings become the running device's Build.VERSION.RELEASE, even when the entry's level is
     * not the device's.
     */
    data class AndroidVersionEntry(
        val apiLevel: Int,
        val name: String = "???",
        val codeName: String = "???",
        val androidVersion: String = Build.VERSION.RELEASE,
        val androidVersionShort: String = Build.VERSION.RELEASE,
        val year: Int = 0
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AndroidVersionEntry> = ParcelCreator()
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(apiLevel)
            dest.writeString(name)
            dest.writeString(codeName)
            dest.writeString(androidVersion)
            dest.writeString(androidVersionShort)
            dest.writeInt(year)
        }

        private class ParcelCreator : Parcelable.Creator<AndroidVersionEntry> {
            /**
             * Each readString is asserted non-null, so a parcel holding a null string throws here.
             * writeToParcel only writes non-null String properties, so its own output reads back.
             */
            override fun createFromParcel(`in`: Parcel): AndroidVersionEntry {
                return AndroidVersionEntry(
                    `in`.readInt(),
                    `in`.readString()!!,
                    `in`.readString()!!,
                    `in`.readString()!!,
                    `in`.readString()!!,
                    `in`.readInt()
                )
            }

            override fun newArray(size: Int): Array<AndroidVersionEntry?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Object properties initialise in textual order, so this must stay below VERSIONS. Placed
     * above it, forApiLevel would read VERSIONS before it is assigned and fail.
     */
    val CURRENT = forApiLevel(Build.VERSION.SDK_INT)
}
