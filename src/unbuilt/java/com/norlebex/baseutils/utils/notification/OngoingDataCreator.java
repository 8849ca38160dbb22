package com.norlebex.baseutils.utils.notification;

import android.os.Parcel;
import android.os.Parcelable;

public final class OngoingDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        parcel.getClass();
        // The whole payload is a single string, which may be null.
        return new NotificationData.OngoingData(parcel.readString());
    }

    @Override
    public final Object[] newArray(int i) {
        return new NotificationData.OngoingData[i];
    }
}
