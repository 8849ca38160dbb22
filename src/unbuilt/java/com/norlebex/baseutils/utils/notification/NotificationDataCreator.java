/*
 * Parcelable.Creator that rebuilds a NotificationData from a fixed sequence of strings, ints,
 * parcelables and two nested entries. The read order must match the write order field for field.
 */
package com.norlebex.baseutils.utils.notification;

import android.app.PendingIntent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.norlebex.baseutils.classes.resources.IconResource;

public final class NotificationDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        parcel.getClass();
        // Only used as the null fallback for the second optional Integer.
        Integer num = null;
        // Each optional Integer is stored as a flag int followed by the value: flag 0 gives null,
        // and flag 1 then 42 gives 42. OngoingData and BigPictureStyleData are read inline through
        // their CREATORs, with no class header.
        return new NotificationData(parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readString(), (PendingIntent) parcel.readParcelable(NotificationData.class.getClassLoader()), parcel.readString(), parcel.readString(), (IconResource) parcel.readParcelable(NotificationData.class.getClassLoader()), parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()), parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : num, parcel.readInt(), (Uri) parcel.readParcelable(NotificationData.class.getClassLoader()), NotificationData.OngoingData.CREATOR.createFromParcel(parcel), NotificationData.BigPictureStyleData.CREATOR.createFromParcel(parcel));
    }

    @Override
    public final Object[] newArray(int i) {
        return new NotificationData[i];
    }
}
