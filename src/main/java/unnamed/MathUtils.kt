package unnamed

import kotlin.math.roundToInt

/** Number conversions. */
object MathUtils {
    /** The nearest whole number. */
    @JvmStatic
    fun floatToInt(value: Float): Int = value.roundToInt()
}
