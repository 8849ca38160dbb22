/*
 * Parcelable.Creator that rebuilds a BannerHeightConfig.ManualHeightList from a count followed by
 * that many DimensionConfig entries.
 */
package com.norlebex.banneradhandler3.config;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ManualHeightListCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        parcel.getClass();
        // The leading int is the number of entries that follow.
        int readInt = parcel.readInt();
        ArrayList arrayList = new ArrayList(readInt);
        // A count of 3 consumes three DimensionConfig entries in order; a count of 0 yields an
        // empty list.
        for (int i = 0; i != readInt; i++) {
            arrayList.add(DimensionConfig.CREATOR.createFromParcel(parcel));
        }
        return new BannerHeightConfig.ManualHeightList(arrayList);
    }

    @Override
    public final Object[] newArray(int i) {
        return new BannerHeightConfig.ManualHeightList[i];
    }
}
