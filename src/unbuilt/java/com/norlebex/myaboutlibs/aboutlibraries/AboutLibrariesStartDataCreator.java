/*
 * Recreates the libraries-screen start data from a Parcel by reading, in the order they must have
 * been written, an entry count with that many library entries, a title parcelable, a raw resource
 * id, an optional maximum width and the theme colors.
 */
package com.norlebex.myaboutlibs.aboutlibraries;

import android.os.Parcel;
import android.os.Parcelable;

import com.norlebex.baseutils.classes.resources.StringResource;
import com.norlebex.mycomposelib.theme.ThemeColors;

import java.util.ArrayList;

public final class AboutLibrariesStartDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Throws NullPointerException at once when parcel is null.
        parcel.getClass();
        int readInt = parcel.readInt();
        // A negative count makes the ArrayList constructor throw IllegalArgumentException, and a
        // count of 0 reads no entries.
        ArrayList arrayList = new ArrayList(readInt);
        for (int i = 0; i != readInt; i++) {
            arrayList.add(LibraryData.CREATOR.createFromParcel(parcel));
        }
        ClassLoader classLoader = AboutLibrariesFragment$Companion$StartData.class.getClassLoader();
        StringResource stringResource = (StringResource) parcel.readParcelable(classLoader);
        // The raw resource id is always present, so it is read without a flag, unlike the width
        // after it.
        int rawResId = parcel.readInt();
        // A leading int of 0 means no maximum width and nothing more is read for it; otherwise the
        // next int is the width, so 1 then 600 gives 600.
        Integer maxWidthDp = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
        ClassLoader themeClassLoader = AboutLibrariesFragment$Companion$StartData.class.getClassLoader();
        return new AboutLibrariesFragment$Companion$StartData(arrayList, stringResource, rawResId, maxWidthDp, (ThemeColors) parcel.readParcelable(themeClassLoader));
    }

    @Override
    public final Object[] newArray(int size) {
        return new AboutLibrariesFragment$Companion$StartData[size];
    }
}
