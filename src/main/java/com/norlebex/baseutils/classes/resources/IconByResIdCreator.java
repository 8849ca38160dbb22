/*
 * Parcelable.Creator that rebuilds an IconResource.ByResId from the single int read off the
 * parcel.
 */
package com.norlebex.baseutils.classes.resources;

import android.os.Parcel;
import android.os.Parcelable;

public final class IconByResIdCreator implements Parcelable.Creator<IconResource.ByResId> {
    @Override
    public final IconResource.ByResId createFromParcel(Parcel parcel) {
        // A null parcel fails here with NullPointerException.
        parcel.getClass();
        return new IconResource.ByResId(parcel.readInt());
    }

    @Override
    public final IconResource.ByResId[] newArray(int i) {
        return new IconResource.ByResId[i];
    }
}
