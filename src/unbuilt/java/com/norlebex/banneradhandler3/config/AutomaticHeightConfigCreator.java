/*
 * Parcelable.Creator for BannerHeightConfig.AutomaticHeightConfig that reads and discards one int,
 * then returns the shared INSTANCE.
 */
package com.norlebex.banneradhandler3.config;

import android.os.Parcel;
import android.os.Parcelable;

public final class AutomaticHeightConfigCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        parcel.getClass();
        // The value is unused, but reading it moves the parcel position past this entry.
        parcel.readInt();
        return BannerHeightConfig.AutomaticHeightConfig.INSTANCE;
    }

    @Override
    public final Object[] newArray(int i) {
        return new BannerHeightConfig.AutomaticHeightConfig[i];
    }
}
