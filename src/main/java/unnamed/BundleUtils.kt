package unnamed

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.BundleCompat

/** Typed reads from a [Bundle]. */
object BundleUtils {
    /** The parcelable under [key] if it is a [clazz], else null. */
    fun <T : Parcelable> get(bundle: Bundle, key: String, clazz: Class<T>): T? =
        BundleCompat.getParcelable(bundle, key, clazz)
}
