/*
 * Parcelable.Creator that rebuilds a NotificationData.BigPictureStyleData from two strings read in
 * order.
 */
package com.norlebex.baseutils.utils.notification;

import android.os.Parcel;
import android.os.Parcelable;

public final class BigPictureStyleDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        parcel.getClass();
        // The first string read becomes the first constructor argument, since arguments are
        // evaluated left to right.
        return new NotificationData.BigPictureStyleData(parcel.readString(), parcel.readString());
    }

    @Override
    public final Object[] newArray(int i) {
        return new NotificationData.BigPictureStyleData[i];
    }
}
