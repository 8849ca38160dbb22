/*
 * Keeps a purchase's item type, original JSON, signature and a timestamp as a parcelable value,
 * stored in the app's default shared preferences under four keys built from one key base.
 * saveRecord stamps a PurchaseRecord with the current time and passes it to savePurchase, which
 * writes the keys or, for null, removes them. load reads the keys back through the checking
 * create, so an incomplete set gives null. toRecord converts back and drops the timestamp.
 */
package com.melviria.ampere.classes

import android.content.Context
import android.content.SharedPreferences
import android.os.Parcel
import android.os.Parcelable
import androidx.preference.PreferenceManager
import org.json.JSONException
import unnamed.PurchaseRecord

data class SafePurchase(val itemType: String, val originalJson: String, val signature: String, val timestamp: Long) : Parcelable {
    override fun describeContents(): Int = 0
    /**
     * The write order here must match the read order in createFromParcel, or the fields would be
     * read back into the wrong properties.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(itemType)
        out.writeString(originalJson)
        out.writeString(signature)
        out.writeLong(timestamp)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SafePurchase> = object : Parcelable.Creator<SafePurchase> {
            // Each string is forced non-null with !!, so a parcel holding a null string throws
            // here.
            override fun createFromParcel(parcel: Parcel): SafePurchase = SafePurchase(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readLong())
            override fun newArray(size: Int): Array<SafePurchase?> = arrayOfNulls<SafePurchase?>(size)
        }

        @JvmStatic
        fun create(record: PurchaseRecord?): SafePurchase? {
            if (record == null) {
                return null
            } else {
                // The current time is always nonzero, so a non-null record with all three strings
                // present passes the timestamp check below.
                val timestamp = System.currentTimeMillis()
                return create(record.itemType, record.originalJson, record.signature, timestamp)
            }
        }

        // Returns null unless every part is present and the timestamp is set.
        @JvmStatic
        fun create(itemType: String?, originalJson: String?, signature: String?, timestamp: Long): SafePurchase? {
            if (itemType == null) {
                return null
            } else if (originalJson == null) {
                return null
            } else if (signature == null) {
                return null
            } else if (0L == timestamp) {
                return null
            } else {
                return SafePurchase(itemType, originalJson, signature, timestamp)
            }
        }

        @JvmStatic
        fun toRecord(instance: SafePurchase?): PurchaseRecord? {
            try {
                // If the PurchaseRecord constructor throws JSONException, null is returned instead
                // of the exception.
                return if (instance == null) null else PurchaseRecord(instance.itemType, instance.originalJson, instance.signature)
            } catch (ignored: JSONException) {
                return null
            }
        }

        /**
         * Uses the application context, so the same preferences file is reached from any activity
         * or service context.
         */
        fun getPreferences(context: Context): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.applicationContext)

        @JvmStatic
        fun load(context: Context, keyBase: String): SafePurchase? {
            val preferences = getPreferences(context)
            // With keyBase "Pro", the keys are "Pro_ItemType", "Pro_OriginalJson", "Pro_Signature"
            // and "Pro_Timestamp".
            return create(preferences.getString(keyBase + "_ItemType", null),
                    preferences.getString(keyBase + "_OriginalJson", null),
                    preferences.getString(keyBase + "_Signature", null),
                    preferences.getLong(keyBase + "_Timestamp", 0L))
        }

        @JvmStatic
        fun saveRecord(context: Context, record: PurchaseRecord?, keyBase: String) {
            savePurchase(context, create(record), keyBase)
        }

        @JvmStatic
        fun savePurchase(context: Context, safePurchase: SafePurchase?, keyBase: String) {
            val editor = getPreferences(context).edit()
            // A null purchase clears all four keys, so saveRecord with a null record erases any
            // stored purchase.
            if (safePurchase == null) {
                editor.remove(keyBase + "_ItemType")
                editor.remove(keyBase + "_OriginalJson")
                editor.remove(keyBase + "_Signature")
                editor.remove(keyBase + "_Timestamp")
            } else {
                editor.putString(keyBase + "_ItemType", safePurchase.itemType)
                editor.putString(keyBase + "_OriginalJson", safePurchase.originalJson)
                editor.putString(keyBase + "_Signature", safePurchase.signature)
                editor.putLong(keyBase + "_Timestamp", safePurchase.timestamp)
            }
            // apply commits to memory at once and writes to disk in the background.
            editor.apply()
        }
    }
}
