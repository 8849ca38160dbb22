/*
 * Holds text given either as a string resource id or as a literal CharSequence, so it can be
 * stored in a Parcel and resolved once a Context is available. Both resolve methods pick the
 * branch by subtype. resolveString flattens the text to a plain String and drops any spans, while
 * resolveCharSequence keeps styled text by reading resources through getText. Each subtype writes
 * only its own payload, and its CREATOR must read the same format back.
 */
package com.norlebex.baseutils.classes.resources

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.annotation.StringRes

sealed class StringResource : Parcelable {

    class ByResId(@StringRes val resId: Int) : StringResource() {

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<ByResId> = StringByResIdCreator()
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(resId)
        }

        override fun toString(): String {
            return "ByResId(resId=$resId)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ByResId) return false

            if (resId != other.resId) return false

            return true
        }

        override fun hashCode(): Int {
            return resId
        }

    }

    class ByString(val text: CharSequence) : StringResource() {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ByString> = StringByStringCreator()
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {

            // TextUtils writes the CharSequence in its own layout, keeping supported spans, so the
            // reader has to parse it with the matching TextUtils creator or the parcel is read out
            // of step.
            TextUtils.writeToParcel(text, dest, flags)
        }

        override fun toString(): String {
            return "ByString(string=$text)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ByString) return false

            // This uses the CharSequence's own equals, so a String and a SpannedString holding the
            // same characters are not equal.
            if (text != other.text) return false

            return true
        }

        override fun hashCode(): Int {
            return text.hashCode()
        }

    }

    fun resolveString(context: Context): String = when (this) {
        is ByResId -> context.getString(this.resId)
        is ByString -> this.text.toString()
    }

    fun resolveCharSequence(context: Context): CharSequence = when (this) {
        is ByResId -> context.getText(this.resId)
        is ByString -> this.text
    }
}
