/*
 * Rebuilds objects from a Parcel with either a reader function passed in or, through the
 * type-number constructor, the companion's read function. createFromParcel only forwards to that
 * reader, so the parcel must sit at the object's first field. Each type reads its fields strictly
 * in sequence, so one misread field shifts every later one.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.os.Bundle
import com.melviria.ampere.classes.fragmentwrapper.FragmentWrapperData
import com.melviria.ampere.notification.IconValueStr
import com.melviria.ampere.providers.displaydata.CellData
import com.melviria.ampere.providers.displaydata.DisplayData

/**
 * A Parcelable.Creator that reads with the given function, or with the reader of a type number:
 * 8 CellData, 12 DisplayData, 13 FragmentWrapperData, 15 IconValueStr, in the order their
 * writeToParcel writes.
 */
class ParcelCreator2<T>(private val reader: (Parcel) -> T) : Parcelable.Creator<T> {

    /**
     * The read result is cast to T without a runtime check, so a type number that does not match T
     * fails only where the object is later used as T.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(type: Int) : this({ parcel -> read(type, parcel) as T })

    override fun createFromParcel(source: Parcel): T = reader(source)

    /**
     * T is erased, so the array is made as an array of Object holding size nulls and cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = arrayOfNulls<Any>(size) as Array<T?>

    companion object {
        private fun read(type: Int, parcel: Parcel): Any = when (type) {
            // The nullable Int is a flag followed by a value only when the flag is non-zero; a
            // flag of 0 gives null and reads nothing more.
            8 -> CellData(
                TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt() != 0
            )
            // A count comes first, then that many cells read as type 8; a count of 0 gives an
            // empty list.
            12 -> DisplayData(ArrayList<CellData>().apply { repeat(parcel.readInt()) { add(read(8, parcel) as CellData) } })
            13 -> FragmentWrapperData(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readSerializable() as Class<*>,
                parcel.readBundle(FragmentWrapperData::class.java.classLoader) ?: Bundle(),
                parcel.readString()
            )
            15 -> IconValueStr(parcel.readString()!!, parcel.readString()!!, parcel.readInt() != 0, parcel.readString()!!)
            else -> throw IllegalArgumentException("No reader for type $type")
        }
    }
}
