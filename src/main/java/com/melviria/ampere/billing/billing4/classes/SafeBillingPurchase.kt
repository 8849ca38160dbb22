/*
 * Stores a billing purchase's JSON, signature and a capture time in the default shared preferences
 * or a Parcel, and rebuilds a Purchase from them. fromPurchase stamps the current time, and both
 * fromPurchase and load pass through create, which returns null when any part is missing. save
 * writes three keys derived from one keyBase, or removes them when given null, so saveFromPurchase
 * with a null purchase clears the stored entry.
 */
package com.melviria.ampere.billing.billing4.classes

import android.content.Context
import android.content.SharedPreferences
import android.os.Parcel
import android.os.Parcelable
import androidx.preference.PreferenceManager
import com.android.billingclient.api.Purchase
import org.json.JSONException

/**
 * Parcelable copy of a billing [Purchase] that can be stored in and restored from the shared preferences.
 */
class SafeBillingPurchase(
	val originalJson: String,
	val signature: String,
	val timestamp: Long,
) : Parcelable {

	/**
	 * The timestamp takes part in equality, so the same purchase captured at two different times
	 * is not equal.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is SafeBillingPurchase) return false

		if (originalJson != other.originalJson) return false
		if (signature != other.signature) return false
		return timestamp == other.timestamp
	}

	override fun hashCode(): Int {
		var result = originalJson.hashCode()
		result = 31 * result + signature.hashCode()
		result = 31 * result + timestamp.hashCode()
		return result
	}

	override fun toString(): String {
		return "SafeBillingPurchase(originalJson=$originalJson, signature=$signature, timestamp=$timestamp)"
	}

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * The write order of two strings then a long must match the read order in createFromParcel.
	 */
	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeString(originalJson)
		out.writeString(signature)
		out.writeLong(timestamp)
	}

	companion object Factory {
		@JvmField
		val CREATOR: Parcelable.Creator<SafeBillingPurchase> = object : Parcelable.Creator<SafeBillingPurchase> {
			// The non-null assertions throw if the parcel holds null where a string is expected.
			override fun createFromParcel(parcel: Parcel): SafeBillingPurchase {
				return SafeBillingPurchase(
					parcel.readString()!!,
					parcel.readString()!!,
					parcel.readLong(),
				)
			}

			override fun newArray(size: Int): Array<SafeBillingPurchase?> {
				return arrayOfNulls(size)
			}
		}

		@JvmStatic
		fun fromPurchase(purchase: Purchase?): SafeBillingPurchase? {
			if (null === purchase) return null

			return create(
				purchase.originalJson,
				purchase.signature,
				System.currentTimeMillis(),
			)
		}

		@JvmStatic
		fun create(originalJson: String?, signature: String?, timestamp: Long): SafeBillingPurchase? {
			// A zero timestamp counts as absent because load uses 0L as the default for a missing
			// key.
			if (null === originalJson || null === signature || 0L == timestamp) return null

			return SafeBillingPurchase(
				originalJson,
				signature,
				timestamp,
			)
		}

		/**
		 * For example, keyBase "premium" gives the key "premium_OriginalJson".
		 */
		fun originalJsonKey(keyBase: String) = "${keyBase}_OriginalJson"
		fun signatureKey(keyBase: String) = "${keyBase}_Signature"
		fun timestampKey(keyBase: String) = "${keyBase}_Timestamp"

		fun getPreferences(context: Context): SharedPreferences {
			return PreferenceManager.getDefaultSharedPreferences(context.applicationContext)
		}

		@JvmStatic
		fun load(context: Context, keyBase: String): SafeBillingPurchase? {
			val preferences = getPreferences(context)
			return create(
				preferences.getString(originalJsonKey(keyBase), null),
				preferences.getString(signatureKey(keyBase), null),
				preferences.getLong(timestampKey(keyBase), 0L),
			)
		}

		@JvmStatic
		fun saveFromPurchase(context: Context, purchase: Purchase?, keyBase: String) {
			save(context, fromPurchase(purchase), keyBase)
		}

		@JvmStatic
		fun save(context: Context, purchase: SafeBillingPurchase?, keyBase: String) {
			val preferences = getPreferences(context).edit()

			if (null === purchase) {
				preferences.remove(originalJsonKey(keyBase))
				preferences.remove(signatureKey(keyBase))
				preferences.remove(timestampKey(keyBase))
			} else {
				preferences.putString(originalJsonKey(keyBase), purchase.originalJson)
				preferences.putString(signatureKey(keyBase), purchase.signature)
				preferences.putLong(timestampKey(keyBase), purchase.timestamp)
			}

			// apply updates the in-memory preferences at once and writes to disk asynchronously.
			preferences.apply()
		}

		@JvmStatic
		fun toPurchase(purchase: SafeBillingPurchase?): Purchase? {
			if (null === purchase) return null

			// The Purchase constructor parses the JSON, and a parse failure yields null instead of
			// an exception.
			return try {
				Purchase(purchase.originalJson, purchase.signature)
			} catch (e: JSONException) {
				null
			}
		}
	}
}
