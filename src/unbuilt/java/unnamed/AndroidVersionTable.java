/*
 * Builds a fixed table of Android releases once, at class load, and publishes the entry for the
 * running device as CURRENT_VERSION. The table is indexed so that position i holds API level i +
 * 1, which lets the current level be found by direct index rather than by search. When the
 * device's level falls outside the table, an entry is made from the live build values with
 * placeholder names instead.
 */
package unnamed;

import android.os.Build;

import com.norlebex.baseutils.classes.AndroidVersions$AndroidVersionEntry;

public abstract class AndroidVersionTable {

    /**
     * Set exactly once in the static block below and never null: either a table row or the
     * synthesized fallback.
     */
    public static final AndroidVersions$AndroidVersionEntry CURRENT_VERSION;

    static {
        // Holds the table lookup result, which may be null before the fallback is applied.
        AndroidVersions$AndroidVersionEntry entry;
        // 37 slots cover API levels 1 through 37; the order must stay ascending by level with no
        // gaps, or the index lookup below returns the wrong release.
        final AndroidVersions$AndroidVersionEntry[] entries = new AndroidVersions$AndroidVersionEntry[37];
        // Each row gives the API level, a year, a constant-style name, a code name, a detailed
        // version string and a grouped one (compare "2.3 - 2.3.2" with "2.3.x" for Gingerbread).
        entries[0] = new AndroidVersions$AndroidVersionEntry(Build.VERSION_CODES.BASE, 2008, "BASE", "no code name", "1.0", "1.0");
        entries[1] = new AndroidVersions$AndroidVersionEntry(Build.VERSION_CODES.BASE_1_1, 2009, "BASE_1_1", "Petit Four", "1.1", "1.1");
        entries[2] = new AndroidVersions$AndroidVersionEntry(Build.VERSION_CODES.CUPCAKE, 2009, "CUPCAKE", "Cupcake", "1.5", "1.5");
        entries[3] = new AndroidVersions$AndroidVersionEntry(Build.VERSION_CODES.DONUT, 2009, "DONUT", "Donut", "1.6", "1.6");
        entries[4] = new AndroidVersions$AndroidVersionEntry(Build.VERSION_CODES.ECLAIR, 2009, "ECLAIR", "Eclair", "2.0", "2.0");
        entries[5] = new AndroidVersions$AndroidVersionEntry(Build.VERSION_CODES.ECLAIR_0_1, 2009, "ECLAIR_0_1", "Eclair", "2.0.1", "2.0.1");
        entries[6] = new AndroidVersions$AndroidVersionEntry(Build.VERSION_CODES.ECLAIR_MR1, 2010, "ECLAIR_MR1", "Eclair", "2.1", "2.1");
        entries[7] = new AndroidVersions$AndroidVersionEntry(Build.VERSION_CODES.FROYO, 2010, "FROYO", "Froyo", "2.2.x", "2.2.x");
        entries[8] = new AndroidVersions$AndroidVersionEntry(Build.VERSION_CODES.GINGERBREAD, 2010, "GINGERBREAD", "Gingerbread", "2.3 - 2.3.2", "2.3.x");
        entries[9] = new AndroidVersions$AndroidVersionEntry(Build.VERSION_CODES.GINGERBREAD_MR1, 2011, "GINGERBREAD_MR1", "Gingerbread", "2.3.3 - 2.3.7", "2.3.x");
        entries[10] = new AndroidVersions$AndroidVersionEntry(Build.VERSION_CODES.HONEYCOMB, 2011, "HONEYCOMB", "Honeycomb", "3.0", "3.0");
        entries[11] = new AndroidVersions$AndroidVersionEntry(Build.VERSION_CODES.HONEYCOMB_MR1, 2011, "HONEYCOMB_MR1", "Honeycomb", "3.1", "3.1");
        entries[12] = new AndroidVersions$AndroidVersionEntry(Build.VERSION_CODES.HONEYCOMB_MR2, 2011, "HONEYCOMB_MR2", "Honeycomb", "3.2.x", "3.2.x");
        entries[13] = new AndroidVersions$AndroidVersionEntry(Build.VERSION_CODES.ICE_CREAM_SANDWICH, 2011, "ICE_CREAM_SANDWICH", "Ice Cream Sandwich", "4.0.1 - 4.0.2", "4.0.x");
        entries[14] = new AndroidVersions$AndroidVersionEntry(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1, 2011, "ICE_CREAM_SANDWICH_MR1", "Ice Cream Sandwich", "4.0.3 - 4.0.4", "4.0.x");
        entries[15] = new AndroidVersions$AndroidVersionEntry(Build.VERSION_CODES.JELLY_BEAN, 2012, "JELLY_BEAN", "Jelly Bean", "4.1.x", "4.1.x");
        entries[16] = new AndroidVersions$AndroidVersionEntry(Build.VERSION_CODES.JELLY_BEAN_MR1, 2012, "JELLY_BEAN_MR1", "Jelly Bean", "4.2.x", "4.2.x");
        entries[17] = new AndroidVersions$AndroidVersionEntry(Build.VERSION_CODES.JELLY_BEAN_MR2, 2013, "JELLY_BEAN_MR2", "Jelly Bean", "4.3.x", "4.3.x");
        entries[18] = new AndroidVersions$AndroidVersionEntry(Build.VERSION_CODES.KITKAT, 2013, "KITKAT", "KitKat", "4.4 - 4.4.4", "4.4.x");
        entries[19] = new AndroidVersions$AndroidVersionEntry(Build.VERSION_CODES.KITKAT_WATCH, 2014, "KITKAT_WATCH", "KitKat for Android Wear", "4.4W", "4.4W");
        entries[20] = new AndroidVersions$AndroidVersionEntry(Build.VERSION_CODES.LOLLIPOP, 2014, "LOLLIPOP ", "Lollipop", "5.0", "5.0");
        entries[21] = new AndroidVersions$AndroidVersionEntry(Build.VERSION_CODES.LOLLIPOP_MR1, 2015, "LOLLIPOP_MR1", "Lollipop", "5.1", "5.1");
        entries[22] = new AndroidVersions$AndroidVersionEntry(Build.VERSION_CODES.M, 2015, "M", "Marshmallow", "6.0", "6.0");
        entries[23] = new AndroidVersions$AndroidVersionEntry(Build.VERSION_CODES.N, 2016, "N", "Nougat", "7.0", "7.0");
        entries[24] = new AndroidVersions$AndroidVersionEntry(Build.VERSION_CODES.N_MR1, 2016, "N_MR1", "Nougat", "7.1", "7.1");
        entries[25] = new AndroidVersions$AndroidVersionEntry(Build.VERSION_CODES.O, 2017, "O", "Oreo", "8.0", "8.0");
        entries[26] = new AndroidVersions$AndroidVersionEntry(Build.VERSION_CODES.O_MR1, 2017, "O_MR1", "Oreo", "8.1", "8.1");
        entries[27] = new AndroidVersions$AndroidVersionEntry(Build.VERSION_CODES.P, 2018, "P", "Pie", "9", "9");
        entries[28] = new AndroidVersions$AndroidVersionEntry(Build.VERSION_CODES.Q, 2019, "Q", "Android 10", "10", "10");
        entries[29] = new AndroidVersions$AndroidVersionEntry(Build.VERSION_CODES.R, 2020, "R", "Android 11", "11", "11");
        entries[30] = new AndroidVersions$AndroidVersionEntry(Build.VERSION_CODES.S, 2021, "S", "Android 12", "12", "12");
        entries[31] = new AndroidVersions$AndroidVersionEntry(Build.VERSION_CODES.S_V2, 2022, "S_V2", "Android 12L", "12L", "12L");
        entries[32] = new AndroidVersions$AndroidVersionEntry(Build.VERSION_CODES.TIRAMISU, 2022, "Tiramisu", "Android 13", "13", "13");
        entries[33] = new AndroidVersions$AndroidVersionEntry(Build.VERSION_CODES.UPSIDE_DOWN_CAKE, 2023, "Upside Down Cake", "Android 14", "14", "14");
        entries[34] = new AndroidVersions$AndroidVersionEntry(Build.VERSION_CODES.VANILLA_ICE_CREAM, 2024, "Vanilla Ice Cream", "Android 15", "15", "15");
        entries[35] = new AndroidVersions$AndroidVersionEntry(Build.VERSION_CODES.BAKLAVA, 2025, "Baklava", "Android 16", "16", "16");
        // The final slot holds API level 37, given as a literal number rather than a named
        // constant, so the table reaches one level past BAKLAVA.
        entries[36] = new AndroidVersions$AndroidVersionEntry(37, 2026, "Cinnamon Bun", "Android 17", "17", "17");
        // Subtracting one turns the API level into an array index; for example SDK_INT 34 reads
        // entries[33], UPSIDE_DOWN_CAKE, and a level above 37 yields null here.
        entry = CollectionsUtils.getOrNull(Build.VERSION.SDK_INT - 1, entries);
        // The fallback keeps the real SDK_INT and reports Build.VERSION.RELEASE as both version
        // strings, with year 0 and "???" names marking it as not from the table.
        CURRENT_VERSION = entry != null ? entry : new AndroidVersions$AndroidVersionEntry(Build.VERSION.SDK_INT, 0, "???", "???", Build.VERSION.RELEASE, Build.VERSION.RELEASE);
    }
}
