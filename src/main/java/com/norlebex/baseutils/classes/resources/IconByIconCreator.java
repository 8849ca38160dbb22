package com.norlebex.baseutils.classes.resources;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.graphics.drawable.IconCompat;

public final class IconByIconCreator implements Parcelable.Creator<IconResource.ByIcon> {
    @Override
    public final IconResource.ByIcon createFromParcel(Parcel parcel) {
        parcel.getClass();
        // readValue reads a type tag before the value. A null value passes, and any other type
        // fails the cast.
        return new IconResource.ByIcon((IconCompat) parcel.readValue(IconResource.ByIcon.class.getClassLoader()));
    }

    @Override
    public final IconResource.ByIcon[] newArray(int i) {
        return new IconResource.ByIcon[i];
    }
}
