/*
 * Parcelable.Creator that rebuilds an IconResource.ByIcon from a Bundle read off the parcel and
 * turned into an IconCompat by IconCompat.createFromBundle.
 */
package com.norlebex.baseutils.classes.resources;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.graphics.drawable.IconCompat;

public final class IconByIconCreator implements Parcelable.Creator<IconResource.ByIcon> {
    @Override
    public final IconResource.ByIcon createFromParcel(Parcel parcel) {
        parcel.getClass();
        // The Bundle is read with the ByIcon class loader so its contents can be unmarshalled.
        return new IconResource.ByIcon(IconCompat.createFromBundle(parcel.readBundle(IconResource.ByIcon.class.getClassLoader())));
    }

    @Override
    public final IconResource.ByIcon[] newArray(int i) {
        return new IconResource.ByIcon[i];
    }
}
