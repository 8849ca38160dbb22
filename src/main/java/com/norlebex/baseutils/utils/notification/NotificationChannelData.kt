/*
 * Describes one notification channel's settings and carries them across process boundaries as a
 * Parcel. writeToParcel and CREATOR.createFromParcel handle the fields in the same fixed order,
 * and that order is the only thing that tells the reader which value is which.
 */
package com.norlebex.baseutils.utils.notification

import android.media.AudioAttributes
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

data class NotificationChannelData(
    val channelId: String,
    val channelName: CharSequence,
    val importance: Int,
    val description: String?,
    val doEnableLights: Boolean,
    val doEnableVibration: Boolean,
    val doShowBadge: Boolean,
    val sound: Uri?,
    val audioAttributes: AudioAttributes?
) : Parcelable {

    /**
     * Any field added, removed or reordered here must be changed the same way in createFromParcel,
     * or every later field will be read from the wrong slot.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(channelId)
        // TextUtils writes the CharSequence with its spans, so styled channel names keep their
        // styling; CHAR_SEQUENCE_CREATOR reads it back.
        TextUtils.writeToParcel(channelName, parcel, flags)
        parcel.writeInt(importance)
        parcel.writeString(description)
        // Each Boolean is stored as an Int, 1 for true and 0 for false; the reader treats only 1
        // as true.
        parcel.writeInt(if (doEnableLights) 1 else 0)
        parcel.writeInt(if (doEnableVibration) 1 else 0)
        parcel.writeInt(if (doShowBadge) 1 else 0)
        // writeParcelable records a null marker for a missing sound or audio attributes, so the
        // reader gets null back in those slots.
        parcel.writeParcelable(sound, flags)
        parcel.writeParcelable(audioAttributes, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<NotificationChannelData> {
        override fun createFromParcel(parcel: Parcel): NotificationChannelData {
            // The reads follow the write order exactly, and channelId must have been written as a
            // non-null string.
            return NotificationChannelData(
                channelId = parcel.readString()!!,
                channelName = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                importance = parcel.readInt(),
                description = parcel.readString(),
                doEnableLights = parcel.readInt() == 1,
                doEnableVibration = parcel.readInt() == 1,
                doShowBadge = parcel.readInt() == 1,
                sound = parcel.readParcelable(Uri::class.java.classLoader),
                audioAttributes = parcel.readParcelable(AudioAttributes::class.java.classLoader),
            )
        }

        override fun newArray(size: Int): Array<NotificationChannelData?> {
            return arrayOfNulls(size)
        }
    }
}
