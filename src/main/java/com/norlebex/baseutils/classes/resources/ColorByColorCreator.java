/*
 * Parcelable.Creator that rebuilds a ColorResource.ByColor from the one int read off the parcel.
 */
package com.norlebex.baseutils.classes.resources;

import android.os.Parcel;
import android.os.Parcelable;

public final class ColorByColorCreator implements Parcelable.Creator<ColorResource.ByColor> {
    @Override
    public final ColorResource.ByColor createFromParcel(Parcel parcel) {
        // A null parcel fails here with NullPointerException.
        parcel.getClass();
        return new ColorResource.ByColor(parcel.readInt());
    }

    @Override
    public final ColorResource.ByColor[] newArray(int i) {
        return new ColorResource.ByColor[i];
    }
}
