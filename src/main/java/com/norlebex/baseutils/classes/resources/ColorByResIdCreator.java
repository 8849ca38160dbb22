/*
 * Parcelable.Creator that rebuilds a ColorResource.ByResId by passing the single int read from the
 * parcel to its constructor.
 */
package com.norlebex.baseutils.classes.resources;

import android.os.Parcel;
import android.os.Parcelable;

public final class ColorByResIdCreator implements Parcelable.Creator<ColorResource.ByResId> {
    @Override
    public final ColorResource.ByResId createFromParcel(Parcel parcel) {
        // A null parcel fails here with NullPointerException.
        parcel.getClass();
        return new ColorResource.ByResId(parcel.readInt());
    }

    @Override
    public final ColorResource.ByResId[] newArray(int i) {
        return new ColorResource.ByResId[i];
    }
}
