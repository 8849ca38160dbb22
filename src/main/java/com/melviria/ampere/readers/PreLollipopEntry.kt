/*
 * Describes one reader entry (a type code, a file path, a multiplier, two optional attributes and
 * a model filter) that can cross a Parcel and can produce a string key from its fields.
 * writeToParcel and CREATOR share one fixed field order, so a change to either must be made to
 * both, and computeKey builds its key without modelFilter.
 */
package com.melviria.ampere.readers

import android.os.Parcel
import android.os.Parcelable

import java.nio.charset.Charset
import java.security.MessageDigest

import unnamed.ParcelCreator2
import unnamed.toHexString

data class PreLollipopEntry(
    @JvmField val readerType: Int,
    @JvmField val filePath: String,
    @JvmField val multiplier: Float,
    val attr1: String? = null,
    val attr2: String? = null,
    @JvmField val modelFilter: List<String> = emptyList(),
) : Parcelable {

    /**
     * MD5 hex of the entry's fields, or the hash code of the joined fields if hashing fails.
     */
    fun computeKey(): String {
        // The seed is filePath, readerType and multiplier joined with no separator, then each
        // non-null attribute appended; modelFilter is not included, so entries that differ only in
        // it get the same key.
        var seed = "$filePath$readerType$multiplier"
        attr1?.let {
            seed += it
        }
        attr2?.let {
            seed += it
        }
        // If the digest step throws, the key falls back to the decimal hash code of the seed, so a
        // failure still yields a key, though in a different format from the digest path.
        return runCatching {
            MessageDigest.getInstance("MD5").let {
                it.update(
                    try {
                        seed.toByteArray(Charsets.UTF_8)
                    } catch (_: Throwable) {
                        seed.toByteArray(Charset.defaultCharset())
                    },
                )
                it.digest().toHexString()
            }
        }
            .getOrNull() ?: seed.hashCode().toString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "PreLollipopEntry{readerType=$readerType, filePath='$filePath', multiplier=$multiplier, " +
            "attr1='$attr1', attr2='$attr2', modelFilter=$modelFilter}"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(readerType)
        parcel.writeString(filePath)
        parcel.writeFloat(multiplier)
        parcel.writeString(attr1)
        parcel.writeString(attr2)
        parcel.writeStringList(modelFilter)
    }

    companion object {
        /**
         * Reads the fields in exactly the order writeToParcel writes them; a null filePath throws
         * at the !! check.
         */
        @JvmField
        val CREATOR = ParcelCreator2 { parcel ->
            PreLollipopEntry(
                readerType = parcel.readInt(),
                filePath = parcel.readString()!!,
                multiplier = parcel.readFloat(),
                attr1 = parcel.readString(),
                attr2 = parcel.readString(),
                modelFilter = mutableListOf<String>().apply { parcel.readStringList(this) },
            )
        }
    }
}
