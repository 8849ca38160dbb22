/*
 * Parcelable.Creator that rebuilds a BannerHeightConfig.CalculatedHeight from two floats.
 */
package com.norlebex.banneradhandler3.config;

import android.os.Parcel;
import android.os.Parcelable;

public final class CalculatedHeightCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        parcel.getClass();
        // Java evaluates arguments left to right, so the first float written becomes the first
        // constructor argument.
        return new BannerHeightConfig.CalculatedHeight(parcel.readFloat(), parcel.readFloat());
    }

    @Override
    public final Object[] newArray(int i) {
        return new BannerHeightConfig.CalculatedHeight[i];
    }
}
