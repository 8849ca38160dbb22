/*
 * Carries a pair of int colour values between Android components as a Parcelable. writeToParcel
 * writes color and then colorDark, and the Parcel constructor, reached through CREATOR, reads them
 * back in that same order.
 */
package com.melviria.ampere.infodisplay;

import android.os.Parcel;
import android.os.Parcelable;

public class StyleData implements Parcelable {

    public int color;
    public int colorDark;

    public StyleData() {
    }

    /**
     * Reads the fields in the order writeToParcel wrote them. Swapping either side would silently
     * exchange color and colorDark.
     */
    protected StyleData(Parcel in) {
        color = in.readInt();
        colorDark = in.readInt();
    }

    public static final Creator<StyleData> CREATOR = new Creator<StyleData>() {
        @Override
        public StyleData createFromParcel(Parcel in) {
            return new StyleData(in);
        }

        @Override
        public StyleData[] newArray(int size) {
            return new StyleData[size];
        }
    };

    @Override
    public String toString() {
        return "StyleData{" +
                "color=" + color +
                ", colorDark=" + colorDark +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(color);
        dest.writeInt(colorDark);
    }
}
