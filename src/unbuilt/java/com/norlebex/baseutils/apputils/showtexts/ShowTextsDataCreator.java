/*
 * Parcelable.Creator that rebuilds a ShowTextsFragment.ShowTextsData from a ColorResource, an int
 * and a list of strings, read in that order.
 */
package com.norlebex.baseutils.apputils.showtexts;

import android.os.Parcel;
import android.os.Parcelable;

import com.norlebex.baseutils.classes.resources.ColorResource;

public final class ShowTextsDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        parcel.getClass();
        // The reads must match the write order: the parcelable color first, resolved with the
        // ShowTextsData class loader, then the int, then the string list.
        return new ShowTextsFragment.ShowTextsData((ColorResource) parcel.readParcelable(ShowTextsFragment.ShowTextsData.class.getClassLoader()), parcel.readInt(), parcel.createStringArrayList());
    }

    @Override
    public final Object[] newArray(int i) {
        return new ShowTextsFragment.ShowTextsData[i];
    }
}
