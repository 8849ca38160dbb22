/*
 * Packs one averaging result into a Parcel and back: an optional average, the largest absolute
 * value seen, a noise detector result, a debounced noise flag and a buffer count, in one fixed
 * field order that CREATOR reads in the same sequence.
 */
package com.melviria.ampere.services.measureservice.averageengine

import android.os.Parcel
import android.os.Parcelable

import com.melviria.ampere.average.classes.AverageInterface

import unnamed.ParcelCreator2

data class AverageResult(
    val average: Float? = null,
    val allTimeAbsMaxValue: Float,
    val noiseDetectorResult: AverageInterface.NoiseDetectorResult,
    val isNoisyDebounced: Boolean,
    val bufferCount: Int,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading int flag marks whether a float follows: 0 means null and no float is written,
        // 1 means the float comes next.
        if (average == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(average)
        }
        parcel.writeFloat(allTimeAbsMaxValue)
        // The noise result writes itself, and CREATOR reads it at the same position through that
        // type's own CREATOR.
        noiseDetectorResult.writeToParcel(parcel, flags)
        parcel.writeInt(if (isNoisyDebounced) 1 else 0)
        parcel.writeInt(bufferCount)
    }

    companion object {
        @JvmField
        val CREATOR = ParcelCreator2 { parcel ->
            AverageResult(
                average = if (parcel.readInt() == 0) null else parcel.readFloat(),
                allTimeAbsMaxValue = parcel.readFloat(),
                noiseDetectorResult = AverageInterface.NoiseDetectorResult.CREATOR.createFromParcel(
                    parcel,
                ),
                isNoisyDebounced = parcel.readInt() == 1,
                bufferCount = parcel.readInt(),
            )
        }
    }
}
