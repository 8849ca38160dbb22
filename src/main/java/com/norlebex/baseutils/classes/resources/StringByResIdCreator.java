/*
 * Parcelable.Creator that rebuilds a StringResource.ByResId from the single int read off the
 * parcel.
 */
package com.norlebex.baseutils.classes.resources;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringByResIdCreator implements Parcelable.Creator<StringResource.ByResId> {
    @Override
    public final StringResource.ByResId createFromParcel(Parcel parcel) {
        // A null parcel fails here with NullPointerException.
        parcel.getClass();
        return new StringResource.ByResId(parcel.readInt());
    }

    @Override
    public final StringResource.ByResId[] newArray(int i) {
        return new StringResource.ByResId[i];
    }
}
