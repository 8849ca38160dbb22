/*
 * Parcelable.Creator that rebuilds a StringResource.ByString from a CharSequence read with
 * TextUtils.CHAR_SEQUENCE_CREATOR, so text written with TextUtils.writeToParcel comes back with
 * its spans.
 */
package com.norlebex.baseutils.classes.resources;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public final class StringByStringCreator implements Parcelable.Creator<StringResource.ByString> {
    @Override
    public final StringResource.ByString createFromParcel(Parcel parcel) {
        // A null parcel fails here with NullPointerException.
        parcel.getClass();
        return new StringResource.ByString(TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel));
    }

    @Override
    public final StringResource.ByString[] newArray(int i) {
        return new StringResource.ByString[i];
    }
}
