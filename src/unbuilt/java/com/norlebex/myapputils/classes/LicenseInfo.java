/*
 * Holds a license's name and content and can cross process or activity boundaries as a Parcelable.
 * fromResources loads both strings from resources, and putInBundle and fromBundle store and
 * recover whole arrays under KEY_ARGS_LICENSE_INFO, the key ShowLicensesActivity.createIntent
 * fills.
 */
package com.norlebex.myapputils.classes;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings("unused")
public class LicenseInfo implements Parcelable {

    public String name;
    public String content;

    /**
     * Reads the fields in the same order writeToParcel writes them; changing one order without the
     * other swaps name and content.
     */
    protected LicenseInfo(Parcel in) {
        name = in.readString();
        content = in.readString();
    }

    public LicenseInfo(String name, String content) {
        this.name = name;
        this.content = content;
    }

    public static LicenseInfo fromResources(Context context, int nameResource, int contentResource) {
        String name = context.getString(nameResource);
        String licenseContent = context.getString(contentResource);
        return new LicenseInfo(name, licenseContent);
    }

    /**
     * Parcel uses this to rebuild single instances and arrays when a bundle is unparceled.
     */
    public static final Creator<LicenseInfo> CREATOR = new Creator<LicenseInfo>() {
        @Override
        public LicenseInfo createFromParcel(Parcel in) {
            return new LicenseInfo(in);
        }

        @Override
        public LicenseInfo[] newArray(int size) {
            return new LicenseInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(content);
    }

    public static final String KEY_ARGS_LICENSE_INFO = "KEY_ARGS_LICENSE_INFO";

    public static void putInBundle(Bundle bundle, LicenseInfo... values) {
        bundle.putParcelableArray(KEY_ARGS_LICENSE_INFO, values);
    }

    /**
     * A null bundle or a missing key gives null, while a key holding null gives an empty array;
     * for example, putInBundle(b, (LicenseInfo[]) null) reads back as length 0.
     */
    public static LicenseInfo[] fromBundle(Bundle bundle) {
        if (bundle == null) return null;
        if (!bundle.containsKey(KEY_ARGS_LICENSE_INFO)) return null;
        Parcelable[] raw = bundle.getParcelableArray(KEY_ARGS_LICENSE_INFO);
        if (raw == null) return new LicenseInfo[0];
        else {
            // An array read back from a parcel comes back typed as Parcelable[], so casting the
            // whole array would fail and the elements are copied one by one; an element of another
            // type throws on its cast.
            LicenseInfo[] result = new LicenseInfo[raw.length];
            for (int x = 0; x < raw.length; x++) {
                result[x] = (LicenseInfo) raw[x];
            }
            return result;
        }
    }
}
