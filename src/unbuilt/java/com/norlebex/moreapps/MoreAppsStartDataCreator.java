/*
 * Rebuilds the more-apps start data from a Parcel, reading fields in a fixed order that must match
 * how they were written: entry count, each entry, optional scale, optional maximum width, then
 * theme colors.
 */
package com.norlebex.moreapps;

import android.os.Parcel;
import android.os.Parcelable;

import com.norlebex.mycomposelib.theme.ThemeColors;

import java.util.ArrayList;

public final class MoreAppsStartDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Throws NullPointerException at once when parcel is null.
        parcel.getClass();
        int readInt = parcel.readInt();
        ArrayList arrayList = new ArrayList(readInt);
        for (int i = 0; i != readInt; i++) {
            arrayList.add(MoreAppsEnum.CREATOR.createFromParcel(parcel));
        }
        // Each optional value is preceded by a flag int: 0 means null with nothing more read, and
        // any other value means the value follows.
        Float scale = parcel.readInt() == 0 ? null : Float.valueOf(parcel.readFloat());
        Integer maxWidthDp = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
        ClassLoader classLoader = MoreAppsFragment$Companion$StartData.class.getClassLoader();
        return new MoreAppsFragment$Companion$StartData(arrayList, scale, maxWidthDp, (ThemeColors) parcel.readParcelable(classLoader));
    }

    @Override
    public final Object[] newArray(int size) {
        return new MoreAppsFragment$Companion$StartData[size];
    }
}
